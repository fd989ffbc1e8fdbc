package com.privetix.jallevo.presentation.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.fragment.EmailRegisterFragment;
import com.privetix.jallevo.presentation.titlebar.TitleBar;

import app.core.base.util.ToastUtil;

/**
 * 注册: holds the register form (by e-mail). Extra "type" = "phone" asks for the phone form, which
 * this app does not have: the e-mail form opens instead. Closes with RESULT_OK once registered.
 */
public class RegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("注册");
        titleBar.setOnBackCall(this::finish);
        if (savedInstanceState != null) {
            return;
        }
        EmailRegisterFragment fragment = EmailRegisterFragment.getInstance(getIntent().getExtras());
        fragment.setCallBack(new EmailRegisterFragment.RegisterCallback() {
            @Override
            public void gotoPhoneFragment() {
                ToastUtil.tip(RegisterActivity.this, getString(R.string.register_phone_unavailable));
            }

            @Override
            public void onRegisterSuccess() {
                setResult(RESULT_OK);
                finish();
            }
        });
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.fl_register_container, fragment);
        transaction.commit();
    }
}

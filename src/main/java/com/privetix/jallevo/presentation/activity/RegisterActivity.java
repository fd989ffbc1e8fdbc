package com.privetix.jallevo.presentation.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.fragment.EmailRegisterFragment;
import com.privetix.jallevo.presentation.fragment.PhoneRegisterFragment;
import com.privetix.jallevo.presentation.titlebar.TitleBar;

/**
 * 注册: holds the register form, by phone (extra "type" = "phone") or by e-mail; each form links to
 * the other. Closes with RESULT_OK once registered.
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
        if ("phone".equals(getIntent().getStringExtra("type"))) {
            showPhoneForm();
        } else {
            showEmailForm();
        }
    }

    private void showEmailForm() {
        EmailRegisterFragment fragment = EmailRegisterFragment.getInstance(getIntent().getExtras());
        fragment.setCallBack(new EmailRegisterFragment.RegisterCallback() {
            @Override
            public void gotoPhoneFragment() {
                showPhoneForm();
            }

            @Override
            public void onRegisterSuccess() {
                registered();
            }
        });
        show(fragment);
    }

    private void showPhoneForm() {
        PhoneRegisterFragment fragment = PhoneRegisterFragment.getInstance(getIntent().getExtras());
        fragment.setCallBack(new PhoneRegisterFragment.RegisterCallback() {
            @Override
            public void gotoEmailFragment() {
                showEmailForm();
            }

            @Override
            public void onRegisterSuccess() {
                registered();
            }
        });
        show(fragment);
    }

    private void show(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.fl_register_container, fragment).commit();
    }

    private void registered() {
        setResult(RESULT_OK);
        finish();
    }
}

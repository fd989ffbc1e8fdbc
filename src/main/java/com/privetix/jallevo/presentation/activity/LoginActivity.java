package com.privetix.jallevo.presentation.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.privetix.framework.mvc.core.CommandResponse;
import com.privetix.framework.mvc.core.ResponseCallback;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.jallevo.helper.common.DialogUtils;

import app.core.base.bus.CommandBus;
import app.core.base.ui.dialog.LoadingDialog;
import app.core.base.util.ToastUtil;
import app.core.base.utils.ErrorMessageUtil;

/**
 * 账号登录: account and password go to the account service as the "AccountEvent_login" command;
 * on success the screens listening for "AccountEvent_loginSuccess" refresh and this page closes
 * with RESULT_OK. A failure is shown and the form stays.
 */
public class LoginActivity extends AppCompatActivity {

    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_PASSWORD = "password";

    private EditText accountInput;
    private EditText passwordInput;
    private Button loginButton;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        accountInput = (EditText) findViewById(R.id.et_login_account);
        passwordInput = (EditText) findViewById(R.id.et_login_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLogin();
            }
        });
        ((TextView) findViewById(R.id.tv_login_register)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new android.content.Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
    }

    void submitLogin() {
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.error(this, R.string.login_account_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.error(this, R.string.passwordEmpty);
            return;
        }
        Bundle params = new Bundle();
        params.putString(KEY_ACCOUNT, account);
        params.putString(KEY_PASSWORD, password);
        loginButton.setEnabled(false);
        progressDialog = DialogUtils.popupProgress(this, "正在登录...", true, false);
        CommandBus.postCommandEvent(new AccountEvent("AccountEvent_login", params), new ResponseCallback() {
            @Override
            public void onCommandResponse(final CommandResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoginResponse(response);
                    }
                });
            }
        });
    }

    private void onLoginResponse(CommandResponse response) {
        if (isFinishing()) {
            return;
        }
        loginButton.setEnabled(true);
        if (progressDialog != null) {
            progressDialog.hide();
            progressDialog = null;
        }
        if (response.getStatus().isSuccess()) {
            setResult(RESULT_OK);
            finish();
        } else {
            Object data = response.getData();
            ToastUtil.error(this, ErrorMessageUtil.getErrorMessage(this, data instanceof Bundle ? (Bundle) data : null));
        }
    }
}

package com.privetix.jallevo.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.activity.base.PaiBaseActivity;
import com.privetix.protocol.jallevo.data.LoginData;
import com.privetix.protocol.jallevo.event.ResponseLoginEvent;

import app.core.base.bus.CommandBus;
import app.core.base.util.ToastUtil;

/**
 * QQ sign-in, asked for by the host (extra "type" carries the app id, "token" the openId; both
 * are handed back with the answer). The QQ sign-in SDK is not in this build, so the screen says so
 * and answers the host with a failed login, as PaiWxLoginActivity does when its sign-in fails.
 */
public class PaiQQLoginActivity extends PaiBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_login_unavailable);
        ((TextView) findViewById(R.id.tv_login_message)).setText("QQ登录不可用");
        findViewById(R.id.btn_login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LoginData data = new LoginData();
        data.isSuccess = false;
        data.type = "type_qq";
        CommandBus.post(new ResponseLoginEvent(getIntent().getStringExtra("type"), getIntent().getStringExtra("token"), data));
        ToastUtil.error(this, "登录失败");
    }
}

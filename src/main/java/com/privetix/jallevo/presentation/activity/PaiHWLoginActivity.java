package com.privetix.jallevo.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.activity.base.PaiBaseActivity;
import com.privetix.protocol.jallevo.data.LoginData;
import com.privetix.protocol.jallevo.event.ResponseLoginEvent;

import account.model.VipAccount;
import app.core.base.bus.CommandBus;
import app.core.base.util.ToastUtil;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;

/**
 * Huawei account sign-in, asked for by the host (extras "type" and "token" are handed back with the
 * answer). The Huawei sign-in SDK is not in this build, so the screen says so and answers the host
 * with a failed login, as PaiWxLoginActivity does when its sign-in fails.
 */
public class PaiHWLoginActivity extends PaiBaseActivity {

    HttpClient2 httpClient;
    RequestParamsFactory requestParamsFactory;
    VipAccount mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_login_unavailable);
        getPaiActivitBaseComponent(this).inject(this);
        ((TextView) findViewById(R.id.tv_login_message)).setText("华为帐号登录不可用");
        findViewById(R.id.btn_login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LoginData data = new LoginData();
        data.isSuccess = false;
        data.type = "type_hw";
        CommandBus.post(new ResponseLoginEvent(getIntent().getStringExtra("type"), getIntent().getStringExtra("token"), data));
        ToastUtil.error(this, "登录失败");
    }
}

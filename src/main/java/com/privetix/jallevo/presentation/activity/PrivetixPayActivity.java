package com.privetix.jallevo.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.activity.base.PaiBaseActivity;
import com.privetix.paysdk.PaySdk;
import com.privetix.recorder.PaiApplication;

import account.model.VipAccount;
import app.core.base.util.ToastUtil;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;

/**
 * Payment screen and base of the VIP store screens. Started with an order (extras accountStr,
 * serviceStr, priceStr, bid, order) it shows the order and pays it through the payment SDK; a paid
 * order closes the pay screens and has the VIP state reloaded, anything else leaves it as it was.
 */
public class PrivetixPayActivity extends PaiBaseActivity {

    HttpClient2 httpClient;
    RequestParamsFactory requestParamsFactory;
    VipAccount mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaiApplication.getApplication().addActivity(this);
        final Bundle order = getIntent().getExtras();
        if (order != null && order.getString("order") != null) {
            showOrder(order);
        }
    }

    @Override
    protected void onDestroy() {
        PaiApplication.getApplication().removeActivity(this);
        super.onDestroy();
    }

    private void showOrder(final Bundle order) {
        setContentView(R.layout.activity_privetix_pay);
        ((TextView) findViewById(R.id.tv_pay_account)).setText(order.getString("accountStr"));
        ((TextView) findViewById(R.id.tv_pay_service)).setText(order.getString("serviceStr"));
        ((TextView) findViewById(R.id.tv_pay_price)).setText(order.getString("priceStr"));
        findViewById(R.id.btn_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_pay_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySdk.pay(PrivetixPayActivity.this, order.getString("bid"), order.getString("order"),
                        new PaySdk.PayCallback() {
                            @Override
                            public void onPayResult(boolean paid, String message) {
                                if (paid) {
                                    PaiApplication.getApplication().removeAllPayActivityAndRefreshStatus();
                                } else {
                                    ToastUtil.error(PrivetixPayActivity.this, message);
                                }
                            }
                        });
            }
        });
    }
}

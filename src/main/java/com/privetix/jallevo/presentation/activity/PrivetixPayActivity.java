package com.privetix.jallevo.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.Bean.AppShareConfig;
import com.privetix.jallevo.application.Bean.CoinsPayInfo;
import com.privetix.paysdk.PaySdk;

import org.json.JSONObject;

import account.model.VipAccount;
import app.core.base.net.http.JsonHttpCallback;
import app.core.base.net.http.RequestParams;
import app.core.base.util.ToastUtil;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;

/**
 * Payment screen and base of the VIP store screens. Started with an order (extras accountStr,
 * serviceStr, priceStr, bid, order) it shows the order and pays it the way the user picks: WeChat
 * or Alipay through the payment SDK, then the result screen (with the red packet when the holiday
 * promotion runs and the order is paid); or coins, for which the pay centre prepares the coin
 * payment that PriveTixCoinsPayActivity shows.
 */
public class PrivetixPayActivity extends PrivetixPayBaseActivity {

    public static final String COINS_ORDER_URL = "http://pay.vendor.example/payCenter.php?action=payInfo&sort=coinsApp";

    HttpClient2 httpClient;
    RequestParamsFactory requestParamsFactory;
    VipAccount mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle order = getIntent().getExtras();
        if (order != null && order.getString("order") != null) {
            getPaiActivitBaseComponent(this).inject(this);
            showOrder(order);
        }
    }

    private void showOrder(final Bundle order) {
        setContentView(R.layout.activity_privetix_pay);
        ((TextView) findViewById(R.id.tv_pay_account)).setText(order.getString("accountStr"));
        ((TextView) findViewById(R.id.tv_pay_service)).setText(order.getString("serviceStr"));
        ((TextView) findViewById(R.id.tv_pay_price)).setText(order.getString("priceStr"));
        final RadioGroup payType = (RadioGroup) findViewById(R.id.rg_pay_type);
        findViewById(R.id.btn_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_pay_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = payType.getCheckedRadioButtonId();
                if (checked == R.id.rb_pay_coins) {
                    requestCoinsPayment(order);
                    return;
                }
                final int type = checked == R.id.rb_pay_alipay ? PaiPayResultActivity.PAY_RESULT_TYPE_ALIPAY
                        : PaiPayResultActivity.PAY_RESULT_TYPE_WECHAT;
                PaySdk.pay(PrivetixPayActivity.this, order.getString("bid"), order.getString("order"),
                        new PaySdk.PayCallback() {
                            @Override
                            public void onPayResult(boolean paid, String message) {
                                if (!paid) {
                                    ToastUtil.error(PrivetixPayActivity.this, message);
                                }
                                showResult(order, paid, type);
                            }
                        });
            }
        });
    }

    private void showResult(Bundle order, boolean paid, int type) {
        Intent intent;
        if (paid && AppShareConfig.guoqingType) {
            intent = new Intent(this, PaiPayResultActivityWithLuckyMoney.class);
            intent.putExtra(PaiPayResultActivityWithLuckyMoney.PAY_ORDER_ID, order.getString("order"));
        } else {
            intent = new Intent(this, PaiPayResultActivity.class);
            intent.putExtra(PaiPayResultActivity.PAY_RESULT_TITLE, order.getString("serviceStr"));
            intent.putExtra(PaiPayResultActivity.PAY_RESULT_PRICE, order.getString("priceStr").replaceAll("[^0-9.]", ""));
        }
        intent.putExtra(PaiPayResultActivity.PAY_RESULT, paid);
        intent.putExtra(PaiPayResultActivity.PAY_RESULT_TYPE, type);
        startActivity(intent);
    }

    /** Asks the pay centre to prepare the order as a coin payment, then shows it. */
    private void requestCoinsPayment(Bundle order) {
        RequestParams params = requestParamsFactory.create();
        params.put("bid", order.getString("bid"));
        params.put("serviceId", order.getString("order"));
        httpClient.get(COINS_ORDER_URL, params, new JsonHttpCallback() {
            @Override
            protected void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (json.optInt("code", -1) != 0 || data == null) {
                    ToastUtil.error(PrivetixPayActivity.this, json.optString("msg", "订单信息有误"));
                    return;
                }
                Intent intent = new Intent(PrivetixPayActivity.this, PriveTixCoinsPayActivity.class);
                intent.putExtra("info", new Gson().fromJson(data.toString(), CoinsPayInfo.class));
                startActivity(intent);
            }

            @Override
            protected void onFail(Throwable error, String code, String message) {
                ToastUtil.error(PrivetixPayActivity.this, "服务器请求错误");
            }
        });
    }
}

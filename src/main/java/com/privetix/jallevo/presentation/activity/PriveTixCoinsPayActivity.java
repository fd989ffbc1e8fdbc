/*
 * Pays for an item with the account's coin balance, using a CoinsPayInfo passed in the launching
 * intent. The screen shows the item, its price and the balance, and compares the price with the
 * balance to decide whether payment is allowed. When it is, the confirm button posts every payment
 * field to the pay endpoint. The JSON reply's code then picks a success or failure launch of
 * PaiPayResultActivity.
 */
package com.privetix.jallevo.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.application.Bean.CoinsPayInfo;
import com.privetix.jallevo.presentation.titlebar.PaiTitleBar;

import app.core.framework.module.network.HttpClient2;
import app.core.base.net.http.JsonHttpCallback;
import app.core.framework.net.http.RequestHandle;
import app.core.base.net.http.RequestParams;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.core.base.util.ToastUtil;
import account.model.VipAccount;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class PriveTixCoinsPayActivity extends PrivetixPayBaseActivity {
    /**
     * All payment submissions are sent to this endpoint.
     */
    public static final String AIPAICOINS_PAY_URL = "http://pay.vendor.example/payCenter.php?action=payMoney&sort=coinsApp";

    private CoinsPayInfo payInfo;
    private PaiTitleBar titleBar;
    private ImageButton backButton;

    private TextView accountView;
    private TextView priceView;
    private TextView titleView;
    private TextView durationView;

    private Button confirmButton;

    @Inject
    VipAccount paymentService;
    @Inject
    HttpClient2 requestSender;
    @Inject
    RequestParamsFactory requestFactory;

    private RequestHandle request;
    private Activity activity;

    //余额是否足够支付
    private boolean canPay = false;

    private void initView() {
        titleBar = (PaiTitleBar) findViewById(R.id.titleBar);
        backButton = (ImageButton) titleBar.findViewById(R.id.btn_left);
        titleBar.setTitleColor("#FFFFFF");

        accountView = (TextView) findViewById(R.id.tv_aipaicoins_account);
        priceView = (TextView) findViewById(R.id.tv_aipaicoins_price);
        titleView = (TextView) findViewById(R.id.tv_aipaicoins_title);
        durationView = (TextView) findViewById(R.id.tv_aipaicoins_duration);

        confirmButton = (Button) findViewById(R.id.btn_confirm_choice);

        titleView.setText(payInfo.getDes());
        durationView.setText(payInfo.getTips());
        priceView.setText(payInfo.getPayMoney() + " 爱拍币");
        accountView.setText(payInfo.getMoney() + " 爱拍币");

        // Both amounts are parsed as whole numbers; for example, price "30" and balance "20" give
        // 30 > 20, so the balance turns red and confirm is disabled. A non-numeric value throws
        // NumberFormatException.
        if(Integer.parseInt(payInfo.getPayMoney()) > Integer.parseInt(payInfo.getMoney())){
            canPay = false;
            accountView.setTextColor(getResources().getColor(R.color.red));
            confirmButton.setEnabled(false);
        }else{
            canPay = true;
            accountView.setTextColor(getResources().getColor(R.color.version_3_color));
            priceView.setTextColor(getResources().getColor(R.color.version_3_color));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_aipaicoins_pay);
        // Injection must happen before anything uses the injected fields in submitPayment.
        getPaiActivitBaseComponent(this).inject(this);
        Intent intent = getIntent();
        // Without an intent, the views and listeners are never set up and the screen stays inert.
        if(intent == null){
            return;
        }
        payInfo = (CoinsPayInfo) intent.getSerializableExtra("info");

        initView();

        bindListeners();

        // Set last; the response callback starts the result screen through this field.
        activity = this;
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // When the balance is short, no click handler is attached at all, in addition to the
        // button being disabled.
        if(canPay){
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitPayment();
                }
            });
        }
    }

    private void submitPayment() {
        //设置请求参数
        Map<String, String> mapParam = new HashMap<String, String>();
        // Concatenating with "" turns the payer value into its string form, whatever getPayUser
        // returns.
        mapParam.put("payUser", "" + payInfo.getPayUser());
        mapParam.put("toUser", payInfo.getToUser());
        mapParam.put("fid", payInfo.getFid());
        mapParam.put("serviceId", payInfo.getServiceId());
        mapParam.put("thirdId", payInfo.getThirdId());
        mapParam.put("payMoney", payInfo.getPayMoney());
        mapParam.put("chargeMoney", payInfo.getChargeMoney());
        mapParam.put("time", payInfo.getTime());
        mapParam.put("clientIp", payInfo.getClientIp());
        mapParam.put("appleProductId", payInfo.getAppleProductId());
        mapParam.put("agentType", payInfo.getAgentType());
        mapParam.put("authKey", payInfo.getAuthKey());
        mapParam.put("info", payInfo.getInfo());
        // The factory turns the plain map into the request parameters the HTTP client sends.
        RequestParams params = requestFactory.create(mapParam);
        //提交请求
        request = requestSender.post(AIPAICOINS_PAY_URL, params, new JsonHttpCallback() {
            @Override
            protected void onFail(Throwable exception, String result, String postParam) {
                // Network or parse failures only show a toast; no result screen is opened.
                ToastUtil.error(getApplicationContext(), "服务器请求错误");
            }

            @Override
            protected void onSuccess(JSONObject jsonObject) {
                // optInt yields 0 when "code" is missing or not numeric, so such a reply counts as
                // success.
                int code = jsonObject.optInt("code");
                if(code == 0){
                    Intent intent =new Intent(PriveTixCoinsPayActivity.this, PaiPayResultActivity.class);
                    intent.putExtra("pay_result", true);
                    intent.putExtra("pay_result_title",payInfo.getProduct());
                    intent.putExtra("pay_result_price", payInfo.getPayMoney());
                    // Type 1 is sent only with successful coin payments here; the failure intent
                    // carries just the result flag.
                    intent.putExtra("pay_result_type",1);
                    activity.startActivity(intent);
                }else{
                    //支付失败
                    Intent intent =new Intent(PriveTixCoinsPayActivity.this, PaiPayResultActivity.class);
                    intent.putExtra("pay_result", false);
                    activity.startActivity(intent);
                }
            }
        });
    }
}

/*
 * Shows the outcome of a payment. On success it fills in the purchased item's title, a price
 * formatted for the payment method, and a label for that method. On failure it hides the success
 * tips, swaps in a failure icon, text and colour, and relabels the bottom button. onCreate copies
 * the launching intent's extras into fields before initView, which branches on those fields. The
 * bottom button, the title-bar back arrow and the system back key all go through back().
 */
package com.privetix.jallevo.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.titlebar.PaiTitleBar;
import com.privetix.recorder.PaiApplication;

import app.core.base.util.ToastUtil;

/**
 * 支付结果页面
 *
 */
public class PaiPayResultActivity extends PrivetixPayBaseActivity {

    /**
     * Values expected in the PAY_RESULT_TYPE extra. Each one selects a method label in initView,
     * and only PAY_RESULT_TYPE_PRIVETIX switches the price from the ¥ prefix to the in-app coin
     * suffix.
     */
    public static final int PAY_RESULT_TYPE_PRIVETIX = 1;
    public static final int PAY_RESULT_TYPE_WECHAT = 2;
    public static final int PAY_RESULT_TYPE_ALIPAY = 3;
    public static final int PAY_RESULT_TYPE_HUAWEI = 510;
    /**
     * Intent extra keys. Title, price and type are read only when the PAY_RESULT extra is true.
     */
    public static final String PAY_RESULT = "pay_result";
    public static final String PAY_RESULT_TITLE = "pay_result_title";
    public static final String PAY_RESULT_PRICE = "pay_result_price";
    public static final String PAY_RESULT_TYPE = "pay_result_type";

    private TextView titleView, typeView, priceView, flagView;
    private LinearLayout successTipsLayout;
    private Button backButton;
    private String resultTitle;
    private String resultPrice;
    /**
     * Defaults to 0 when the extra is absent. 0 matches no case, so typeView keeps its layout text
     * and the price gets the ¥ prefix.
     */
    private int resultType;
    /**
     * Stays false unless the intent says otherwise, so a missing PAY_RESULT extra renders the
     * failure layout.
     */
    private boolean payResult = false;

    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.tv_pay_result_title);
        typeView = (TextView) findViewById(R.id.tv_pay_result_type);
        priceView = (TextView) findViewById(R.id.tv_pay_result_price);
        successTipsLayout  = (LinearLayout) findViewById(R.id.ll_pay_success_tips);
        flagView = (TextView) findViewById(R.id.tv_pay_result_flag);
        backButton = (Button) findViewById(R.id.btn_choice);
        // Example: type 1 with price "30" shows "30星影币", while type 2 with price "30" shows "¥30".
        if (payResult) {
            if (resultType == PAY_RESULT_TYPE_PRIVETIX) {
                priceView.setText(resultPrice + "星影币");
            } else {
                priceView.setText("¥" + resultPrice);
            }
            titleView.setText(resultTitle);
            // Unknown type codes fall to default and leave typeView's text as laid out.
            switch (resultType) {
                case PAY_RESULT_TYPE_PRIVETIX:
                    typeView.setText("星影币");
                    break;
                case PAY_RESULT_TYPE_WECHAT:
                    typeView.setText("微信支付");
                    break;
                case PAY_RESULT_TYPE_ALIPAY:
                    typeView.setText("支付宝");
                    break;
                case PAY_RESULT_TYPE_HUAWEI:
                    typeView.setText("华为应用内支付");
                    break;
                default:
                    break;
            }
            backButton.setText("返回视频剪辑");
        } else {
            // The failure branch reuses the same layout and leaves the title, type and price views
            // untouched.
            successTipsLayout.setVisibility(View.GONE);
            flagView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.pay_fail), null, null);
            flagView.setText(R.string.pay_fail);
            flagView.setTextColor(getResources().getColor(R.color.pay_fail_color));
            backButton.setText("重新支付");
        }
        // The title bar's back arrow is routed through back(), so it behaves the same as the
        // bottom button.
        PaiTitleBar titleBar = (PaiTitleBar) findViewById(R.id.titleBar);
        titleBar.setOnBackCall(new PaiTitleBar.OnBackCallback() {
            @Override
            public void onBack() {
                back();
            }
        });
    }

    /**
     * On success, asks the application to remove all payment screens and refresh status. On
     * failure, finishes only this screen.
     */
    public void back() {
        if (payResult) {
            // 支付成功
            PaiApplication.getApplication().removeAllPayActivityAndRefreshStatus();
        } else {
            // 支付失败
            finish();
        }
    }

    /**
     * Overridden so the hardware back key follows the same success/failure routing instead of
     * simply finishing.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        Intent intent = getIntent();
        if (intent == null) {
            ToastUtil.error(this, "订单信息有误");
            finish();
        }
        // The extras must be read before initView, because initView chooses its branch from
        // payResult and resultType.
        payResult = intent.getBooleanExtra(PAY_RESULT, false);
        if (payResult) {
            resultTitle = intent.getStringExtra(PAY_RESULT_TITLE);
            resultPrice = intent.getStringExtra(PAY_RESULT_PRICE);
            resultType = intent.getIntExtra(PAY_RESULT_TYPE, 0);
        }
        initView();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

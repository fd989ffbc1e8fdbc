/*
 * Lets the user pick one of four VIP durations before paying. Three months is preselected at
 * startup. Clicking an option updates the order code and the price text, and moves the highlight.
 * Confirm builds a bundle from the user's profile, plus a service description and price string
 * derived from the order code, and starts PrivetixPayActivity with it. The injected VipAccount
 * must be in place before confirm runs, because confirm reads the nickname and id from it.
 */
package com.privetix.jallevo.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.titlebar.PaiTitleBar;

import account.model.VipAccount;

import javax.inject.Inject;

/**
 * 预支付页面
 */
public class PaiPrePayActivity extends PrivetixPayActivity implements View.OnClickListener {

    /**
     * Order codes sent as the "order" extra. They also select the description and price string on
     * confirm.
     */
    public static final int COST_VIP_A_MONTH = 600;
    public static final int COST_VIP_HALF_YEAR = 602;
    public static final int COST_VIP_A_YEAR = 603;
    public static final int COST_VIP_THREE_MONTHS = 604;

    private PaiTitleBar titleBar;
    private ImageButton backButton;
    private Button confirmButton;
    private TextView aMonthView;
    private TextView threeMonthsView;
    private TextView halfYearView;
    private TextView aYearView;
    private TextView priceView;
    private TextView selectedView;
    /**
     * Defaults to three months, in line with resetToThreeMonths in initView.
     */
    private int costOrder = COST_VIP_THREE_MONTHS;
    @Inject
    VipAccount userProfile;

    /**
     * Keeps the order code and the displayed price in step. Used both at startup and when the
     * three-month option is clicked.
     */
    private void resetToThreeMonths() {
        costOrder = COST_VIP_THREE_MONTHS;
        priceView.setText(R.string.price_vip_three_months);
    }

    private void initView() {
        titleBar = (PaiTitleBar) findViewById(R.id.titleBar);
        backButton = (ImageButton) titleBar.findViewById(R.id.btn_left);
        titleBar.setTitleColor("#FFFFFF");
        confirmButton = (Button) findViewById(R.id.btn_confirm_choice);
        aMonthView = (TextView) findViewById(R.id.tv_cost_a_month);
        threeMonthsView = (TextView) findViewById(R.id.tv_cost_three_months);
        halfYearView = (TextView) findViewById(R.id.tv_cost_half_year);
        aYearView = (TextView) findViewById(R.id.tv_cost_a_year);
        priceView = (TextView) findViewById(R.id.tv_cost);
        // Both calls are needed at startup, so that the highlight matches the preselected code.
        resetToThreeMonths();
        highlightSelected(threeMonthsView);
    }

    @Override
    public void onClick(View v) {
        // Each option view sets its order code and matching price string. The three-month option
        // goes through resetToThreeMonths.
        switch (v.getId()) {
            case R.id.tv_cost_a_month:
                costOrder = COST_VIP_A_MONTH;
                priceView.setText(R.string.price_vip_a_month);
                break;
            case R.id.tv_cost_three_months:
                resetToThreeMonths();
                break;
            case R.id.tv_cost_half_year:
                costOrder = COST_VIP_HALF_YEAR;
                priceView.setText(R.string.price_vip_half_year);
                break;
            case R.id.tv_cost_a_year:
                costOrder = COST_VIP_A_YEAR;
                priceView.setText(R.string.price_vip_a_year);
                break;
            default:
                break;
        }
        // Runs on every click through this listener, which is registered only on the four TextView
        // options, so the cast holds.
        highlightSelected((TextView) v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_pay);
        // Injection must precede bindListeners, because the confirm listener reads userProfile.
        getPaiActivitBaseComponent(this).inject(this);
        initView();
        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaiPrePayActivity.this, PrivetixPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("accountStr", userProfile.getNickname());
                // The one-year values act as defaults: any code not matched below, including
                // COST_VIP_A_YEAR, gets "一年" and "¥96元". Example: code 604 becomes "三个月" and
                // "¥39元".
                String service = "开通移动视频剪辑VIP一年", price = "¥96元";
                if (costOrder == COST_VIP_A_MONTH) {
                    service = "开通移动视频剪辑VIP一个月";
                    price = "¥15元";
                } else if (costOrder == COST_VIP_THREE_MONTHS) {
                    service = "开通移动视频剪辑VIP三个月";
                    price = "¥39元";
                } else if (costOrder == COST_VIP_HALF_YEAR) {
                    service = "开通移动视频剪辑VIP六个月";
                    price = "¥54元";
                }
                bundle.putString("serviceStr", service);
                bundle.putString("priceStr", price);
                bundle.putString("bid", userProfile.getBId());
                // The order code is sent as a string, for example "604" for three months.
                bundle.putString("order", "" + costOrder);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        aMonthView.setOnClickListener(this);
        threeMonthsView.setOnClickListener(this);
        halfYearView.setOnClickListener(this);
        aYearView.setOnClickListener(this);
    }

    /**
     * Restores the previous selection's normal colours before styling the new one, so only one
     * option looks selected. On the first call, selectedView is null and nothing is restored.
     */
    private void highlightSelected(TextView view) {
        if (selectedView != null) {
            selectedView.setBackgroundColor(getResources().getColor(R.color.bg_btn_version_3));
            selectedView.setTextColor(getResources().getColor(R.color.text_color));
        }
        selectedView = view;
        selectedView.setBackgroundResource(R.drawable.bg_yellow_stroke);
        selectedView.setTextColor(getResources().getColor(R.color.version_3_color));
    }
}

/*
 * Success screen after a VIP purchase that carries a "lucky money" reward. onCreate injects
 * dependencies, reads the success flag, maps the pay type to a VIP level name and parses the order
 * id. initView then builds the title from that name and wires the views. Tapping the split button
 * sends the order id to a remote endpoint. On a response code of 1, the amount is read and the
 * opened envelope, the amount and the remark are shown on the UI thread. The remark's trailing
 * text is clickable: it launches an external app if that app is installed, and otherwise offers to
 * download and install its APK. Back handling matches the plain result screen.
 */
package com.privetix.jallevo.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.helper.common.DialogUtils;
import com.privetix.jallevo.module.download.ApkDownloader;
import com.privetix.jallevo.presentation.titlebar.PaiTitleBar;
import com.privetix.recorder.PaiApplication;

import app.dialog.api.ViewDialogBuilder;
import app.core.base.service.dialog.callback.DialogCallback;
import app.core.base.service.dialog.callback.DialogContent;
import app.core.framework.module.network.HttpClient2;
import app.core.base.net.http.RequestParams;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.net.okhttp2.JsonResponseHandler;
import app.core.base.util.ToastUtil;
import app.core.base.util.DeveloperOptionsUtils;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果页面(红包版本)
 *
 */
public class PaiPayResultActivityWithLuckyMoney extends PrivetixPayBaseActivity {

    /**
     * 外部视频APP包名
     */
    public static final String PRIVETIX_APP_PACKAGE = "com.privetix.android";

    /**
     * 外部视频APP下载地址
     */
    public static final String PRIVETIX_APK_DOWNLOAD_URL = "http://m.xingying.example/stats/acss/acss.php?targetUrl=http%3A%2F%2Fwww.xingying.example%2Fapi%2FclickStats.php%3Faction%3DmapDown&aid=123404";
    /**
     * Level names indexed 0 to 3 by resolveVipName. Each pair of pay-type codes maps to one entry.
     */
    private static final String[] vipLevelNames = new String[]{"玄铁VIP", "青铜VIP", "白银VIP", "黄金VIP"};

    public static final int PAY_RESULT_TYPE_PRIVETIX = 1;
    public static final int PAY_RESULT_TYPE_WECHAT = 2;
    public static final int PAY_RESULT_TYPE_ALIPAY = 3;
    /**
     * Same extra keys as the plain result screen, plus PAY_ORDER_ID. PAY_ORDER_ID must hold a
     * decimal integer string, because onCreate parses it with Integer.parseInt, which throws
     * NumberFormatException on anything else.
     */
    public static final String PAY_RESULT = "pay_result";
    public static final String PAY_RESULT_TITLE = "pay_result_title";
    public static final String PAY_RESULT_PRICE = "pay_result_price";
    public static final String PAY_RESULT_TYPE = "pay_result_type";
    public static final String PAY_ORDER_ID = "pay_order_id";

    private TextView titleView, remarkView;
    private FrameLayout luckyMoneyLayout;
    private Button backButton, moneyCountButton;
    private ImageButton splitButton;
    private int payResultType;
    private int payOrderId;
    /**
     * Assigned only inside resolveVipName.
     */
    private String vipName;
    /**
     * Created on the first confirmed download and reused on later confirmations.
     */
    public ApkDownloader download;
    /**
     * Injected fields are filled by the inject call in onCreate, so they can be used only after
     * that call.
     */
    @Inject HttpClient2 httpClient;
    @Inject RequestParamsFactory requestFactory;
    @Inject
    ViewDialogBuilder dialogContext;
    private boolean payResult = false;

    private void initView() {
        backButton = (Button) findViewById(R.id.btn_choice);
        backButton.setText("返回视频剪辑");
        luckyMoneyLayout = (FrameLayout) findViewById(R.id.fl_lucky_money);
        moneyCountButton = (Button) findViewById(R.id.btn_money_count);
        splitButton = (ImageButton) findViewById(R.id.btn_split);
        splitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The request carries only the order id, under the key payId.
                RequestParams params = requestFactory.create();
                params.put("payId", payOrderId);
                httpClient.get("http://api.xingying.example/mobile/luckyMoney/open", params, new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        // Only code 1 counts as an opened envelope. Any other code, and onFailure,
                        // leave the unopened envelope as it is.
                        if (code == 1) {
                            try {
                                final String money = response.getString("money");
                                // The view changes are posted with runOnUiThread, so they run on
                                // the main thread whichever thread delivers the response.
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        splitButton.setVisibility(View.GONE);
                                        luckyMoneyLayout.setBackgroundResource(R.drawable.bg_lucky_money_opened);
                                        moneyCountButton.setVisibility(View.VISIBLE);
                                        moneyCountButton.setText(money + "元");
                                        remarkView.setVisibility(View.VISIBLE);
                                    }
                                });
                            } catch (JSONException e) {
                                // A response without a money field throws here. The exception is
                                // only printed, and the views stay unchanged.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {

                    }
                });
            }
        });
        titleView = (TextView) findViewById(R.id.tv_pay_result);
        // vipName was set by resolveVipName in onCreate before initView ran. Example: pay type 657
        // gives "...白银VIP开通成功!...".
        titleView.setText("视频剪辑" + vipName + "开通成功!\n 获得一个神秘红包");
        remarkView = (TextView) findViewById(R.id.tv_remark);
        SpannableStringBuilder spannable = new SpannableStringBuilder("备注:1元明星币=1元人民币,可在星影原创内消费,下载星影原创");
        // The span runs from index 25 to the end of the 31-character text, covering exactly the
        // six characters of the download prompt. If the remark text changes, this offset must be
        // updated with it.
        SeeMoreSpan moreSpan = new SeeMoreSpan(this);
        // 结尾的下载提示可点击
        spannable.setSpan(moreSpan, 25, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remarkView.setText(spannable);
        // Without LinkMovementMethod, the ClickableSpan would receive no taps.
        remarkView.setMovementMethod(LinkMovementMethod.getInstance());

        PaiTitleBar titleBar = (PaiTitleBar) findViewById(R.id.titleBar);
        titleBar.setOnBackCall(new PaiTitleBar.OnBackCallback() {
            @Override
            public void onBack() {
                back();
            }
        });
    }

    /**
     * On success, closes all payment screens through the application. On failure, finishes only
     * this screen.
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
     * Routes the hardware back key through back(), so success and failure are handled the same way
     * as the button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result_lucky_money);
        // Injection has to happen before initView wires the split-button and remark listeners,
        // because those listeners use httpClient, requestFactory and dialogContext.
        getPaiActivitBaseComponent(this).inject(this);
        Intent intent = getIntent();
        if (intent == null) {
            ToastUtil.error(this, "订单信息有误");
            finish();
        }
        // The extras are read only on success. Otherwise payOrderId stays 0 and vipName is never
        // assigned.
        payResult = intent.getBooleanExtra(PAY_RESULT, false);
        if (payResult) {
            payResultType = intent.getIntExtra(PAY_RESULT_TYPE, 0);
            // The return value is not used; the name reaches initView through the vipName field.
            resolveVipName(payResultType);
            payOrderId = Integer.parseInt(intent.getStringExtra(PAY_ORDER_ID));
        }
        initView();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clickable span that forwards taps to onSeeMoreClick. updateDrawState only sets the colour to
     * opaque black and does not call super, so the default link colour and underline are not
     * applied.
     */
    private class SeeMoreSpan extends ClickableSpan {

        private Context context;

        public SeeMoreSpan(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            onSeeMoreClick();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xff000000);
        }
    }

    /**
     * 更多精彩视频，外部视频APP若已安装则直接运行，否则弹出对话框下载
     */
    public void onSeeMoreClick() {
        // Checks by package name whether the external app is installed before choosing between
        // launching it and the download prompt.
        if (DeveloperOptionsUtils.isPackageInstalled(this, PRIVETIX_APP_PACKAGE)) {
            DeveloperOptionsUtils.launchApp(this, PRIVETIX_APP_PACKAGE);
        } else {
            DialogUtils.popupConfirm(dialogContext, "更多精彩视频，尽在视频剪辑APP。立即下载？", new DialogCallback(){
                @Override
                public boolean onYes(DialogContent dialogContext) {
                    if (download == null) {
                        download = new ApkDownloader(PaiPayResultActivityWithLuckyMoney.this);
                    }
                    // The destination path is fixed under external storage, so every download
                    // targets the same file name.
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/paimaster/download/xingying.apk";
                    download.downloadAndInstallApk(PRIVETIX_APK_DOWNLOAD_URL, filePath, true, "视频剪辑APP", null);
                    // Returns DialogCallback's default onYes result after the download has
                    // started.
                    return super.onYes(dialogContext);
                }
            });
        }
    }

    // 按支付类型得到VIP等级名称，未知类型保持原值
    private String resolveVipName(int vipType) {
        // Example: a vipType of 656 or 666 sets "青铜VIP". Unmatched codes leave vipName unchanged.
        switch (vipType) {
            case 655:
            case 665:
                vipName = vipLevelNames[0];
                break;
            case 656:
            case 666:
                vipName = vipLevelNames[1];
                break;
            case 657:
            case 667:
                vipName = vipLevelNames[2];
                break;
            case 659:
            case 668:
                vipName = vipLevelNames[3];
                break;
            default:
                break;
        }
        return vipName;
    }

    /**
     * The bottom button goes through back(), just like the title bar and the system back key.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
    }
}

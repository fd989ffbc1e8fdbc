/*
 * Binds a phone number to the signed-in account, or replaces the bound number, in three screen
 * states held in bindState. Pressing the get-code button first asks a user-check endpoint whether
 * the number already belongs to an account. Only when it does not is an SMS code requested, and
 * the button stays locked behind a countdown. Submitting sends the phone number and the code to
 * the bindPhone endpoint. On success the number is stored in UserInfo and the screen switches to
 * the bound view with a masked number. refreshViews is the single place that maps bindState onto
 * layouts, titles and button text.
 */
package com.privetix.jallevo.presentation.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.di.scope.PackageContextQualifier;
import com.privetix.jallevo.R;
import com.privetix.jallevo.helper.common.DialogUtils;
import com.privetix.jallevo.presentation.titlebar.TitleBar;
import com.privetix.paidashicore.bean.UserInfo;

import app.core.framework.module.network.HttpClient2;
import app.core.base.net.http.JsonHttpCallback;
import app.core.base.net.http.RequestParams;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.core.base.util.TaskScheduler;
import app.core.base.thread.ThreadUtils;
import app.core.base.util.ToastUtil;
import app.core.base.ui.dialog.LoadingDialog;
import app.core.base.util.StringUtils;
import app.net.okhttp2.StringResponseHandler;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBindingActivity extends InjectingActivity {
    /**
     * Screen states. A fresh bind moves from NOT_BINDING to HAS_BINDING after a successful submit.
     * Pressing submit in HAS_BINDING opens the CHANGE_BINDING form, and a successful submit from
     * there returns to HAS_BINDING.
     */
    public static final int NOT_BINDING = 1;
    public static final int HAS_BINDING = 2;
    public static final int CHANGE_BINDING = 3;

    /**
     * Accepts exactly 11 digits: one of the listed three-digit prefixes followed by eight digits.
     * For example, "13812345678" matches through the 13[0-9] group, while a 10-digit number or one
     * starting with 12 fails.
     */
    private static final String REGEX = "^((14[5,7,9])|(17[0,1,3,5,6,7,8])|(13[0-9])|(15[^4,\\D])|(16[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";

    @Inject
    HttpClient2 httpClient;
    @Inject
    RequestParamsFactory requestFactory;
    @PackageContextQualifier
    @Inject
    Context packageContext;

    @Inject
    UserInfo userAccount;

    /**
     * The running countdown on the get-code button, or null when none is active. stopCountdown and
     * onStop both clear it.
     */
    private TaskScheduler.Task countdownTask;

    private Button submitButton;
    private LinearLayout hasBindingLayout;
    private LinearLayout notBindingLayout;
    private EditText verifyCodeInput;
    private EditText phoneInput;
    private TextView getCodeButton;
    private TextView numberText;
    private LoadingDialog progressDialog;
    private TextView bindingTipsText;

    private int bindState = NOT_BINDING;
    /**
     * Display form of the bound number, produced by maskPhone and shown only in the HAS_BINDING
     * layout.
     */
    private String maskedPhone;

    private void closeActivity() {
        finish();
    }

    /**
     * Each call resets titles, visibility and button state from bindState alone, so callers change
     * bindState first and then call this.
     */
    private void refreshViews() {
        switch (bindState) {
            case NOT_BINDING:
                getTitleBar().setTitle("绑定手机");
                hasBindingLayout.setVisibility(View.GONE);
                notBindingLayout.setVisibility(View.VISIBLE);
                break;

            case HAS_BINDING:
                getTitleBar().setTitle("绑定手机");
                hasBindingLayout.setVisibility(View.VISIBLE);
                notBindingLayout.setVisibility(View.GONE);
                numberText.setText(maskedPhone);
                submitButton.setText(getString(R.string.change_binding));
                submitButton.setEnabled(true);
                break;

            case CHANGE_BINDING:
                getTitleBar().setTitle("修改绑定");
                hasBindingLayout.setVisibility(View.GONE);
                notBindingLayout.setVisibility(View.VISIBLE);
                // Changing a binding hides the tips and clears both inputs. Clearing the code
                // input also fires the text watcher, and the submit button is disabled explicitly
                // as well.
                bindingTipsText.setVisibility(View.GONE);
                phoneInput.setText("");
                verifyCodeInput.setText("");
                phoneInput.setHint("输入新的手机号");
                submitButton.setText("提交");
                submitButton.setEnabled(false);
                break;
        }
    }

    /**
     * Hides the dialog and drops the reference, so repeated calls from different callback branches
     * do nothing after the first.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.hide();
            progressDialog = null;
        }
    }

    /**
     * Checks run in order: empty phone, phone format, then empty code. The first failure shows its
     * toast and returns before any request is made.
     */
    private void submitBinding() {
        final String phone = phoneInput.getText().toString();
        String ver = verifyCodeInput.getText().toString();

        if (phone.isEmpty()) {
            ToastUtil.error(packageContext, packageContext.getResources().getString(R.string.phoneNunEmpty));
            return;
        }

        if (!isValidPhone(phone)) {
            ToastUtil.error(packageContext, packageContext.getResources().getString(R.string.phoneNumError));
            return;
        }

        if (ver.isEmpty()) {
            ToastUtil.error(packageContext, packageContext.getResources().getString(R.string.verifyCodeEmpty));
            return;
        }

        RequestParams params = requestFactory.create();
        params.put("phone", phone);
        params.put("authCode", ver);
        // The same endpoint serves first binding and change of binding; the server's "code" field
        // decides the outcome, and 0 means success.
        httpClient.get("https://m.videohost.example/mobile/apps/home.php?action=bindPhone", params, new JsonHttpCallback() {
            @Override
            protected void onFail(Throwable throwable, String resultCode, String resultMsg) {
                dismissProgress();
                ToastUtil.error(PhoneBindingActivity.this, resultMsg);
            }

            @Override
            protected void onSuccess(JSONObject success) {
                int code = success.optInt("code");
                if (code == 0) {
                    dismissProgress();
                    ToastUtil.tip(PhoneBindingActivity.this, "绑定成功");

                    // The phone number is captured in a final local at submit time, so later edits
                    // to the input do not change what is stored or masked here.
                    bindState = HAS_BINDING;
                    userAccount.setPhone(phone);
                    maskedPhone = maskPhone(phone);
                    refreshViews();
                } else {
                    dismissProgress();
                    String msg = success.optString("msg");
                    ToastUtil.error(PhoneBindingActivity.this, "" + msg);
                }
            }
        });

        // The progress dialog opens after the request is issued, and both callback branches close
        // it through dismissProgress.
        this.progressDialog = DialogUtils.popupProgress(this, "正在绑定...", true, true);
    }

    /**
     * Keeps the first three and the eighth to eleventh characters: "13812345678" becomes "138" +
     * "****" + "5678". A null number or one shorter than 11 characters gives an empty string, and
     * anything past the eleventh character is dropped.
     */
    private String maskPhone(String orgPhone) {
        if (orgPhone == null) {
            return "";
        }
        if (orgPhone.length() < 11) {
            return "";
        }

        return orgPhone.substring(0, 3) + "****" + orgPhone.substring(7, 11);
    }

    /**
     * Compiles REGEX on each call; an empty or null phone is rejected before matching.
     */
    private boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        Pattern phonePattern = Pattern.compile(REGEX);
        return phonePattern.matcher(phone).matches();
    }

    /**
     * Runs only after checkAccountExist reports the number as unused. It repeats the empty and
     * format checks because the click handler passes the raw input straight through.
     */
    void sendVerifyCode() {
        final String phone = phoneInput.getText().toString();

        if (phone.isEmpty()) {
            ToastUtil.error(packageContext, packageContext.getResources().getString(R.string.phoneNunEmpty));
            return;
        }

        if (!isValidPhone(phone)) {
            ToastUtil.error(packageContext, packageContext.getResources().getString(R.string.phoneNumError));
            return;
        }

        // Locks the button before the request so repeated taps cannot send more SMS codes. onFail
        // unlocks it, and a successful send leaves the unlock to the countdown's onStop.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PhoneBindingActivity.this.getCodeButton.setEnabled(false);
            }
        });

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("mobile", phone);
        dataMap.put("temp", "bind");
        final RequestParams params = requestFactory.create(dataMap);
        httpClient.get("https://m.videohost.example/apps/ums.php", params, new JsonHttpCallback() {
            @Override
            protected void onFail(Throwable throwable, String resultCode, String resultMsg) {
                ToastUtil.error(packageContext, resultMsg);
                getCodeButton.setEnabled(true);
            }

            @Override
            protected void onSuccess(JSONObject success) {
                int code = success.optInt("code");
                if (code == 0) {
                    ToastUtil.tip(PhoneBindingActivity.this.packageContext, "短信已经发送");
                    getCodeButton.setTextColor(getResources().getColor(R.color.hint_text));
                    startCountdown();
                } else {
                    // A non-zero server code is handled like a network failure, which also
                    // re-enables the button.
                    onFail(null, "", success.optString("msg"));
                }
            }
        });
    }

    /**
     * Replaces any running countdown with a new task whose execute updates the button label and
     * whose onStop restores the normal label, colour and enabled state.
     */
    private void startCountdown() {
        stopCountdown();
        countdownTask = new TaskScheduler.Task() {
            @Override
            public void execute() {
                // remaining is computed from the task's own count and total fields and formatted
                // into get_verify_later. The view change is posted to the UI thread in case
                // execute runs on another thread.
                final int remaining = count - total;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getCodeButton != null) {
                            getCodeButton.setText(packageContext.getResources().getString(R.string.get_verify_later, remaining));
                        }
                    }
                });
            }

            @Override
            public void onStop() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        if (getCodeButton != null) {
                            getCodeButton.setTextColor(getResources().getColor(R.color.version_3_color));
                            getCodeButton.setText(R.string.get_verify_code);
                            getCodeButton.setEnabled(true);
                            // Clearing the field here means a later stopCountdown finds nothing
                            // left to stop.
                            countdownTask = null;
                        }
                    }
                });
            }
        };
        TaskScheduler.addTask(countdownTask, 59, 1000L, 1000);
    }

    /**
     * Called before each new countdown and from onDestroy, so at most one task can drive the
     * button.
     */
    private void stopCountdown() {
        if (countdownTask != null) {
            countdownTask.stop();
            countdownTask = null;
        }
    }

    @Override
    public void afterInjectView(View rootView) {
        super.afterInjectView(rootView);

        getTitleBar().setOnBackCall(new TitleBar.OnBackCallback() {
            @Override
            public void onBack() {
                closeActivity();
            }
        });

        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled exactly when the code field holds any text. This applies in
                // every state, although refreshViews overrides it when it switches layouts.
                if (s.length() == 0) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCodeInput.setText("");
                // Clears the old code, then checks the number before sending an SMS. An existing
                // account only produces a toast, and network or parse problems show their message;
                // sendVerifyCode runs only for an unused number.
                checkAccountExist(packageContext, phoneInput.getText().toString(), new AccountCheckCallback() {
                    @Override
                    public void onAccountExist(String code, String bid, String msg) {
                        ToastUtil.error(packageContext, "该手机号已绑定");
                    }

                    @Override
                    public void onAccountNotExist(String code, String bid, String msg) {
                        sendVerifyCode();
                    }

                    @Override
                    public void onCheckFinish() {

                    }

                    @Override
                    public void onCheckNetError(String error) {
                        ToastUtil.error(packageContext, error);
                    }

                    @Override
                    public void onCheckOtherError(String error) {
                        ToastUtil.error(packageContext, error);
                    }
                });
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button either submits the form or, in HAS_BINDING, opens the change
                // form without any request.
                switch (bindState) {
                    // 未绑定与修改绑定都直接提交
                    case NOT_BINDING:
                    case CHANGE_BINDING:
                        submitBinding();
                        break;

                    case HAS_BINDING:
                        bindState = CHANGE_BINDING;
                        refreshViews();
                        break;
                }
            }
        });

    }

    /**
     * Result channel for checkAccountExist. Exactly one of the exist, not-exist or error methods
     * reports the outcome. onCheckFinish is also called when the HTTP handler finishes, but not on
     * the early returns for an empty account or a JSON build failure.
     */
    interface AccountCheckCallback {
        void onAccountExist(String code, String bid, String msg);

        void onAccountNotExist(String code, String bid, String msg);

        void onCheckFinish();

        void onCheckNetError(String error);

        void onCheckOtherError(String error);
    }

    /**
     * Builds {"email": account}, URL-encodes it into the metadata query parameter and reads the
     * "code" field from the plain-text reply. Every callback use is guarded, so a null callback is
     * allowed.
     */
    public void checkAccountExist(Context ctx, final String account, final AccountCheckCallback callback) {

        if (TextUtils.isEmpty(account)) {
            if (callback != null) {
                callback.onCheckOtherError("账号为空！");
            }

            return;
        }

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("email", account);
        } catch (JSONException e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onCheckOtherError("生成json字段错误！");
            }

            return;
        }

        String json = jObj.toString();
        String url = "http://www.videohost.example/bus/urs/usercheck.php?&metadata=" + URLEncoder.encode(json);

        httpClient.get(url, new StringResponseHandler() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (callback != null) {
                    callback.onCheckNetError(errorMsg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callback != null) {
                    callback.onCheckFinish();
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String codeStr = json.optString("code");
                    String bid = json.optString("bid", "");
                    String msg = json.optString("msg", "");

                    // Only the string "6002" counts as an existing account. Any other value,
                    // including a missing code, which optString turns into an empty string, is
                    // reported as not existing.
                    if ("6002".equals(codeStr)) { // 账号存在
                        if (callback != null) {
                            callback.onAccountExist(codeStr, bid, msg);
                        }
                    } else { // 账号不存在
                        if (callback != null) {
                            callback.onAccountNotExist(codeStr, bid, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onCheckOtherError("json 解析异常--->" + response);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A phone number already stored on the account makes the screen open in HAS_BINDING with
        // the masked number. refreshViews reads these values once onInjectView has found the
        // views.
        if (!StringUtils.isEmptyOrNull(userAccount.getPhone())) {
            bindState = HAS_BINDING;
            maskedPhone = maskPhone(maskedPhone = userAccount.getPhone());
        }

        setContentView(R.layout.activity_phone_binding);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its task no longer posts updates to this screen's button after it
        // is destroyed.
        stopCountdown();
    }

    @Override
    public void onInject(Object component) {
        activityComponent.inject(this);
        super.onInject(component);
    }

    @Override
    public void onInjectView(View rootView) {
        super.onInjectView(rootView);

        submitButton = (Button) rootView.findViewById(R.id.btn_bottom);

        hasBindingLayout = (LinearLayout) rootView.findViewById(R.id.ll_has_binding);
        notBindingLayout = (LinearLayout) rootView.findViewById(R.id.ll_not_binding);

        verifyCodeInput = (EditText) rootView.findViewById(R.id.et_verify);
        phoneInput = (EditText) rootView.findViewById(R.id.et_phone);
        getCodeButton = (TextView) rootView.findViewById(R.id.tv_get_code);

        numberText = (TextView) rootView.findViewById(R.id.tv_number);
        bindingTipsText = (TextView) rootView.findViewById(R.id.tv_binding_tips);

        // Runs after every view field is assigned, because refreshViews touches all of them.
        refreshViews();
    }
}

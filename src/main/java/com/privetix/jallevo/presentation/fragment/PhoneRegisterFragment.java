package com.privetix.jallevo.presentation.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privetix.framework.mvc.core.CommandResponse;
import com.privetix.framework.mvc.core.ResponseCallback;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.jallevo.helper.common.DialogUtils;
import com.privetix.jallevo.widget.span.AgreementLinkSpan;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.bean.UserInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.common.account.request.callback.LoginCallback;
import app.core.base.account.login.impl.AccountRequest;
import app.core.base.bus.CommandBus;
import app.core.base.thread.ThreadUtils;
import app.core.base.ui.dialog.LoadingDialog;
import app.core.base.util.TaskScheduler;
import app.core.base.util.ToastUtil;
import app.core.base.utils.ErrorMessageUtil;
import app.core.framework.module.network.HttpClient2;
import okhttp3.Cookie;

/**
 * 手机注册: the phone number gets an SMS code from the account service (then a 59 s wait before the
 * next), the code, a password and a nickname register it, and the new account is logged in, its
 * phone being the bound one. Same checks and agreement as the e-mail form, whose link it offers.
 */
public class PhoneRegisterFragment extends InjectingFragment {

    private static final String PHONE_REGEX = "^1[3-9]\\d{9}$";

    Context context;
    UserInfo account;
    HttpClient2 mHttpRequestClient;

    private EditText phoneInput;
    private EditText smsCodeInput;
    private EditText passwordInput;
    private EditText nicknameInput;
    private TextView getCodeButton;
    private Button registerButton;
    private CheckBox agreeCheckBox;
    private LoadingDialog progressDialog;
    private TaskScheduler.Task countdownTask;
    private RegisterCallback callback;

    public static PhoneRegisterFragment getInstance(Bundle arg) {
        PhoneRegisterFragment fragment = new PhoneRegisterFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    public void setCallBack(RegisterCallback callBack) {
        this.callback = callBack;
    }

    public interface RegisterCallback {
        void gotoEmailFragment();

        void onRegisterSuccess();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContentView(R.layout.fragment_register_phone, inflater, container, savedInstanceState);
    }

    @Override
    public void onInject(Object componentAware) {
        FragmentInjector.inject(this);
        super.onInject(componentAware);
    }

    @Override
    public void onInjectView(View containerView) {
        phoneInput = (EditText) containerView.findViewById(R.id.phoneInput);
        smsCodeInput = (EditText) containerView.findViewById(R.id.etSmsCode);
        passwordInput = (EditText) containerView.findViewById(R.id.passwordInput);
        nicknameInput = (EditText) containerView.findViewById(R.id.nicknameInput);
        getCodeButton = (TextView) containerView.findViewById(R.id.tvGetSmsCode);
        registerButton = (Button) containerView.findViewById(R.id.btnRegister);
        agreeCheckBox = (CheckBox) containerView.findViewById(R.id.cb_protocol);
        getCodeButton.setOnClickListener(v -> sendSmsCode());
        registerButton.setOnClickListener(v -> submitRegister());
        containerView.findViewById(R.id.linkRegisterInEmail).setOnClickListener(v -> {
            if (callback != null) {
                callback.gotoEmailFragment();
            }
        });
        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                registerButton.setEnabled(s.length() > 0);
            }
        });
        String message = getString(R.string.regisiter_accept_required);
        SpannableString spanStr = new SpannableString(message);
        spanStr.setSpan(new AgreementLinkSpan(1, context, 1001), 9, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AgreementLinkSpan(1, context, 1001), 18, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView protocolLabel = (TextView) containerView.findViewById(R.id.protocalLabel);
        protocolLabel.setMovementMethod(LinkMovementMethod.getInstance());
        protocolLabel.setHighlightColor(Color.TRANSPARENT);
        protocolLabel.setText(spanStr);
        super.onInjectView(containerView);
    }

    /** The phone number, or null after telling the user why it cannot be used. */
    private String checkedPhone() {
        String phone = phoneInput.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.error(context, getString(R.string.phoneNunEmpty));
            return null;
        }
        if (!Pattern.matches(PHONE_REGEX, phone)) {
            ToastUtil.error(context, getString(R.string.phoneNumError));
            return null;
        }
        return phone;
    }

    void sendSmsCode() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        getCodeButton.setEnabled(false);
        Map<String, Object> form = new HashMap<>();
        form.put("phone", phone);
        form.put("temp", "register");
        AccountRequest.post(mHttpRequestClient, "sms", form, new LoginCallback() {
            @Override
            public void onSuccess(List<Cookie> cookies, JSONObject data) {
                ThreadUtils.runOnUiThread(() -> {
                    ToastUtil.tip(context, "短信已经发送");
                    startCountdown();
                });
            }

            @Override
            public void onFail(Throwable error, String code, String message) {
                ThreadUtils.runOnUiThread(() -> {
                    ToastUtil.error(context, message);
                    getCodeButton.setEnabled(true);
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void startCountdown() {
        stopCountdown();
        getCodeButton.setTextColor(getResources().getColor(R.color.hint_text));
        countdownTask = new TaskScheduler.Task() {
            @Override
            public void execute() {
                final int remaining = count - total;
                ThreadUtils.runOnUiThread(() -> {
                    if (isAdded()) {
                        getCodeButton.setText(getString(R.string.get_verify_later, remaining));
                    }
                });
            }

            @Override
            public void onStop() {
                ThreadUtils.runOnUiThread(() -> {
                    if (isAdded()) {
                        getCodeButton.setTextColor(getResources().getColor(R.color.version_3_color));
                        getCodeButton.setText(R.string.get_verify_code);
                        getCodeButton.setEnabled(true);
                    }
                });
            }
        };
        TaskScheduler.addTask(countdownTask, 59, 1000L, 1000);
    }

    private void stopCountdown() {
        if (countdownTask != null) {
            countdownTask.stop();
            countdownTask = null;
        }
    }

    void submitRegister() {
        if (!agreeCheckBox.isChecked()) {
            ToastUtil.error(context, R.string.check_protocol_tip);
            return;
        }
        final String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        final String password = passwordInput.getText().toString();
        String nickname = nicknameInput.getText().toString();
        String smsCode = smsCodeInput.getText().toString();
        if (password.isEmpty()) {
            ToastUtil.error(context, getString(R.string.passwordEmpty));
            return;
        }
        if (password.length() < 6) {
            ToastUtil.error(context, getString(R.string.regist_tips_psw_less));
            return;
        }
        if (password.length() > 32) {
            ToastUtil.error(context, getString(R.string.regist_tips_psw_more));
            return;
        }
        if (nickname.isEmpty()) {
            ToastUtil.error(context, getString(R.string.nicknameEmpty));
            return;
        }
        if (nickname.length() > 8) {
            ToastUtil.error(context, getString(R.string.nickTip));
            return;
        }
        if (smsCode.isEmpty()) {
            ToastUtil.error(context, getString(R.string.verifyCodeEmpty));
            return;
        }
        Map<String, Object> form = new HashMap<>();
        form.put("phone", phone);
        form.put("password", password);
        form.put("nickname", nickname);
        form.put("smsCode", smsCode);
        progressDialog = DialogUtils.popupProgress(getActivity(), "正在注册...", true, true);
        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "phone_regisiter_count"));
        AccountRequest.post(mHttpRequestClient, "register_phone", form, new LoginCallback() {
            @Override
            public void onSuccess(List<Cookie> cookies, JSONObject data) {
                login(phone, password);
            }

            @Override
            public void onFail(Throwable error, String code, String message) {
                ThreadUtils.runOnUiThread(() -> {
                    dismissProgress();
                    ToastUtil.error(context, message);
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** Logs the new account in; its phone is the one it registered with. */
    private void login(final String phone, String password) {
        Bundle params = new Bundle();
        params.putString("account", phone);
        params.putString("password", password);
        CommandBus.postCommandEvent(new AccountEvent("AccountEvent_login", params), new ResponseCallback() {
            @Override
            public void onCommandResponse(final CommandResponse response) {
                ThreadUtils.runOnUiThread(() -> {
                    dismissProgress();
                    if (response.getStatus().isSuccess()) {
                        account.setPhone(phone);
                        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "phone_regisiter_succ"));
                        if (callback != null) {
                            callback.onRegisterSuccess();
                        }
                    } else {
                        Object data = response.getData();
                        ToastUtil.error(context, ErrorMessageUtil.getErrorMessage(context, data instanceof Bundle ? (Bundle) data : null));
                    }
                });
            }
        });
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.hide();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        stopCountdown();
        super.onDestroy();
    }
}

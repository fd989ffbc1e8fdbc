/*
 * Runs the email sign-up form. onInjectView binds the views by id, wires the register button, the
 * captcha image and the phone-register link, and makes the agreement text clickable;
 * afterInjectView then loads the first captcha. loadCaptcha fetches the captcha image bytes over
 * CommandBus, and submitRegister validates the fields locally before chaining two bus commands, a
 * verify-code check and then the email registration. The progress dialog and the RegisterCallback
 * supplied through setCallBack connect those asynchronous replies back to the UI and the host.
 */
package com.privetix.jallevo.presentation.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.di.scope.PackageContextQualifier;
import com.privetix.framework.mvc.core.CommandResponse;
import com.privetix.framework.mvc.core.ResponseCallback;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.jallevo.helper.common.DialogUtils;
import com.privetix.jallevo.common.utils.UrlOpener;
import com.privetix.jallevo.widget.span.AgreementLinkSpan;
import com.privetix.paidashicore.application.event.StatisticsEvent;

import app.core.base.bus.CommandBus;
import app.core.base.thread.ThreadUtils;
import app.core.base.util.ToastUtil;
import app.core.base.ui.dialog.LoadingDialog;
import app.core.base.utils.ErrorMessageUtil;

import javax.inject.Inject;

/**
 * 邮箱注册
 */
public class EmailRegisterFragment extends InjectingFragment {

    /**
     * These view fields are assigned in onInjectView and stay null before it runs.
     */
    EditText emailInput;
    EditText passwordInput;
    EditText nicknameInput;
    ImageView verifyCodeImage;
    EditText verifyCodeInput;
    Button registerButton;
    TextView protocolLabel; //协议内容
    CheckBox agreeCheckBox;  //同意协议
    ProgressBar captchaProgress; // 验证码获取提示

    @PackageContextQualifier
    @Inject
    Context context;

    /**
     * Non-null only while a registration request is pending; dismissProgress hides it and nulls
     * it, so a second call does nothing.
     */
    private LoadingDialog progressDialog;


    /**
     * Attaches the given arguments bundle; none of the shown code reads it back.
     */
    public static EmailRegisterFragment getInstance(Bundle arg) {
        EmailRegisterFragment fragment = new EmailRegisterFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.hide();
            progressDialog = null;
        }
    }

    /**
     * Places two spans at fixed character ranges, 9 to 17 and 18 to 22, of the resource string,
     * both built with the same AgreementLinkSpan arguments. Editing that text means updating these
     * offsets, and a string shorter than 22 characters makes setSpan throw
     * IndexOutOfBoundsException.
     */
    private void setupProtocolLinks() {
        String message = getString(R.string.regisiter_accept_required);
        SpannableString spanStr = new SpannableString(message);
        spanStr.setSpan(new AgreementLinkSpan(1, context, 1001), 9, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AgreementLinkSpan(1, context, 1001), 18, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes taps to clickable spans, and the transparent highlight
        // stops a tapped span from being tinted.
        protocolLabel.setMovementMethod(LinkMovementMethod.getInstance());
        protocolLabel.setHighlightColor(Color.TRANSPARENT);
        protocolLabel.setText(spanStr);
    }


    /**
     * Shows the spinner, then requests captcha bytes over the bus. The reply is only applied if
     * the fragment is still added and its views are bound, because it can arrive after the user
     * has left.
     */
    private void loadCaptcha() {
        captchaProgress.setVisibility(View.VISIBLE);
        CommandBus.postCommandEvent(new AccountEvent("AccountEvent_get_captcha", null), new ResponseCallback() {
            @Override
            public void onCommandResponse(CommandResponse response) {
                if (isAdded() && verifyCodeImage != null) {
                    captchaProgress.setVisibility(View.GONE);
                    if (response.getStatus().isSuccess()) {
                        System.out.println("========");
                        // The data is cast to byte[]. BitmapFactory returns null for bytes it
                        // cannot decode, and setting a null bitmap leaves the image view blank.
                        byte[] bytes = (byte[]) response.getData();
                        final Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        // Setting the bitmap is posted to the UI thread, since the response
                        // callback may run on another thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                verifyCodeImage.setImageBitmap(b);
                            }
                        });
                    } else {
                        verifyCodeImage.setImageDrawable(getResources().getDrawable(R.drawable.img_error_verity_code));
                        ToastUtil.error(context, "获取验证码失败，请点击刷新");
                    }
                }
            }
        });
    }

    /**
     * 提交注册
     */
    void submitRegister() {

        // Checks run in a fixed order and the first failure shows a toast and returns: agreement
        // ticked, email, password, nickname, then captcha code. For example, a password "abc12" of
        // length 5 stops here with regist_tips_psw_less, before the nickname is ever checked.
        if (!agreeCheckBox.isChecked()) {
            ToastUtil.error(context, R.string.check_protocol_tip);
            return;
        }

        String strEmail = emailInput.getText().toString();
        String strPsw = passwordInput.getText().toString();
        String strNick_name = nicknameInput.getText().toString();
        String strverifyCode = verifyCodeInput.getText().toString();

        if (strEmail.isEmpty()) {
            ToastUtil.error(context, context.getResources().getString(R.string.emailEmpty));
            return;
        }
        if (!strEmail.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
            ToastUtil.error(context, getString(R.string.emailFormatError));
            return;
        }
        if (strPsw.isEmpty()) {
            ToastUtil.error(context, context.getResources().getString(R.string.passwordEmpty));
            return;
        }
        // Password length must lie between 6 and 32 characters inclusive.
        if (strPsw.length() < 6) {
            ToastUtil.error(context, getString(R.string.regist_tips_psw_less));
            return;
        }
        if (strPsw.length() > 32) {
            ToastUtil.error(context, getString(R.string.regist_tips_psw_more));
            return;
        }
        if (strNick_name.isEmpty()) {
            ToastUtil.error(context, context.getResources().getString(R.string.nicknameEmpty));
            return;
        }
        // length() counts UTF-16 units, so a nickname of 9 or more units is rejected.
        if (strNick_name.length() > 8) {
            ToastUtil.error(context, context.getResources().getString(R.string.nickTip));
            return;
        }
        if (strverifyCode.isEmpty()) {
            ToastUtil.error(context, context.getResources().getString(R.string.verifyCodeEmpty));
            return;
        }

        // The same bundle is passed to both chained commands, so the registration step sends
        // exactly the fields that the verify-code step checked.
        final Bundle params = new Bundle();
        params.putString("account", strEmail);
        params.putString("password", strPsw);
        params.putString("nickname", strNick_name);
        params.putString("verifyCode", strverifyCode);

        // The code is checked first, and only a successful reply triggers the email registration
        // command; a failure at either step dismisses the dialog and shows the error message
        // derived from the response's Bundle data.
        CommandBus.postCommandEvent(new AccountEvent("AccountEvent_register_verify_code", params), new ResponseCallback() {
            @Override
            public void onCommandResponse(CommandResponse response) {
                if (response.getStatus().isSuccess()) {
                    CommandBus.postCommandEvent(new AccountEvent("AccountEvent_register_email", params), new ResponseCallback() {
                        @Override
                        public void onCommandResponse(CommandResponse response) {
                            // The dialog is hidden before the result is checked, so it closes on
                            // both success and failure.
                            dismissProgress();
                            if (response.getStatus().isSuccess()) {
                                //注册成功
                                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "email_regisiter_succ"));
                                if (callback != null) {
                                    callback.onRegisterSuccess();
                                }
                            } else {
                                ToastUtil.error(getActivity(), ErrorMessageUtil.getErrorMessage(getActivity(), (Bundle) response.getData()));

                            }
                        }
                    });
                } else {
                    dismissProgress();
                    ToastUtil.error(getActivity(), ErrorMessageUtil.getErrorMessage(getActivity(), (Bundle) response.getData()));

                }
            }
        });
        // The dialog is shown after the first command is posted and stored so dismissProgress can
        // hide it later. The "email_regisiter_count" statistic is sent once for every submit that
        // passes validation.
        progressDialog = DialogUtils.popupProgress(getActivity(), "正在注册...", true, true);
        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "email_regisiter_count"));
    }


    /**
     * 刷新验证码
     */
    void refreshCaptcha() {
        // Bound to taps on the captcha image; it simply fetches a new captcha.
        loadCaptcha();
    }

    /**
     * 切换至手机注册
     */
    void gotoPhoneRegister() {
        // Without a host callback, tapping the phone-register link does nothing.
        if (callback != null) {
            callback.gotoPhoneFragment();
        }
    }

    /**
     * 打开用户协议
     */
    void openPassportPage() {
        // Opens a fixed passport address through UrlOpener from the hosting activity.
        UrlOpener.openUrl(getFancyActivity(), "http://m.example/passport#/srv");
    }

    /**
     * 重新加载验证码
     */
    void reloadCaptcha() {
        loadCaptcha();
    }


    @Override
    public void afterInjectView(View containerView) {
        super.afterInjectView(containerView);
        // The first captcha is requested only after the view fields are bound, because loadCaptcha
        // uses captchaProgress and verifyCodeImage.
        loadCaptcha();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation goes through the base class helper instead of inflating the layout directly.
        return inflateContentView(R.layout.fragment_register_email, inflater, container, savedInstanceState);
    }

    @Override
    public void onInject(Object componentAware) {
        FragmentInjector.inject(this);
        super.onInject(componentAware);
    }


    @Override
    public void onInjectView(View containerView) {
        // All view lookups and listeners are set up before super.onInjectView at the end of this
        // method, so the base class sees them in place.
        emailInput = (EditText) containerView.findViewById(R.id.emailInput);
        passwordInput = (EditText) containerView.findViewById(R.id.passwordInput);
        nicknameInput = (EditText) containerView.findViewById(R.id.nicknameInput);
        registerButton = (Button) containerView.findViewById(R.id.btnRegister);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegister();
            }
        });
        verifyCodeImage = (ImageView) containerView.findViewById(R.id.ivVerifyCode);
        verifyCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCaptcha();
            }
        });
        verifyCodeInput = (EditText) containerView.findViewById(R.id.etVerifyCode);
        protocolLabel = (TextView) containerView.findViewById(R.id.protocalLabel);
        agreeCheckBox = (CheckBox) containerView.findViewById(R.id.cb_protocol);

        captchaProgress = (ProgressBar) containerView.findViewById(R.id.progressBarGetVerifyCode);

        containerView.findViewById(R.id.linkRegisterInPhone).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoPhoneRegister();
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
                // The register button is enabled only while the captcha code field is non-empty;
                // until the first edit, its enabled state comes from the layout.
                if (s.length() == 0) {
                    registerButton.setEnabled(false);
                } else {
                    registerButton.setEnabled(true);
                }
            }
        });

        // Runs after protocolLabel has been looked up, since setupProtocolLinks writes into it.
        setupProtocolLinks();

        super.onInjectView(containerView);
    }

    /**
     * The host sets this callback; every use checks for null, so leaving it unset just makes
     * success and the phone link do nothing.
     */
    public void setCallBack(RegisterCallback callBack) {
        this.callback = callBack;
    }

    private RegisterCallback callback;

    /**
     * Lets the host react to a successful registration or switch to phone registration.
     */
    public interface RegisterCallback {
        void gotoPhoneFragment();

        void onRegisterSuccess();
    }
}

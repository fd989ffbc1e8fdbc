package com.privetix.jallevo.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallevo.androidapp.utils.utils.ServiceHandler;
import com.jallevo.androidapp.utils.weight.GenderDialog;
import com.privetix.jallevo.R;
import com.privetix.paidashicore.bean.UserInfo;

import org.json.JSONObject;

import javax.inject.Inject;

import app.core.base.account.login.impl.AccountRequest;
import app.core.base.net.http.JsonHttpCallback;
import app.core.base.net.http.RequestParams;
import app.core.base.util.ToastUtil;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import kotlin.Unit;

/**
 * 编辑资料: the logged-in user's nickname and gender, saved at the account service; once saved the
 * account shows the new nickname.
 */
public class EditMessageActivity extends InjectingActivity {

    @Inject
    UserInfo mAccount;
    @Inject
    HttpClient2 httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;

    private EditText nicknameInput;
    private TextView genderText;
    private ServiceHandler choices;
    private int gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_message);
    }

    @Override
    public void onInject(Object component) {
        activityComponent.inject(this);
        super.onInject(component);
    }

    @Override
    public void onInjectView(View rootView) {
        super.onInjectView(rootView);
        choices = new ServiceHandler(this);
        gender = (Integer) choices.get("gender", 0);
        nicknameInput = (EditText) rootView.findViewById(R.id.et_nickname);
        genderText = (TextView) rootView.findViewById(R.id.tv_gender);
        nicknameInput.setText(mAccount.getNickname());
        showGender();
        rootView.findViewById(R.id.ll_gender).setOnClickListener(v -> chooseGender());
        rootView.findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    @Override
    public void afterInjectView(View rootView) {
        super.afterInjectView(rootView);
        getTitleBar().setTitle(getString(R.string.edit_profile));
        getTitleBar().setOnBackCall(this::finish);
    }

    private void showGender() {
        genderText.setText(gender == 0 ? R.string.gender_female : R.string.gender_male);
    }

    private void chooseGender() {
        new GenderDialog.Builder(this, R.style.dialog)
                .setNegativeButton("取消", (dialog, view) -> {
                    dialog.dismiss();
                    return Unit.INSTANCE;
                })
                .setPositiveButton("确定", (dialog, view) -> {
                    gender = "male".equals(((GenderDialog) dialog).getGender()) ? 1 : 0;
                    showGender();
                    dialog.dismiss();
                    return Unit.INSTANCE;
                })
                .build()
                .show();
    }

    void save() {
        final String nickname = nicknameInput.getText().toString().trim();
        if (nickname.isEmpty()) {
            ToastUtil.error(this, getString(R.string.nicknameEmpty));
            return;
        }
        if (nickname.length() > 8) {
            ToastUtil.error(this, getString(R.string.nickTip));
            return;
        }
        RequestParams params = requestParamsFactory.create();
        params.put("nickname", nickname);
        params.put("gender", String.valueOf(gender));
        httpClient.post(AccountRequest.PASSPORT + "profile", params, new JsonHttpCallback() {
            @Override
            protected void onSuccess(JSONObject json) {
                if (json.optInt("code") != 1) {
                    onFail(null, String.valueOf(json.optInt("code")), json.optString("msg"));
                    return;
                }
                mAccount.setNickname(nickname);
                choices.put("gender", gender);
                ToastUtil.tip(EditMessageActivity.this, getString(R.string.edit_profile_saved));
                finish();
            }

            @Override
            protected void onFail(Throwable error, String code, String message) {
                ToastUtil.error(EditMessageActivity.this, message);
            }
        });
    }
}

package com.privetix.jallevo.presentation.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.jallevo.binding.ActivityLogoutAccountBinding;
import com.privetix.jallevo.binding.DialogLogoutAccountBinding;
import com.privetix.jallevo.model.LogoutResult;

import java.util.Collections;
import java.util.List;

import app.cookie.CookieManager;
import app.core.base.bus.CommandBus;
import app.core.base.util.ToastUtil;
import app.net.ApiResponse;
import app.net.HttpHelper;
import app.net.ServiceBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 注销账号: the notice, the agreement to it, a last confirmation, then the account service is asked
 * to cancel the logged-in account (GET /pc/user/cancellation, as RequestTest sends it, carrying the
 * session's cookies). Once cancelled the user is logged out and the success panel shows.
 */
public class LogoutAccountActivity extends AppCompatActivity {

    private ActivityLogoutAccountBinding binding;
    private DisposableObserver<ApiResponse<LogoutResult>> request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLogoutAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvLogoutAccountKnown.setOnClickListener(v -> finish());
        binding.tvLogoutAccountConfirm.setOnClickListener(v -> {
            if (!binding.cbProtocol.isChecked()) {
                ToastUtil.error(this, getString(R.string.logout_account_agree_first));
                return;
            }
            confirm();
        });
        binding.clLogoutAccountSuccess.setVisibility(View.GONE);
    }

    private void confirm() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        DialogLogoutAccountBinding dialogBinding = DialogLogoutAccountBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.tvLogout.setOnClickListener(v -> {
            dialog.dismiss();
            cancelAccount();
        });
        dialog.show();
    }

    void cancelAccount() {
        final CookieManager session = JallevoAppManager.getInstance().getAccountComponent().getCookieManager();
        // The service knows the account by the session's cookies, which the WebView keeps in sync.
        CookieJar sessionCookies = new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = session.getCookies();
                return cookies == null ? Collections.<Cookie>emptyList() : cookies;
            }
        };
        RequestTest.LogoutAccount service = new ServiceBuilder().setEndPoint(RequestTest.baseUrl)
                .setOkHttpClient(HttpHelper.getOkHttpClient().newBuilder().cookieJar(sessionCookies).build())
                .create(RequestTest.LogoutAccount.class);
        request = service.getLogoutAccount2().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ApiResponse<LogoutResult>>() {
                    @Override
                    public void onNext(ApiResponse<LogoutResult> response) {
                        if (response.isCodeOk()) {
                            onCancelled();
                        } else {
                            ToastUtil.error(LogoutAccountActivity.this, response.isEmptyMsg()
                                    ? getString(R.string.account_cancel_failed) : response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.error(LogoutAccountActivity.this, getString(R.string.account_cancel_failed));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onCancelled() {
        CommandBus.postCommandEvent(new AccountEvent("AccountEvent_logout"));
        binding.clLogoutAccount.setVisibility(View.GONE);
        binding.clLogoutAccountSuccess.setVisibility(View.VISIBLE);
        ToastUtil.tip(this, getString(R.string.account_cancel_done));
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}

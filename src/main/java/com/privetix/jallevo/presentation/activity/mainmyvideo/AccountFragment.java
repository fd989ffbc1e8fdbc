package com.privetix.jallevo.presentation.activity.mainmyvideo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.jallevo.R;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.jallevo.binding.DialogLogoutAccountBinding;
import com.privetix.jallevo.binding.FragmentAccountBinding;
import com.privetix.jallevo.presentation.fragment.InjectingFragment;

import app.core.base.bus.CommandBus;
import app.core.base.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 账号管理: cancelling the account. After the user confirms, the account service is asked to
 * cancel it (GET /pc/user/cancellation); once it has, the user is logged out.
 */
public class AccountFragment extends InjectingFragment {

    static final String CANCELLATION_URL = "http://service.example/pc/user/cancellation";

    private FragmentAccountBinding binding;

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public void onInject(Object componentAware) {
        component.inject(this);
        super.onInject(componentAware);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAccountBinding.inflate(inflater, container, false);
        binding.tvCancelAccount.setText(R.string.account_cancel);
        binding.tvCancelAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancelAccount();
            }
        });
        return binding.getRoot();
    }

    void confirmCancelAccount() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        DialogLogoutAccountBinding dialogBinding = DialogLogoutAccountBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        dialogBinding.tvCancel.setText("取消");
        dialogBinding.tvLogout.setText(R.string.account_cancel);
        dialogBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogBinding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancelAccount();
            }
        });
        dialog.show();
    }

    void cancelAccount() {
        Request request = new Request.Builder().url(CANCELLATION_URL).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showResult(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                showResult(ok);
            }
        });
    }

    private void showResult(final boolean cancelled) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    ToastUtil.tip(activity, getString(R.string.account_cancel_done));
                    CommandBus.postCommandEvent(new AccountEvent("AccountEvent_logout"));
                    activity.onBackPressed();
                } else {
                    ToastUtil.error(activity, getString(R.string.account_cancel_failed));
                }
            }
        });
    }
}

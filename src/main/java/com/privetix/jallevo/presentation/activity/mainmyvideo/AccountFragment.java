package com.privetix.jallevo.presentation.activity.mainmyvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.jallevo.R;
import com.privetix.jallevo.binding.FragmentAccountBinding;
import com.privetix.jallevo.presentation.activity.LogoutAccountActivity;
import com.privetix.jallevo.presentation.fragment.InjectingFragment;

/**
 * 账号管理: its one row opens the screen that cancels the account (LogoutAccountActivity).
 */
public class AccountFragment extends InjectingFragment {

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
                startActivity(new Intent(getActivity(), LogoutAccountActivity.class));
            }
        });
        return binding.getRoot();
    }
}

package com.privetix.jallevo.presentation.fragment;

import com.privetix.paidashicore.bean.UserInfo;

import app.dialog.api.ViewDialogBuilder;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a DashboardFragment2: the base alert builder, then the account.
 */
public final class DashboardFragment2MembersInjector implements MembersInjector<DashboardFragment2> {
    private final Provider<ViewDialogBuilder> alertBuilderProvider;
    private final Provider<UserInfo> accountProvider;

    public DashboardFragment2MembersInjector(Provider<ViewDialogBuilder> alertBuilderProvider,
            Provider<UserInfo> accountProvider) {
        this.alertBuilderProvider = alertBuilderProvider;
        this.accountProvider = accountProvider;
    }

    @Override
    public void injectMembers(DashboardFragment2 instance) {
        BaseFragment2_MembersInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
        injectAccount(instance, accountProvider.get());
    }

    public static void injectAccount(DashboardFragment2 instance, UserInfo account) {
        instance.userInfo = account;
    }
}

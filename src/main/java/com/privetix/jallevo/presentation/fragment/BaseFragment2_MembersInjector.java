package com.privetix.jallevo.presentation.fragment;

import app.dialog.api.ViewDialogBuilder;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the alert builder BaseFragment2 declares; the fragments' members injectors call it first.
 */
public final class BaseFragment2_MembersInjector implements MembersInjector<BaseFragment2> {
    private final Provider<ViewDialogBuilder> alertBuilderProvider;

    public BaseFragment2_MembersInjector(Provider<ViewDialogBuilder> alertBuilderProvider) {
        this.alertBuilderProvider = alertBuilderProvider;
    }

    @Override
    public void injectMembers(BaseFragment2 instance) {
        injectAlertBuilder(instance, alertBuilderProvider.get());
    }

    public static void injectAlertBuilder(BaseFragment2 instance, ViewDialogBuilder alertBuilder) {
        instance.alertBuilder = alertBuilder;
    }
}

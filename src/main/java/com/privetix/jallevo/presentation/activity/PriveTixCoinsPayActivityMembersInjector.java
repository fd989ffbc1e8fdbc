package com.privetix.jallevo.presentation.activity;

import com.privetix.jallevo.presentation.activity.base.BaseActivityInjector;

import account.model.VipAccount;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.dialog.api.ViewDialogBuilder;

/**
 * Sets PriveTixCoinsPayActivity's members: the base alert builder, then its account, HTTP client
 * and request params factory.
 */
public final class PriveTixCoinsPayActivityMembersInjector {
    private PriveTixCoinsPayActivityMembersInjector() {
    }

    public static void injectMembers(PriveTixCoinsPayActivity instance, ViewDialogBuilder alertBuilder,
            VipAccount paymentService, HttpClient2 requestSender, RequestParamsFactory requestFactory) {
        BaseActivityInjector.injectAlertBuilder(instance, alertBuilder);
        instance.paymentService = paymentService;
        instance.requestSender = requestSender;
        instance.requestFactory = requestFactory;
    }
}

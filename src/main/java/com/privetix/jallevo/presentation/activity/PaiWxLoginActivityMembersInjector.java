package com.privetix.jallevo.presentation.activity;

import account.model.VipAccount;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;

/**
 * Sets PaiWxLoginActivity's injected fields (the static setters Dagger generates).
 */
public final class PaiWxLoginActivityMembersInjector {
    private PaiWxLoginActivityMembersInjector() {
    }

    public static void injectHttpClient(PaiWxLoginActivity instance, HttpClient2 httpClient) {
        instance.httpClient = httpClient;
    }

    public static void injectRequestFactory(PaiWxLoginActivity instance, RequestParamsFactory requestFactory) {
        instance.requestFactory = requestFactory;
    }

    public static void injectLoginService(PaiWxLoginActivity instance, VipAccount loginService) {
        instance.loginService = loginService;
    }
}

package com.privetix.jallevo.presentation.activity;

import account.model.VipAccount;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;

/**
 * Sets the members PrivetixPayActivity declares; the store screens' members injectors call it
 * after BaseActivityInjector.
 */
public final class PrePayActivityInjector {
    private PrePayActivityInjector() {
    }

    public static void injectHttpClient(PrivetixPayActivity instance, HttpClient2 httpClient) {
        instance.httpClient = httpClient;
    }

    public static void injectRequestParamsFactory(PrivetixPayActivity instance,
            RequestParamsFactory requestParamsFactory) {
        instance.requestParamsFactory = requestParamsFactory;
    }

    public static void injectMAccount(PrivetixPayActivity instance, VipAccount mAccount) {
        instance.mAccount = mAccount;
    }
}

package com.privetix.jallevo.presentation.fragment;

import android.content.Context;

import com.privetix.paidashicore.bean.UserInfo;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;

/**
 * Injects the members of a WebViewFragment, in the shape of WebViewActivityMembersInjector; the
 * graphs call the static setters.
 */
public final class WebViewFragmentMembersInjector {

    private WebViewFragmentMembersInjector() {
    }

    public static void injectPackageContext(WebViewFragment instance, Context packageContext) {
        instance.packageContext = packageContext;
    }

    public static void injectAccount(WebViewFragment instance, UserInfo account) {
        instance.account = account;
    }

    public static void injectHttpClient(WebViewFragment instance, HttpClient2 httpClient) {
        instance.httpClient = httpClient;
    }

    public static void injectRequestParamsFactory(WebViewFragment instance, RequestParamsFactory requestParamsFactory) {
        instance.requestParamsFactory = requestParamsFactory;
    }
}

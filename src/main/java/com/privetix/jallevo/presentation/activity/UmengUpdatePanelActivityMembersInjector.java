package com.privetix.jallevo.presentation.activity;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.dialog.api.ViewDialogBuilder;
import account.model.VipAccount;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an UmengUpdatePanelActivity.
 */
public final class UmengUpdatePanelActivityMembersInjector implements MembersInjector<UmengUpdatePanelActivity> {
    private final Provider<HttpClient2> httpClientProvider;
    private final Provider<RequestParamsFactory> requestFactoryProvider;
    private final Provider<VipAccount> commonServiceProvider;
    private final Provider<ViewDialogBuilder> popupHostProvider;

    public UmengUpdatePanelActivityMembersInjector(Provider<HttpClient2> httpClientProvider,
            Provider<RequestParamsFactory> requestFactoryProvider, Provider<VipAccount> commonServiceProvider,
            Provider<ViewDialogBuilder> popupHostProvider) {
        this.httpClientProvider = httpClientProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.commonServiceProvider = commonServiceProvider;
        this.popupHostProvider = popupHostProvider;
    }

    @Override
    public void injectMembers(UmengUpdatePanelActivity instance) {
        injectHttpClient(instance, httpClientProvider.get());
        injectRequestFactory(instance, requestFactoryProvider.get());
        injectCommonService(instance, commonServiceProvider.get());
        injectPopupHost(instance, popupHostProvider.get());
    }

    public static void injectHttpClient(UmengUpdatePanelActivity instance, HttpClient2 httpClient) {
        instance.httpClient = httpClient;
    }

    public static void injectRequestFactory(UmengUpdatePanelActivity instance, RequestParamsFactory requestFactory) {
        instance.requestFactory = requestFactory;
    }

    public static void injectCommonService(UmengUpdatePanelActivity instance, VipAccount commonService) {
        instance.commonService = commonService;
    }

    public static void injectPopupHost(UmengUpdatePanelActivity instance, ViewDialogBuilder popupHost) {
        instance.popupHost = popupHost;
    }
}

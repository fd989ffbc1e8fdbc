package com.privetix.jallevo.presentation.activity;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import account.model.VipAccount;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a SplashActivity.
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<HttpClient2> httpClientProvider;
    private final Provider<VipAccount> configServiceProvider;
    private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

    public SplashActivityMembersInjector(Provider<HttpClient2> httpClientProvider,
            Provider<VipAccount> configServiceProvider, Provider<RequestParamsFactory> requestParamsFactoryProvider) {
        this.httpClientProvider = httpClientProvider;
        this.configServiceProvider = configServiceProvider;
        this.requestParamsFactoryProvider = requestParamsFactoryProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<HttpClient2> httpClientProvider,
            Provider<VipAccount> configServiceProvider, Provider<RequestParamsFactory> requestParamsFactoryProvider) {
        return new SplashActivityMembersInjector(httpClientProvider, configServiceProvider, requestParamsFactoryProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        injectHttpClient(instance, httpClientProvider.get());
        injectConfigService(instance, configServiceProvider.get());
        injectRequestParamsFactory(instance, requestParamsFactoryProvider.get());
    }

    public static void injectHttpClient(SplashActivity instance, HttpClient2 httpClient) {
        instance.httpClient = httpClient;
    }

    public static void injectConfigService(SplashActivity instance, VipAccount configService) {
        instance.configService = configService;
    }

    public static void injectRequestParamsFactory(SplashActivity instance, RequestParamsFactory requestParamsFactory) {
        instance.requestParamsFactory = requestParamsFactory;
    }
}

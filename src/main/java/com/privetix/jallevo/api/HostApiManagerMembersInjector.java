/*
 * Fills HostApiManager's six injected fields from Dagger providers. create wraps the providers in
 * an injector, and injectMembers calls get() on each provider in a fixed order and passes the
 * result to a static setter. Each setter writes one package-private field directly, which works
 * only because this class is in the same package as HostApiManager.
 */
package com.privetix.jallevo.api;

import com.privetix.jallevo.manager.log.LogServerManager;

import dagger.MembersInjector;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import account.model.VipAccount;
import app.account.api2.LoginService;
import app.cookie.CookieManager;

import javax.inject.Provider;

/**
 * Keeps one provider per injected field, each stored once at construction and never replaced.
 */
public final class HostApiManagerMembersInjector implements MembersInjector<HostApiManager> {
  private final Provider<VipAccount> accountManagerProvider;

  private final Provider<LoginService> loginManagerProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<HttpClient2> httpClientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  private final Provider<LogServerManager> logManagerProvider;

  public HostApiManagerMembersInjector(
      Provider<VipAccount> accountManagerProvider,
      Provider<LoginService> loginManagerProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider,
      Provider<LogServerManager> logManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.httpClientProvider = httpClientProvider;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
    this.logManagerProvider = logManagerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor, so callers never use the
   * constructor directly.
   */
  public static MembersInjector<HostApiManager> create(
      Provider<VipAccount> accountManagerProvider,
      Provider<LoginService> loginManagerProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider,
      Provider<LogServerManager> logManagerProvider) {
    return new HostApiManagerMembersInjector(
        accountManagerProvider,
        loginManagerProvider,
        cookieManagerProvider,
        httpClientProvider,
        requestParamsFactoryProvider,
        logManagerProvider);
  }

  /**
   * Every call asks each provider again, so whether two managers share an object depends on that
   * provider's own scoping.
   */
  @Override
  public void injectMembers(HostApiManager instance) {
    injectMAccount(instance, accountManagerProvider.get());
    injectMLogin(instance, loginManagerProvider.get());
    injectMCookieManager(instance, cookieManagerProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectMRequestParamsFactory(instance, requestParamsFactoryProvider.get());
    injectLogManager(instance, logManagerProvider.get());
  }

  /**
   * Static, so a field can be set without building this injector. This setter writes
   * accountManager; the setters below each write the single field they are given.
   */
  public static void injectMAccount(HostApiManager instance, VipAccount mAccount) {
    instance.accountManager = mAccount;
  }

  public static void injectMLogin(HostApiManager instance, LoginService mLogin) {
    instance.loginManager = mLogin;
  }

  public static void injectMCookieManager(HostApiManager instance, CookieManager mCookieManager) {
    instance.cookieManager = mCookieManager;
  }

  public static void injectHttpClient(HostApiManager instance, HttpClient2 httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectMRequestParamsFactory(HostApiManager instance,
      RequestParamsFactory mRequestParamsFactory) {
    instance.requestParamsFactory = mRequestParamsFactory;
  }

  public static void injectLogManager(HostApiManager instance, LogServerManager logManager) {
    instance.logManager = logManager;
  }
}

/*
 * Fills a PaiPrePayActivity_2 from five Providers, in the same sequence as the PaiPrePayActivityV3
 * injector but into differently named fields. The base alert builder goes through
 * BaseActivityInjector. The client, factory and account go through PrePayActivityInjector. Then
 * the screen's own userManager, httpClient, stateListenerLazy and requestParamsFactory are
 * written. The client, factory and account providers are each called twice. The NetState provider
 * is only wrapped and is not called until the activity first asks its Lazy for a value.
 */
package com.privetix.jallevo.presentation.activity;

import com.privetix.jallevo.presentation.activity.base.BaseActivityInjector;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import account.model.VipAccount;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class PaiPrePayActivity_2MembersInjector implements MembersInjector<PaiPrePayActivity_2> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<HttpClient2> httpClientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  private final Provider<VipAccount> mAccountProvider;

  /**
   * Not resolved at injection time; it is only handed to DoubleCheck.lazy.
   */
  private final Provider<NetState> netStateListenerProvider;

  public PaiPrePayActivity_2MembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider,
      Provider<VipAccount> mAccountProvider,
      Provider<NetState> netStateListenerProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.httpClientProvider = httpClientProvider;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
    this.mAccountProvider = mAccountProvider;
    this.netStateListenerProvider = netStateListenerProvider;
  }

  public static MembersInjector<PaiPrePayActivity_2> create(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider,
      Provider<VipAccount> mAccountProvider,
      Provider<NetState> netStateListenerProvider) {
    return new PaiPrePayActivity_2MembersInjector(
        alertBuilderProvider,
        httpClientProvider,
        requestParamsFactoryProvider,
        mAccountProvider,
        netStateListenerProvider);
  }

  @Override
  public void injectMembers(PaiPrePayActivity_2 instance) {
    // Base fields come before PrePayActivityInjector's, which come before this class's. An
    // exception thrown by any get() leaves every later field unset.
    BaseActivityInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    PrePayActivityInjector.injectHttpClient(instance, httpClientProvider.get());
    PrePayActivityInjector.injectRequestParamsFactory(instance, requestParamsFactoryProvider.get());
    PrePayActivityInjector.injectMAccount(instance, mAccountProvider.get());
    injectMAccount(instance, mAccountProvider.get());
    injectMClient(instance, httpClientProvider.get());
    // The Lazy built here calls netStateListenerProvider at most once, on its first get(), and
    // returns that same NetState on every later call.
    injectNetStateListenerLazy(
        instance, DoubleCheck.lazy(netStateListenerProvider));
    injectMParamsFactory(instance, requestParamsFactoryProvider.get());
  }

  /**
   * Writes userManager. The account passed to PrePayActivityInjector just above came from a
   * separate get().
   */
  public static void injectMAccount(PaiPrePayActivity_2 instance, VipAccount mAccount) {
    instance.userManager = mAccount;
  }

  public static void injectMClient(PaiPrePayActivity_2 instance, HttpClient2 httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectMParamsFactory(
      PaiPrePayActivity_2 instance, RequestParamsFactory requestParamsFactory) {
    // Unlike the V3 screen, the target field here is named requestParamsFactory.
    instance.requestParamsFactory = requestParamsFactory;
  }

  public static void injectNetStateListenerLazy(
      PaiPrePayActivity_2 instance, Lazy<NetState> netStateListenerLazy) {
    // Stores the Lazy in stateListenerLazy. No NetState exists until code on the activity calls
    // get() on it.
    instance.stateListenerLazy = netStateListenerLazy;
  }
}

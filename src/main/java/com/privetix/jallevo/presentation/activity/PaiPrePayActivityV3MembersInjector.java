/*
 * Fills a PaiPrePayActivityV3 from five Providers. injectMembers first sets the base alert builder
 * via BaseActivityInjector, and the client, factory and account via PrePayActivityInjector. It
 * then sets this screen's own fields: userSession, httpClient, a Lazy NetState and requestFactory.
 * The HTTP client, factory and account providers are therefore each queried twice. The NetState
 * provider is never called during injection; it is wrapped in a Lazy that calls it on first use.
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

public final class PaiPrePayActivityV3MembersInjector implements MembersInjector<PaiPrePayActivityV3> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<HttpClient2> httpClientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  private final Provider<VipAccount> mAccountProvider;

  /**
   * Kept as a Provider so it can be wrapped lazily. injectMembers never calls get() on it
   * directly.
   */
  private final Provider<NetState> netStateListenerProvider;

  public PaiPrePayActivityV3MembersInjector(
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

  public static MembersInjector<PaiPrePayActivityV3> create(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider,
      Provider<VipAccount> mAccountProvider,
      Provider<NetState> netStateListenerProvider) {
    return new PaiPrePayActivityV3MembersInjector(
        alertBuilderProvider,
        httpClientProvider,
        requestParamsFactoryProvider,
        mAccountProvider,
        netStateListenerProvider);
  }

  @Override
  public void injectMembers(PaiPrePayActivityV3 instance) {
    // Each provider used twice below is asked again each time, so the fields set by
    // PrePayActivityInjector and this class's fields match only when the provider returns a shared
    // instance.
    BaseActivityInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    PrePayActivityInjector.injectHttpClient(instance, httpClientProvider.get());
    PrePayActivityInjector.injectRequestParamsFactory(instance, requestParamsFactoryProvider.get());
    PrePayActivityInjector.injectMAccount(instance, mAccountProvider.get());
    injectMAccount(instance, mAccountProvider.get());
    injectMClient(instance, httpClientProvider.get());
    // DoubleCheck.lazy wraps the provider so the NetState is created on the first Lazy.get() and
    // the same instance is returned afterwards. Whether two activities share one NetState depends
    // on the provider.
    injectNetStateListenerLazy(
        instance, DoubleCheck.lazy(netStateListenerProvider));
    injectMParamsFactory(instance, requestParamsFactoryProvider.get());
  }

  /**
   * This setter targets userSession, whatever its name suggests.
   */
  public static void injectMAccount(PaiPrePayActivityV3 instance, VipAccount mAccount) {
    instance.userSession = mAccount;
  }

  public static void injectMClient(PaiPrePayActivityV3 instance, HttpClient2 httpClient) {
    instance.httpClient = httpClient;
  }

  /**
   * Targets requestFactory. It runs last in injectMembers, after the Lazy is in place, though no
   * setter here reads another's field.
   */
  public static void injectMParamsFactory(
      PaiPrePayActivityV3 instance, RequestParamsFactory requestParamsFactory) {
    instance.requestFactory = requestParamsFactory;
  }

  /**
   * Stores the Lazy itself, not a NetState. When set by injectMembers, lazyPayListener holds a
   * Lazy even before any NetState has been created.
   */
  public static void injectNetStateListenerLazy(
      PaiPrePayActivityV3 instance, Lazy<NetState> netStateListenerLazy) {
    instance.lazyPayListener = netStateListenerLazy;
  }
}

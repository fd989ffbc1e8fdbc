/*
 * Fills a PaiPayResultActivityWithLuckyMoney with an alert builder, HTTP client and request
 * parameter factory. injectMembers sets the base alert builder through BaseActivityInjector, then
 * writes httpClient and requestFactory, then queries the alert builder provider a second time for
 * the screen's own builder field. Each static setter can also be used on its own, and none checks
 * its argument for null.
 */
package com.privetix.jallevo.presentation.activity;

import com.privetix.jallevo.presentation.activity.base.BaseActivityInjector;

import dagger.MembersInjector;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class PaiPayResultActivityWithLuckyMoneyMembersInjector implements MembersInjector<PaiPayResultActivityWithLuckyMoney> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<HttpClient2> httpClientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  /**
   * Three providers are kept for later. None is called during construction.
   */
  public PaiPayResultActivityWithLuckyMoneyMembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.httpClientProvider = httpClientProvider;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
  }

  public static MembersInjector<PaiPayResultActivityWithLuckyMoney> create(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    return new PaiPayResultActivityWithLuckyMoneyMembersInjector(
        alertBuilderProvider, httpClientProvider, requestParamsFactoryProvider);
  }

  @Override
  public void injectMembers(PaiPayResultActivityWithLuckyMoney instance) {
    BaseActivityInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectRequestParamsFactory(instance, requestParamsFactoryProvider.get());
    // This is a second get() on alertBuilderProvider. With a provider that creates a new builder
    // per call, this field holds a different builder from the one given to BaseActivityInjector
    // above.
    injectAlertBuilder(instance, alertBuilderProvider.get());
  }

  public static void injectHttpClient(
      PaiPayResultActivityWithLuckyMoney instance, HttpClient2 httpClient) {
    instance.httpClient = httpClient;
  }

  /**
   * Assigns to requestFactory, so a search for requestParamsFactory on this screen will not find
   * where the factory is stored.
   */
  public static void injectRequestParamsFactory(
      PaiPayResultActivityWithLuckyMoney instance, RequestParamsFactory requestParamsFactory) {
    instance.requestFactory = requestParamsFactory;
  }

  /**
   * The screen's own alert builder, dialogContext (the base one is set first).
   */
  public static void injectAlertBuilder(
      PaiPayResultActivityWithLuckyMoney instance, ViewDialogBuilder alertBuilder) {
    instance.dialogContext = alertBuilder;
  }
}

/*
 * Fills a WebViewActivity with an alert builder, package context, account, HTTP client and request
 * parameter factory. injectMembers passes the alert builder to ActivityAlertBuilderInjector, then
 * writes packageContext, account, httpClient and requestParamsFactory directly, querying each
 * provider once. Each static setter writes the field its name suggests and assigns its argument
 * unchecked.
 */
package com.privetix.jallevo.presentation.activity;

import android.content.Context;

import com.privetix.paidashicore.bean.UserInfo;

import dagger.MembersInjector;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class WebViewActivityMembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<Context> packageContextProvider;

  private final Provider<UserInfo> accountProvider;

  private final Provider<HttpClient2> httpClientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  /**
   * Here the context provider comes before the account provider, unlike the other UserInfo-based
   * screens. Since all five types differ, a swap is a compile error.
   */
  public WebViewActivityMembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<Context> packageContextProvider,
      Provider<UserInfo> accountProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.packageContextProvider = packageContextProvider;
    this.accountProvider = accountProvider;
    this.httpClientProvider = httpClientProvider;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<Context> packageContextProvider,
      Provider<UserInfo> accountProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    return new WebViewActivityMembersInjector(
        alertBuilderProvider,
        packageContextProvider,
        accountProvider,
        httpClientProvider,
        requestParamsFactoryProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // An exception from a provider's get() stops injection at that point, leaving the later fields
    // unset on the activity.
    ActivityAlertBuilderInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectPackageContext(instance, packageContextProvider.get());
    injectAccount(instance, accountProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectRequestParamsFactory(instance, requestParamsFactoryProvider.get());
  }

  /**
   * Any Context is accepted; which kind arrives is decided by the provider's binding.
   */
  public static void injectPackageContext(WebViewActivity instance, Context packageContext) {
    instance.packageContext = packageContext;
  }

  /**
   * Assigns account as given, null included. The field must be visible to this package.
   */
  public static void injectAccount(WebViewActivity instance, UserInfo account) {
    instance.account = account;
  }

  public static void injectHttpClient(WebViewActivity instance, HttpClient2 httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectRequestParamsFactory(
      WebViewActivity instance, RequestParamsFactory requestParamsFactory) {
    instance.requestParamsFactory = requestParamsFactory;
  }
}

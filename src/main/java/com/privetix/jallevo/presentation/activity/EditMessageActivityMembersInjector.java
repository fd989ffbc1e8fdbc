/*
 * Fills an EditMessageActivity from four Providers: alert builder, account, HTTP client and
 * request parameter factory. injectMembers queries the alert builder provider twice. The first
 * result goes to ActivityAlertBuilderInjector and the second to this screen's own alertBuilder
 * field, so whether both fields share one builder depends on the provider's binding. Each of the
 * other three providers is queried once and its result is written by the static setters below.
 */
package com.privetix.jallevo.presentation.activity;

import com.privetix.paidashicore.bean.UserInfo;

import dagger.MembersInjector;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class EditMessageActivityMembersInjector implements MembersInjector<EditMessageActivity> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<UserInfo> accountProvider;

  private final Provider<HttpClient2> httpClientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  /**
   * Keeps the four providers without calling them. They are resolved only when injectMembers is
   * called, once per injected activity.
   */
  public EditMessageActivityMembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> accountProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.accountProvider = accountProvider;
    this.httpClientProvider = httpClientProvider;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
  }

  public static MembersInjector<EditMessageActivity> create(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> accountProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    return new EditMessageActivityMembersInjector(
        alertBuilderProvider, accountProvider, httpClientProvider, requestParamsFactoryProvider);
  }

  @Override
  public void injectMembers(EditMessageActivity instance) {
    ActivityAlertBuilderInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectMAccount(instance, accountProvider.get());
    // This is a second get() on the same provider as the first line of the method. alertBuilder
    // may therefore hold a different object from the one passed to ActivityAlertBuilderInjector.
    injectAlertBuilder(instance, alertBuilderProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectRequestParamsFactory(instance, requestParamsFactoryProvider.get());
  }

  /**
   * Writes mAccount, which is the field this screen holds its account in. The value is assigned as
   * given, null included.
   */
  public static void injectMAccount(EditMessageActivity instance, UserInfo mAccount) {
    instance.mAccount = mAccount;
  }

  public static void injectAlertBuilder(
      EditMessageActivity instance, ViewDialogBuilder alertBuilder) {
    instance.alertBuilder = alertBuilder;
  }

  public static void injectHttpClient(EditMessageActivity instance, HttpClient2 httpClient) {
    instance.httpClient = httpClient;
  }

  /**
   * Stores the factory in requestParamsFactory. No parameters are built at injection time.
   */
  public static void injectRequestParamsFactory(
      EditMessageActivity instance, RequestParamsFactory requestParamsFactory) {
    instance.requestParamsFactory = requestParamsFactory;
  }
}

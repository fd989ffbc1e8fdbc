package com.privetix.jallevo.presentation.activity;

import android.content.Context;

import com.privetix.paidashicore.bean.UserInfo;

import dagger.MembersInjector;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

/**
 * Fills the injected fields of a PhoneBindingActivity: the HTTP client and its params factory,
 * the package context and the signed-in account.
 */
public final class PhoneBindingActivityMembersInjector implements MembersInjector<PhoneBindingActivity> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<HttpClient2> httpClientProvider;

  private final Provider<RequestParamsFactory> requestFactoryProvider;

  private final Provider<Context> packageContextProvider;

  private final Provider<UserInfo> userAccountProvider;

  public PhoneBindingActivityMembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestFactoryProvider,
      Provider<Context> packageContextProvider,
      Provider<UserInfo> userAccountProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.httpClientProvider = httpClientProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.packageContextProvider = packageContextProvider;
    this.userAccountProvider = userAccountProvider;
  }

  public static MembersInjector<PhoneBindingActivity> create(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestFactoryProvider,
      Provider<Context> packageContextProvider,
      Provider<UserInfo> userAccountProvider) {
    return new PhoneBindingActivityMembersInjector(
        alertBuilderProvider, httpClientProvider, requestFactoryProvider, packageContextProvider,
        userAccountProvider);
  }

  @Override
  public void injectMembers(PhoneBindingActivity instance) {
    ActivityAlertBuilderInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectRequestFactory(instance, requestFactoryProvider.get());
    injectPackageContext(instance, packageContextProvider.get());
    injectUserAccount(instance, userAccountProvider.get());
  }

  public static void injectHttpClient(PhoneBindingActivity instance, HttpClient2 httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectRequestFactory(
      PhoneBindingActivity instance, RequestParamsFactory requestFactory) {
    instance.requestFactory = requestFactory;
  }

  /**
   * Writes PhoneBindingActivity's own packageContext (it hides the one InjectingActivity sets).
   */
  public static void injectPackageContext(PhoneBindingActivity instance, Context packageContext) {
    instance.packageContext = packageContext;
  }

  public static void injectUserAccount(PhoneBindingActivity instance, UserInfo userAccount) {
    instance.userAccount = userAccount;
  }
}

/*
 * Fills a PaiHWLoginActivity with an alert builder, HTTP client, request parameter factory and a
 * VipAccount. Unlike the UserInfo-based screens, its alert builder is set through
 * BaseActivityInjector rather than ActivityAlertBuilderInjector. injectMembers calls each of the
 * four providers once: the base field first, then httpClient, requestParamsFactory and mAccount,
 * in that order.
 */
package com.privetix.jallevo.presentation.activity;

import com.privetix.jallevo.presentation.activity.base.BaseActivityInjector;

import dagger.MembersInjector;

import account.model.VipAccount;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class PaiHWLoginActivityMembersInjector implements MembersInjector<PaiHWLoginActivity> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<HttpClient2> httpClientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  private final Provider<VipAccount> mAccountProvider;

  /**
   * The account provider comes last here, unlike the UserInfo-based screens where the account
   * follows the alert builder. The types are distinct, so a swap is caught at compile time.
   */
  public PaiHWLoginActivityMembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider,
      Provider<VipAccount> mAccountProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.httpClientProvider = httpClientProvider;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
    this.mAccountProvider = mAccountProvider;
  }

  public static MembersInjector<PaiHWLoginActivity> create(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<HttpClient2> httpClientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider,
      Provider<VipAccount> mAccountProvider) {
    return new PaiHWLoginActivityMembersInjector(
        alertBuilderProvider, httpClientProvider, requestParamsFactoryProvider, mAccountProvider);
  }

  @Override
  public void injectMembers(PaiHWLoginActivity instance) {
    // BaseActivityInjector fills the alert builder field. The three writes after it touch only
    // this screen's own fields.
    BaseActivityInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectRequestParamsFactory(instance, requestParamsFactoryProvider.get());
    injectMAccount(instance, mAccountProvider.get());
  }

  public static void injectHttpClient(PaiHWLoginActivity instance, HttpClient2 httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectRequestParamsFactory(
      PaiHWLoginActivity instance, RequestParamsFactory requestParamsFactory) {
    instance.requestParamsFactory = requestParamsFactory;
  }

  /**
   * mAccount takes whatever VipAccount the provider gave, null included.
   */
  public static void injectMAccount(PaiHWLoginActivity instance, VipAccount mAccount) {
    instance.mAccount = mAccount;
  }
}

package com.privetix.jallevo.presentation.fragment;

import android.content.Context;

import com.privetix.paidashicore.bean.UserInfo;

import app.core.framework.module.network.HttpClient2;
import app.dialog.api.ViewDialogBuilder;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector of PhoneRegisterFragment: the base alert builder, the package context,
 * the account and the HTTP client the registration goes through.
 */
public final class PhoneRegisterFragmentMembersInjector implements MembersInjector<PhoneRegisterFragment> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserInfo> accountProvider;

  private final Provider<HttpClient2> httpClientProvider;

  public PhoneRegisterFragmentMembersInjector(Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<Context> contextProvider, Provider<UserInfo> accountProvider,
      Provider<HttpClient2> httpClientProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public void injectMembers(PhoneRegisterFragment instance) {
    BaseFragment2_MembersInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectPackageContext(instance, contextProvider.get());
    injectAccount(instance, accountProvider.get());
    injectMHttpRequestClient(instance, httpClientProvider.get());
  }

  public static void injectPackageContext(PhoneRegisterFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectAccount(PhoneRegisterFragment instance, UserInfo account) {
    instance.account = account;
  }

  public static void injectMHttpRequestClient(PhoneRegisterFragment instance, HttpClient2 mHttpRequestClient) {
    instance.mHttpRequestClient = mHttpRequestClient;
  }
}

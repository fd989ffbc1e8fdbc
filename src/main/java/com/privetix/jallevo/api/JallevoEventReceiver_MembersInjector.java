/*
 * Dagger members injector for JallevoEventReceiver: it holds one Provider per @Inject field, and
 * injectMembers pulls a value from each and writes it straight into the package-private field. The
 * static inject methods set a single field on a given instance without needing an injector.
 */
package com.privetix.jallevo.api;

import android.content.Context;

import account.model.AccountProfile;

import com.privetix.jallevo.domain.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JallevoEventReceiver_MembersInjector implements MembersInjector<JallevoEventReceiver> {
  private final Provider<AppData> appDataProvider;
  private final Provider<AccountProfile> accountProvider;
  private final Provider<Context> packageContextProvider;

  public JallevoEventReceiver_MembersInjector(Provider<AppData> appDataProvider,
      Provider<AccountProfile> accountProvider, Provider<Context> packageContextProvider) {
    this.appDataProvider = appDataProvider;
    this.accountProvider = accountProvider;
    this.packageContextProvider = packageContextProvider;
  }

  public static MembersInjector<JallevoEventReceiver> create(Provider<AppData> appDataProvider,
      Provider<AccountProfile> accountProvider, Provider<Context> packageContextProvider) {
    return new JallevoEventReceiver_MembersInjector(
        appDataProvider, accountProvider, packageContextProvider);
  }

  @Override
  public void injectMembers(JallevoEventReceiver instance) {
    // Fields are set in the order appData, account, packageContext; whether each get() returns a
    // new or shared instance depends on the provider's binding.
    injectAppData(instance, appDataProvider.get());
    injectAccount(instance, accountProvider.get());
    injectPackageContext(instance, packageContextProvider.get());
  }

  public static void injectAppData(JallevoEventReceiver instance, AppData appData) {
    instance.appData = appData;
  }

  public static void injectAccount(JallevoEventReceiver instance, AccountProfile account) {
    instance.account = account;
  }

  public static void injectPackageContext(JallevoEventReceiver instance, Context packageContext) {
    instance.packageContext = packageContext;
  }
}

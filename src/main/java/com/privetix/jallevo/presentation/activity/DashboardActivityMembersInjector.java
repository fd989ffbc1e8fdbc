/*
 * Fills the dependency fields of a DashboardActivity from five javax.inject Providers that are
 * held from construction. injectMembers asks each provider once, in a fixed order. First the alert
 * builder goes through ActivityAlertBuilderInjector. Then the account, application context,
 * statistics manager and HTTP client are written straight into the activity by the static setters
 * below. Those setters can also be called on their own without an injector instance, and they
 * assign whatever the provider returned, null included, with no check.
 */
package com.privetix.jallevo.presentation.activity;

import android.content.Context;

import com.privetix.paidashicore.bean.UserInfo;

import dagger.MembersInjector;

import app.core.framework.module.network.HttpClient2;
import app.dialog.api.ViewDialogBuilder;
import statistics.StatisticsManager;

import javax.inject.Provider;

public final class DashboardActivityMembersInjector implements MembersInjector<DashboardActivity> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<UserInfo> accountProvider;

  private final Provider<Context> packageContextProvider;

  private final Provider<StatisticsManager> statisticsManagerProvider;

  private final Provider<HttpClient2> clientProvider;

  /**
   * Only stores the providers. No dependency is created until injectMembers runs, and then it is
   * created once per activity being injected.
   */
  public DashboardActivityMembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> accountProvider,
      Provider<Context> packageContextProvider,
      Provider<StatisticsManager> statisticsManagerProvider,
      Provider<HttpClient2> clientProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.accountProvider = accountProvider;
    this.packageContextProvider = packageContextProvider;
    this.statisticsManagerProvider = statisticsManagerProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Same as calling the constructor. All five providers have distinct types, so passing them in
   * the wrong order is caught at compile time.
   */
  public static MembersInjector<DashboardActivity> create(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> accountProvider,
      Provider<Context> packageContextProvider,
      Provider<StatisticsManager> statisticsManagerProvider,
      Provider<HttpClient2> clientProvider) {
    return new DashboardActivityMembersInjector(
        alertBuilderProvider,
        accountProvider,
        packageContextProvider,
        statisticsManagerProvider,
        clientProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // The alert builder field is set through another injector's static method before any of this
    // class's own fields. Whether each get() here yields a fresh or a shared object depends on how
    // the provider is bound.
    ActivityAlertBuilderInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectAccount(instance, accountProvider.get());
    injectPackageContext(instance, packageContextProvider.get());
    injectStatisticsManager(instance, statisticsManagerProvider.get());
    injectMClient(instance, clientProvider.get());
  }

  /**
   * Setter names and field names differ. injectAccount writes userInfo, injectPackageContext
   * writes appContext, injectStatisticsManager writes statisticsHelper, and injectMClient writes
   * httpClient, so trace usages by field name.
   */
  public static void injectAccount(DashboardActivity instance, UserInfo userInfo) {
    instance.userInfo = userInfo;
  }

  public static void injectPackageContext(DashboardActivity instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectStatisticsManager(
      DashboardActivity instance, StatisticsManager statisticsHelper) {
    instance.statisticsHelper = statisticsHelper;
  }

  public static void injectMClient(DashboardActivity instance, HttpClient2 httpClient) {
    instance.httpClient = httpClient;
  }
}

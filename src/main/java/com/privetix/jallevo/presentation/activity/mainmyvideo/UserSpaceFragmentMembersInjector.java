/*
 * Injects UserSpaceFragment from four providers, in a fixed order. The dialog builder first goes
 * through the shared BaseFragment2 injector. Then UserInfo goes into userInfo, AppData into
 * settings, the dialog builder into this class's dialogHelper, and the Context into hostContext.
 * Each public static setter assigns one field directly and can be used without an injector
 * instance.
 */
package com.privetix.jallevo.presentation.activity.mainmyvideo;

import android.content.Context;

import com.privetix.jallevo.domain.AppData;
import com.privetix.jallevo.presentation.fragment.BaseFragment2_MembersInjector;
import com.privetix.paidashicore.bean.UserInfo;

import dagger.MembersInjector;

import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class UserSpaceFragmentMembersInjector implements MembersInjector<UserSpaceFragment> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<UserInfo> accountProvider;

  private final Provider<AppData> appDataProvider;

  private final Provider<Context> contextProvider;

  public UserSpaceFragmentMembersInjector(Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> accountProvider, Provider<AppData> appDataProvider,
      Provider<Context> contextProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.accountProvider = accountProvider;
    this.appDataProvider = appDataProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<UserSpaceFragment> create(
      Provider<ViewDialogBuilder> alertBuilderProvider, Provider<UserInfo> accountProvider,
      Provider<AppData> appDataProvider, Provider<Context> contextProvider) {
    return new UserSpaceFragmentMembersInjector(alertBuilderProvider, accountProvider, appDataProvider, contextProvider);
  }

  @Override
  public void injectMembers(UserSpaceFragment instance) {
    BaseFragment2_MembersInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectAccount(instance, accountProvider.get());
    injectAppData(instance, appDataProvider.get());
    // The dialog builder provider is queried a second time for this class's own dialogHelper
    // field, separately from the base fragment's field written on the first line.
    injectAlertBuilder(instance, alertBuilderProvider.get());
    injectPackageContext(instance, contextProvider.get());
  }

  /**
   * Direct field assignments with no checks: whatever the provider gives, including null, is
   * stored as is.
   */
  public static void injectAccount(UserSpaceFragment instance, UserInfo account) {
    instance.userInfo = account;
  }

  public static void injectAppData(UserSpaceFragment instance, AppData appData) {
    instance.settings = appData;
  }

  public static void injectAlertBuilder(UserSpaceFragment instance, ViewDialogBuilder alertBuilder) {
    instance.dialogHelper = alertBuilder;
  }

  public static void injectPackageContext(UserSpaceFragment instance, Context packageContext) {
    instance.hostContext = packageContext;
  }
}

/*
 * Fills an ExportStoryActivity with two dependencies. The alert builder is set through
 * ActivityAlertBuilderInjector, and the account is written straight into the activity's account
 * field. Each provider is queried once per injectMembers call.
 */
package com.privetix.jallevo.presentation.activity;

import com.privetix.paidashicore.bean.UserInfo;

import dagger.MembersInjector;

import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class ExportStoryActivityMembersInjector implements MembersInjector<ExportStoryActivity> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<UserInfo> accountProvider;

  public ExportStoryActivityMembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider, Provider<UserInfo> accountProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<ExportStoryActivity> create(
      Provider<ViewDialogBuilder> alertBuilderProvider, Provider<UserInfo> accountProvider) {
    // Alert builder first and account second, matching the constructor's order.
    return new ExportStoryActivityMembersInjector(alertBuilderProvider, accountProvider);
  }

  @Override
  public void injectMembers(ExportStoryActivity instance) {
    ActivityAlertBuilderInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectAccount(instance, accountProvider.get());
  }

  /**
   * Assigns account as given, null included. The field must be reachable from this package.
   */
  public static void injectAccount(ExportStoryActivity instance, UserInfo account) {
    instance.account = account;
  }
}

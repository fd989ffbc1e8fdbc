/*
 * Fills a DashboardActivityV3 with an alert builder, an account and an HTTP client taken from
 * three Providers. injectMembers first hands the alert builder to ActivityAlertBuilderInjector,
 * then writes userInfo and httpClient directly through the static setters below. Each provider is
 * queried exactly once per call.
 */
package com.privetix.jallevo.presentation.activity;

import com.privetix.paidashicore.bean.UserInfo;

import dagger.MembersInjector;

import app.core.framework.module.network.HttpClient2;
import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class DashboardActivityV3MembersInjector implements MembersInjector<DashboardActivityV3> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<UserInfo> accountProvider;

  private final Provider<HttpClient2> clientProvider;

  /**
   * Providers are only stored here. Nothing is resolved until injectMembers runs.
   */
  public DashboardActivityV3MembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> accountProvider,
      Provider<HttpClient2> clientProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.accountProvider = accountProvider;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<DashboardActivityV3> create(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> accountProvider,
      Provider<HttpClient2> clientProvider) {
    return new DashboardActivityV3MembersInjector(
        alertBuilderProvider, accountProvider, clientProvider);
  }

  @Override
  public void injectMembers(DashboardActivityV3 instance) {
    // The alert builder is set before the screen's own fields, and none of the three writes reads
    // a field set by another.
    ActivityAlertBuilderInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectAccount(instance, accountProvider.get());
    injectMClient(instance, clientProvider.get());
  }

  /**
   * Writes the field directly with no null check, so userInfo must stay visible to this
   * package.
   */
  public static void injectAccount(DashboardActivityV3 instance, UserInfo account) {
    instance.userInfo = account;
  }

  /**
   * Assigns to httpClient, not to a field named after the setter, and writes the value exactly as
   * the provider gave it.
   */
  public static void injectMClient(DashboardActivityV3 instance, HttpClient2 httpClient) {
    instance.httpClient = httpClient;
  }
}

/*
 * Fills an EditStoryV3Activity with an alert builder, account and HTTP client from three
 * Providers. injectMembers sets the base alert builder through ActivityAlertBuilderInjector, then
 * account and httpClient. Last, it sets the screen's own alertBuilder from a second get() on the
 * same alert builder provider.
 */
package com.privetix.jallevo.presentation.activity;

import com.privetix.paidashicore.bean.UserInfo;

import dagger.MembersInjector;

import app.core.framework.module.network.HttpClient2;
import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class EditStoryV3ActivityMembersInjector implements MembersInjector<EditStoryV3Activity> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<UserInfo> accountProvider;

  private final Provider<HttpClient2> clientProvider;

  /**
   * Holds the three providers for later use. Nothing is resolved during construction.
   */
  public EditStoryV3ActivityMembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> accountProvider,
      Provider<HttpClient2> clientProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.accountProvider = accountProvider;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<EditStoryV3Activity> create(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> accountProvider,
      Provider<HttpClient2> clientProvider) {
    return new EditStoryV3ActivityMembersInjector(
        alertBuilderProvider, accountProvider, clientProvider);
  }

  @Override
  public void injectMembers(EditStoryV3Activity instance) {
    ActivityAlertBuilderInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectAccount(instance, accountProvider.get());
    injectMClient(instance, clientProvider.get());
    // Runs after the account and client are set. Because the alert builder provider is queried
    // again here, this field and the one set first may or may not refer to the same instance.
    injectAlertBuilder(instance, alertBuilderProvider.get());
  }

  /**
   * Writes account directly, null included. The activity's field must stay visible to this package
   * for the assignment to compile.
   */
  public static void injectAccount(EditStoryV3Activity instance, UserInfo account) {
    instance.account = account;
  }

  public static void injectMClient(EditStoryV3Activity instance, HttpClient2 httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectAlertBuilder(
      EditStoryV3Activity instance, ViewDialogBuilder alertBuilder) {
    instance.alertBuilder = alertBuilder;
  }
}

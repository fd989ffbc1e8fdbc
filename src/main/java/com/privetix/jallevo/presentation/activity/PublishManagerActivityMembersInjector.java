package com.privetix.jallevo.presentation.activity;

import android.content.Context;

import com.privetix.paidashicore.bean.UserInfo;

import dagger.MembersInjector;

import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

/**
 * Fills the injected fields of a PublishManagerActivity: the signed-in account and the package
 * context.
 */
public final class PublishManagerActivityMembersInjector implements MembersInjector<PublishManagerActivity> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<UserInfo> userAccountProvider;

  private final Provider<Context> packageContextProvider;

  public PublishManagerActivityMembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> userAccountProvider,
      Provider<Context> packageContextProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.userAccountProvider = userAccountProvider;
    this.packageContextProvider = packageContextProvider;
  }

  public static MembersInjector<PublishManagerActivity> create(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> userAccountProvider,
      Provider<Context> packageContextProvider) {
    return new PublishManagerActivityMembersInjector(
        alertBuilderProvider, userAccountProvider, packageContextProvider);
  }

  @Override
  public void injectMembers(PublishManagerActivity instance) {
    ActivityAlertBuilderInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectUserAccount(instance, userAccountProvider.get());
    injectPackageContext(instance, packageContextProvider.get());
  }

  public static void injectUserAccount(PublishManagerActivity instance, UserInfo userAccount) {
    instance.userAccount = userAccount;
  }

  /**
   * Writes PublishManagerActivity's own packageContext (it hides the one InjectingActivity sets).
   */
  public static void injectPackageContext(PublishManagerActivity instance, Context packageContext) {
    instance.packageContext = packageContext;
  }
}

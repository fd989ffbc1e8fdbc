/*
 * Fills an EditVideoActivityV2 with six dependencies taken from Providers: alert builder, account,
 * package context, DataManager, HTTP client and request parameter factory. injectMembers resolves
 * each provider once, in that order. It passes the alert builder to ActivityAlertBuilderInjector
 * and writes the rest directly into the activity's fields. The set matches the EditVideoActivity
 * injector except that no AppData is supplied.
 */
package com.privetix.jallevo.presentation.activity;

import android.content.Context;

import com.privetix.jallevo.model.data.DataManager;
import com.privetix.paidashicore.bean.UserInfo;

import dagger.MembersInjector;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class EditVideoActivityV2MembersInjector implements MembersInjector<EditVideoActivityV2> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<UserInfo> accountProvider;

  private final Provider<Context> packageContextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<HttpClient2> clientProvider;

  /**
   * Named factoryProvider rather than requestParamsFactoryProvider. It supplies the
   * RequestParamsFactory that injectMFactory writes.
   */
  private final Provider<RequestParamsFactory> factoryProvider;

  /**
   * Only assigns the providers. Their types are all distinct, so argument order is checked by the
   * compiler.
   */
  public EditVideoActivityV2MembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> accountProvider,
      Provider<Context> packageContextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<HttpClient2> clientProvider,
      Provider<RequestParamsFactory> factoryProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.accountProvider = accountProvider;
    this.packageContextProvider = packageContextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.clientProvider = clientProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EditVideoActivityV2> create(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> accountProvider,
      Provider<Context> packageContextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<HttpClient2> clientProvider,
      Provider<RequestParamsFactory> factoryProvider) {
    return new EditVideoActivityV2MembersInjector(
        alertBuilderProvider,
        accountProvider,
        packageContextProvider,
        dataManagerProvider,
        clientProvider,
        factoryProvider);
  }

  @Override
  public void injectMembers(EditVideoActivityV2 instance) {
    // Each get() is evaluated before its setter runs. An exception from any provider stops
    // injection with only the earlier fields set.
    ActivityAlertBuilderInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectAccount(instance, accountProvider.get());
    injectPackageContext(instance, packageContextProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectMClient(instance, clientProvider.get());
    injectMFactory(instance, factoryProvider.get());
  }

  public static void injectAccount(EditVideoActivityV2 instance, UserInfo account) {
    instance.account = account;
  }

  public static void injectDataManager(EditVideoActivityV2 instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Writes httpClient, whatever the setter's name suggests, with no null check.
   */
  public static void injectMClient(EditVideoActivityV2 instance, HttpClient2 httpClient) {
    instance.httpClient = httpClient;
  }

  /**
   * The target field is requestParamsFactory despite the setter's name.
   */
  public static void injectMFactory(
      EditVideoActivityV2 instance, RequestParamsFactory requestParamsFactory) {
    instance.requestParamsFactory = requestParamsFactory;
  }

  /**
   * Assigns the given Context to packageContext without checking its kind or whether it is null.
   */
  public static void injectPackageContext(EditVideoActivityV2 instance, Context packageContext) {
    instance.packageContext = packageContext;
  }
}

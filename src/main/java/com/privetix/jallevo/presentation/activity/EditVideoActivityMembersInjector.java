/*
 * Fills an EditVideoActivity with seven dependencies: alert builder, account, package context,
 * DataManager, AppData, HTTP client and request parameter factory. The constructor and create only
 * store the providers. Later, injectMembers asks each provider once: it hands the alert builder to
 * ActivityAlertBuilderInjector, then writes the remaining six fields through the static setters
 * below. The setters are declared in a different order from the calls, so the sequence inside
 * injectMembers, not the layout of the file, decides the order in which fields are filled.
 */
package com.privetix.jallevo.presentation.activity;

import android.content.Context;

import com.privetix.jallevo.domain.AppData;
import com.privetix.jallevo.model.data.DataManager;
import com.privetix.paidashicore.bean.UserInfo;

import dagger.MembersInjector;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class EditVideoActivityMembersInjector implements MembersInjector<EditVideoActivity> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<UserInfo> accountProvider;

  private final Provider<Context> packageContextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AppData> appDataProvider;

  private final Provider<HttpClient2> clientProvider;

  private final Provider<RequestParamsFactory> requestParamsFactoryProvider;

  /**
   * Parameter order is alert builder, account, context, DataManager, AppData, client, factory.
   * Every type differs, so a misplaced argument fails to compile rather than wiring the wrong
   * object.
   */
  public EditVideoActivityMembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> accountProvider,
      Provider<Context> packageContextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AppData> appDataProvider,
      Provider<HttpClient2> clientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.accountProvider = accountProvider;
    this.packageContextProvider = packageContextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.appDataProvider = appDataProvider;
    this.clientProvider = clientProvider;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
  }

  public static MembersInjector<EditVideoActivity> create(
      Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<UserInfo> accountProvider,
      Provider<Context> packageContextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AppData> appDataProvider,
      Provider<HttpClient2> clientProvider,
      Provider<RequestParamsFactory> requestParamsFactoryProvider) {
    return new EditVideoActivityMembersInjector(
        alertBuilderProvider,
        accountProvider,
        packageContextProvider,
        dataManagerProvider,
        appDataProvider,
        clientProvider,
        requestParamsFactoryProvider);
  }

  @Override
  public void injectMembers(EditVideoActivity instance) {
    // All get() calls happen here, once per injected activity. If a provider builds a new object
    // per call, each activity gets its own instance.
    ActivityAlertBuilderInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectAccount(instance, accountProvider.get());
    injectPackageContext(instance, packageContextProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectAppData(instance, appDataProvider.get());
    injectMClient(instance, clientProvider.get());
    // injectMFactory writes requestParamsFactory and injectMClient writes httpClient, so the
    // setter names do not match the fields they fill.
    injectMFactory(instance, requestParamsFactoryProvider.get());
  }

  public static void injectAccount(EditVideoActivity instance, UserInfo account) {
    instance.account = account;
  }

  public static void injectDataManager(EditVideoActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Unlike the EditVideoActivityV2 injector, this one also supplies AppData. No other setter
   * depends on it being set first.
   */
  public static void injectAppData(EditVideoActivity instance, AppData appData) {
    instance.appData = appData;
  }

  public static void injectMClient(EditVideoActivity instance, HttpClient2 httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectMFactory(
      EditVideoActivity instance, RequestParamsFactory requestParamsFactory) {
    instance.requestParamsFactory = requestParamsFactory;
  }

  /**
   * Writes packageContext. injectMembers sets it before dataManager, but neither setter reads the
   * other's field, so the relative order carries no dependency.
   */
  public static void injectPackageContext(EditVideoActivity instance, Context packageContext) {
    instance.packageContext = packageContext;
  }
}

/*
 * Fills a NonGameIDSelectActivity with an alert builder and a DataManager. Among these injectors,
 * it is the only screen that receives a DataManager without an account or HTTP client.
 * injectMembers sets the alert builder through ActivityAlertBuilderInjector, then writes the
 * dataManager field.
 */
package com.privetix.jallevo.presentation.activity;

import com.privetix.jallevo.model.data.DataManager;

import dagger.MembersInjector;

import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class NonGameIDSelectActivityMembersInjector implements MembersInjector<NonGameIDSelectActivity> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<DataManager> dataManagerProvider;

  public NonGameIDSelectActivityMembersInjector(
      Provider<ViewDialogBuilder> alertBuilderProvider, Provider<DataManager> dataManagerProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NonGameIDSelectActivity> create(
      Provider<ViewDialogBuilder> alertBuilderProvider, Provider<DataManager> dataManagerProvider) {
    return new NonGameIDSelectActivityMembersInjector(alertBuilderProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(NonGameIDSelectActivity instance) {
    ActivityAlertBuilderInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    // The DataManager provider is called once per injected activity. Whether separate activities
    // share one DataManager depends on the provider's binding.
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Plain field write with no null check. It can be called alone, without an injector instance.
   */
  public static void injectDataManager(
      NonGameIDSelectActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}

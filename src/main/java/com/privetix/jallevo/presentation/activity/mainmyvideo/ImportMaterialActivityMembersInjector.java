/*
 * Injects an ImportMaterialActivity with two values: a dialog builder and a Context. The provider
 * for each is held until injectMembers resolves them in a fixed order. The builder goes through
 * the shared ActivityAlertBuilderInjector, and the Context is written straight into the activity's
 * packageContext field.
 */
package com.privetix.jallevo.presentation.activity.mainmyvideo;

import android.content.Context;

import com.privetix.jallevo.presentation.activity.ActivityAlertBuilderInjector;

import dagger.MembersInjector;

import app.dialog.api.ViewDialogBuilder;

import javax.inject.Provider;

public final class ImportMaterialActivityMembersInjector implements MembersInjector<ImportMaterialActivity> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<Context> contextProvider;

  public ImportMaterialActivityMembersInjector(Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<Context> contextProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ImportMaterialActivity> create(
      Provider<ViewDialogBuilder> alertBuilderProvider, Provider<Context> contextProvider) {
    return new ImportMaterialActivityMembersInjector(alertBuilderProvider, contextProvider);
  }

  @Override
  public void injectMembers(ImportMaterialActivity instance) {
    ActivityAlertBuilderInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    // packageContext is a field of this activity class itself, so it is set by this class's own
    // helper rather than a shared one; it runs after the base-level dialog builder is in place.
    injectPackagecontext(instance, contextProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector instance; it stores whatever
   * the provider returned, with no null check.
   */
  public static void injectPackagecontext(ImportMaterialActivity instance, Context packagecontext) {
    instance.packageContext = packagecontext;
  }
}

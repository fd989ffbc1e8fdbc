package com.privetix.jallevo.presentation.activity;

import com.privetix.jallevo.domain.AppData;

import app.dialog.api.ViewDialogBuilder;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector of ShareViewActivity: the alert builder, then the app settings.
 */
public final class ShareViewActivityMembersInjector implements MembersInjector<ShareViewActivity> {
  private final Provider<ViewDialogBuilder> alertBuilderProvider;

  private final Provider<AppData> shareSettingsProvider;

  public ShareViewActivityMembersInjector(Provider<ViewDialogBuilder> alertBuilderProvider,
      Provider<AppData> shareSettingsProvider) {
    this.alertBuilderProvider = alertBuilderProvider;
    this.shareSettingsProvider = shareSettingsProvider;
  }

  public static MembersInjector<ShareViewActivity> create(
      Provider<ViewDialogBuilder> alertBuilderProvider, Provider<AppData> shareSettingsProvider) {
    return new ShareViewActivityMembersInjector(alertBuilderProvider, shareSettingsProvider);
  }

  @Override
  public void injectMembers(ShareViewActivity instance) {
    ActivityAlertBuilderInjector.injectAlertBuilder(instance, alertBuilderProvider.get());
    injectShareSettings(instance, shareSettingsProvider.get());
  }

  public static void injectShareSettings(ShareViewActivity instance, AppData shareSettings) {
    instance.shareSettings = shareSettings;
  }
}

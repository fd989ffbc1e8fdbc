package com.privetix.jallevo.presentation.component;

import android.content.Context;

import com.privetix.jallevo.domain.AppData;
import com.privetix.system.beans.shareManager.ShareManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector of ShareView: the share manager, the application context, the package
 * context and the app settings.
 */
public final class ShareViewMembersInjector implements MembersInjector<ShareView> {
  private final Provider<ShareManager> shareManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> packagecontextProvider;

  private final Provider<AppData> appDataProvider;

  public ShareViewMembersInjector(Provider<ShareManager> shareManagerProvider,
      Provider<Context> contextProvider, Provider<Context> packagecontextProvider,
      Provider<AppData> appDataProvider) {
    this.shareManagerProvider = shareManagerProvider;
    this.contextProvider = contextProvider;
    this.packagecontextProvider = packagecontextProvider;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<ShareView> create(Provider<ShareManager> shareManagerProvider,
      Provider<Context> contextProvider, Provider<Context> packagecontextProvider,
      Provider<AppData> appDataProvider) {
    return new ShareViewMembersInjector(shareManagerProvider, contextProvider, packagecontextProvider, appDataProvider);
  }

  @Override
  public void injectMembers(ShareView instance) {
    injectShareManager(instance, shareManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectPackagecontext(instance, packagecontextProvider.get());
    injectAppData(instance, appDataProvider.get());
  }

  public static void injectShareManager(ShareView instance, ShareManager shareManager) {
    instance.shareManager = shareManager;
  }

  public static void injectContext(ShareView instance, Context context) {
    instance.applicationContext = context;
  }

  public static void injectPackagecontext(ShareView instance, Context packagecontext) {
    instance.packageContext = packagecontext;
  }

  public static void injectAppData(ShareView instance, AppData appData) {
    instance.shareState = appData;
  }
}

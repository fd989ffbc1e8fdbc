package com.privetix.jallevo.manager.service;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AppInitializer: its package context.
 */
public final class AppInitializerMembersInjector implements MembersInjector<AppInitializer> {
  private final Provider<Context> packageContextProvider;

  public AppInitializerMembersInjector(Provider<Context> packageContextProvider) {
    this.packageContextProvider = packageContextProvider;
  }

  public static MembersInjector<AppInitializer> create(Provider<Context> packageContextProvider) {
    return new AppInitializerMembersInjector(packageContextProvider);
  }

  @Override
  public void injectMembers(AppInitializer instance) {
    injectPackageContext(instance, packageContextProvider.get());
  }

  public static void injectPackageContext(AppInitializer instance, Context packageContext) {
    instance.packageContext = packageContext;
  }
}

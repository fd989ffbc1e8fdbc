/*
 * Injects dependencies into a RegisterAction that already exists by assigning its fields directly,
 * which works because both classes share a package. injectMembers takes one value from each
 * provider per call. It wraps the ShareRegistrar provider in DoubleCheck.lazy so that it is
 * resolved only when first used. RegisterActionFactory.provideInstance calls the same static
 * inject methods, so both paths leave an instance in the same state.
 */
package app.modules.account.action.impl;

import android.content.Context;

import app.cookie.CookieManager;
import account.model.VipAccount;
import app.share.register.ShareRegistrar;
import app.modules.account.component.share.AppShare;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class RegisterActionMembersInjector implements MembersInjector<RegisterAction> {
  private final Provider<VipAccount> accountProvider;

  private final Provider<AppShare> appshareProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShareRegistrar> lazyLoginerProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  public RegisterActionMembersInjector(
      Provider<VipAccount> accountProvider,
      Provider<AppShare> appshareProvider,
      Provider<Context> contextProvider,
      Provider<ShareRegistrar> lazyLoginerProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.accountProvider = accountProvider;
    this.appshareProvider = appshareProvider;
    this.contextProvider = contextProvider;
    this.lazyLoginerProvider = lazyLoginerProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public void injectMembers(RegisterAction instance) {
    injectPrivetixAccount(instance, accountProvider.get());
    injectAppshare(instance, appshareProvider.get());
    injectContext(instance, contextProvider.get());
    injectLazyILoginerByAndroidId(instance, DoubleCheck.lazy(lazyLoginerProvider));
    injectCookieManager(instance, cookieManagerProvider.get());
  }

  /**
   * This static creator only stores the providers; none is called until injectMembers runs.
   */
  public static MembersInjector<RegisterAction> create(
      Provider<VipAccount> accountProvider,
      Provider<AppShare> appshareProvider,
      Provider<Context> contextProvider,
      Provider<ShareRegistrar> lazyLoginerProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new RegisterActionMembersInjector(
        accountProvider,
        appshareProvider,
        contextProvider,
        lazyLoginerProvider,
        cookieManagerProvider);
  }

  public static void injectPrivetixAccount(RegisterAction instance, VipAccount account) {
    instance.account = account;
  }

  public static void injectAppshare(RegisterAction instance, AppShare appshare) {
    instance.appshare = appshare;
  }

  public static void injectContext(RegisterAction instance, Context context) {
    instance.context = context;
  }

  /**
   * Stores the Lazy itself, so the ShareRegistrar is created only when RegisterAction calls get()
   * on it.
   */
  public static void injectLazyILoginerByAndroidId(
      RegisterAction instance, Lazy<ShareRegistrar> lazyLoginer) {
    instance.lazyLoginer = lazyLoginer;
  }

  public static void injectCookieManager(
      RegisterAction instance, CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }
}

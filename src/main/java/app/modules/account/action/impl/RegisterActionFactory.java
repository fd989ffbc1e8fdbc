/*
 * Builds RegisterAction instances for Dagger. Each get() creates a new object with the no-argument
 * constructor and fills its fields through RegisterActionMembersInjector's static setters. The
 * account, AppShare, Context and CookieManager are fetched from their providers when an instance
 * is built. The ShareRegistrar provider is instead wrapped with DoubleCheck.lazy, so it is
 * resolved only on first use and then cached for that instance.
 */
package app.modules.account.action.impl;

import android.content.Context;

import app.cookie.CookieManager;
import account.model.VipAccount;
import app.share.register.ShareRegistrar;
import app.modules.account.component.share.AppShare;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterActionFactory implements Factory<RegisterAction> {
  private final Provider<VipAccount> accountProvider;

  private final Provider<AppShare> appshareProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShareRegistrar> lazyLoginerProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  public RegisterActionFactory(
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
  public RegisterAction get() {
    return provideInstance(
        accountProvider,
        appshareProvider,
        contextProvider,
        lazyLoginerProvider,
        cookieManagerProvider);
  }

  /**
   * This static creator takes the same providers as the constructor, and no provider is called
   * until get().
   */
  public static RegisterActionFactory create(
      Provider<VipAccount> accountProvider,
      Provider<AppShare> appshareProvider,
      Provider<Context> contextProvider,
      Provider<ShareRegistrar> lazyLoginerProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new RegisterActionFactory(
        accountProvider,
        appshareProvider,
        contextProvider,
        lazyLoginerProvider,
        cookieManagerProvider);
  }

  /**
   * Returns an instance with no fields set, so it must be injected, for example with
   * RegisterActionMembersInjector, before use.
   */
  public static RegisterAction newPrivetixRegisterAction() {
    return new RegisterAction();
  }

  public static RegisterAction provideInstance(
      Provider<VipAccount> accountProvider,
      Provider<AppShare> appshareProvider,
      Provider<Context> contextProvider,
      Provider<ShareRegistrar> lazyLoginerProvider,
      Provider<CookieManager> cookieManagerProvider) {
    RegisterAction instance = new RegisterAction();
    RegisterActionMembersInjector.injectPrivetixAccount(
        instance, accountProvider.get());
    RegisterActionMembersInjector.injectAppshare(
        instance, appshareProvider.get());
    RegisterActionMembersInjector.injectContext(
        instance, contextProvider.get());
    // DoubleCheck.lazy calls the provider once, on the first get(), and returns that same object
    // on later calls.
    RegisterActionMembersInjector.injectLazyILoginerByAndroidId(
        instance, DoubleCheck.lazy(lazyLoginerProvider));
    RegisterActionMembersInjector.injectCookieManager(
        instance, cookieManagerProvider.get());
    return instance;
  }
}

/*
 * Builds ThirdPartyLoginAction instances for Dagger. get() calls provideInstance, which creates a
 * new object with the no-argument constructor and assigns every field through
 * ThirdPartyLoginActionMembersInjector's static setters. The three TokenStores and the HttpClient2
 * are taken from their providers at build time. Each Loginer3rd provider is wrapped with
 * DoubleCheck.lazy, so a platform's loginer is created only when login first needs it and is then
 * reused by that instance. Providers come in the order Facebook, Twitter, Google for both stores
 * and loginers, and swapping two would give one platform's objects to another's field.
 */
package app.modules.account.action.impl;

import app.core.base.account.login.Loginer3rd;
import account.token.TokenStore;
import app.core.framework.module.network.HttpClient2;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdPartyLoginActionFactory implements Factory<ThirdPartyLoginAction> {
  private final Provider<TokenStore> facebookAccountProvider;

  private final Provider<TokenStore> twitterAccountProvider;

  private final Provider<TokenStore> googleAccountProvider;

  private final Provider<Loginer3rd> facebookLazyProvider;

  private final Provider<Loginer3rd> twitterLazyProvider;

  private final Provider<Loginer3rd> googleLazyProvider;

  private final Provider<HttpClient2> httpClientProvider;

  public ThirdPartyLoginActionFactory(
      Provider<TokenStore> facebookAccountProvider,
      Provider<TokenStore> twitterAccountProvider,
      Provider<TokenStore> googleAccountProvider,
      Provider<Loginer3rd> facebookLazyProvider,
      Provider<Loginer3rd> twitterLazyProvider,
      Provider<Loginer3rd> googleLazyProvider,
      Provider<HttpClient2> httpClientProvider) {
    this.facebookAccountProvider = facebookAccountProvider;
    this.twitterAccountProvider = twitterAccountProvider;
    this.googleAccountProvider = googleAccountProvider;
    this.facebookLazyProvider = facebookLazyProvider;
    this.twitterLazyProvider = twitterLazyProvider;
    this.googleLazyProvider = googleLazyProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ThirdPartyLoginAction get() {
    return provideInstance(
        facebookAccountProvider,
        twitterAccountProvider,
        googleAccountProvider,
        facebookLazyProvider,
        twitterLazyProvider,
        googleLazyProvider,
        httpClientProvider);
  }

  /**
   * This static creator uses the same parameter order as the constructor, and no provider is
   * called until get().
   */
  public static ThirdPartyLoginActionFactory create(
      Provider<TokenStore> facebookAccountProvider,
      Provider<TokenStore> twitterAccountProvider,
      Provider<TokenStore> googleAccountProvider,
      Provider<Loginer3rd> facebookLazyProvider,
      Provider<Loginer3rd> twitterLazyProvider,
      Provider<Loginer3rd> googleLazyProvider,
      Provider<HttpClient2> httpClientProvider) {
    return new ThirdPartyLoginActionFactory(
        facebookAccountProvider,
        twitterAccountProvider,
        googleAccountProvider,
        facebookLazyProvider,
        twitterLazyProvider,
        googleLazyProvider,
        httpClientProvider);
  }

  /**
   * Returns an instance with every field unset, so it must be injected before login or logout,
   * which both read those fields.
   */
  public static ThirdPartyLoginAction newGoplayLogin3rdAction() {
    return new ThirdPartyLoginAction();
  }

  public static ThirdPartyLoginAction provideInstance(
      Provider<TokenStore> facebookAccountProvider,
      Provider<TokenStore> twitterAccountProvider,
      Provider<TokenStore> googleAccountProvider,
      Provider<Loginer3rd> facebookLazyProvider,
      Provider<Loginer3rd> twitterLazyProvider,
      Provider<Loginer3rd> googleLazyProvider,
      Provider<HttpClient2> httpClientProvider) {
    ThirdPartyLoginAction instance = new ThirdPartyLoginAction();
    // The stores are resolved now, so all three exist even if only one platform is ever used.
    ThirdPartyLoginActionMembersInjector.injectFaccebook3rd(
        instance, facebookAccountProvider.get());
    ThirdPartyLoginActionMembersInjector.injectTwitter3rd(
        instance, twitterAccountProvider.get());
    ThirdPartyLoginActionMembersInjector.injectGoogle3rd(
        instance, googleAccountProvider.get());
    // Each DoubleCheck.lazy wrapper calls its provider once, on the first get(), and returns the
    // same Loginer3rd after that.
    ThirdPartyLoginActionMembersInjector.injectLazyFacebook(
        instance, DoubleCheck.lazy(facebookLazyProvider));
    ThirdPartyLoginActionMembersInjector.injectLazyTwitter(
        instance, DoubleCheck.lazy(twitterLazyProvider));
    ThirdPartyLoginActionMembersInjector.injectLazyGoogle(
        instance, DoubleCheck.lazy(googleLazyProvider));
    // The HTTP client is resolved eagerly, unlike the loginers.
    ThirdPartyLoginActionMembersInjector.injectMIHttpRequestClient(
        instance, httpClientProvider.get());
    return instance;
  }
}

/*
 * Fills the dependency fields of a ThirdPartyLoginAction that already exists, assigning them
 * directly because both classes share a package. On each call, injectMembers resolves the three
 * TokenStores and the HttpClient2 from their providers. It wraps each Loginer3rd provider in
 * DoubleCheck.lazy so that loginers are built only on first use.
 * ThirdPartyLoginActionFactory.provideInstance calls the same static inject methods, each of which
 * sets one field, so both paths leave an instance in the same state.
 */
package app.modules.account.action.impl;

import app.core.base.account.login.Loginer3rd;
import account.token.TokenStore;
import app.core.framework.module.network.HttpClient2;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ThirdPartyLoginActionMembersInjector implements MembersInjector<ThirdPartyLoginAction> {
  private final Provider<TokenStore> facebookAccountProvider;

  private final Provider<TokenStore> twitterAccountProvider;

  private final Provider<TokenStore> googleAccountProvider;

  private final Provider<Loginer3rd> facebookLazyProvider;

  private final Provider<Loginer3rd> twitterLazyProvider;

  private final Provider<Loginer3rd> googleLazyProvider;

  private final Provider<HttpClient2> httpClientProvider;

  public ThirdPartyLoginActionMembersInjector(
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
  public void injectMembers(ThirdPartyLoginAction instance) {
    injectFaccebook3rd(instance, facebookAccountProvider.get());
    injectTwitter3rd(instance, twitterAccountProvider.get());
    injectGoogle3rd(instance, googleAccountProvider.get());
    injectLazyFacebook(instance, DoubleCheck.lazy(facebookLazyProvider));
    injectLazyTwitter(instance, DoubleCheck.lazy(twitterLazyProvider));
    injectLazyGoogle(instance, DoubleCheck.lazy(googleLazyProvider));
    injectMIHttpRequestClient(instance, httpClientProvider.get());
  }

  /**
   * This static creator only stores the providers; injectMembers is the first to call them.
   */
  public static MembersInjector<ThirdPartyLoginAction> create(
      Provider<TokenStore> facebookAccountProvider,
      Provider<TokenStore> twitterAccountProvider,
      Provider<TokenStore> googleAccountProvider,
      Provider<Loginer3rd> facebookLazyProvider,
      Provider<Loginer3rd> twitterLazyProvider,
      Provider<Loginer3rd> googleLazyProvider,
      Provider<HttpClient2> httpClientProvider) {
    return new ThirdPartyLoginActionMembersInjector(
        facebookAccountProvider,
        twitterAccountProvider,
        googleAccountProvider,
        facebookLazyProvider,
        twitterLazyProvider,
        googleLazyProvider,
        httpClientProvider);
  }

  /**
   * Assigns facebookAccount, the store that ThirdLoginCallback updates and clearLoginState clears
   * for code 1.
   */
  public static void injectFaccebook3rd(ThirdPartyLoginAction instance, TokenStore facebookAccount) {
    instance.facebookAccount = facebookAccount;
  }

  public static void injectTwitter3rd(ThirdPartyLoginAction instance, TokenStore twitterAccount) {
    instance.twitterAccount = twitterAccount;
  }

  public static void injectGoogle3rd(ThirdPartyLoginAction instance, TokenStore googleAccount) {
    instance.googleAccount = googleAccount;
  }

  /**
   * Stores the Lazy wrapper rather than a loginer, so the loginer is created when
   * ThirdPartyLoginAction.login calls get().
   */
  public static void injectLazyFacebook(
      ThirdPartyLoginAction instance, Lazy<Loginer3rd> lazyFacebook) {
    instance.lazyFacebook = lazyFacebook;
  }

  public static void injectLazyTwitter(
      ThirdPartyLoginAction instance, Lazy<Loginer3rd> lazyTwitter) {
    instance.lazyTwitter = lazyTwitter;
  }

  public static void injectLazyGoogle(
      ThirdPartyLoginAction instance, Lazy<Loginer3rd> lazyGoogle) {
    instance.lazyGoogle = lazyGoogle;
  }

  /**
   * Sets the client that logout uses for the unbind request and whose timeout it changes before
   * posting.
   */
  public static void injectMIHttpRequestClient(
      ThirdPartyLoginAction instance, HttpClient2 httpClient) {
    instance.httpClient = httpClient;
  }
}

/*
 * Builds MainSiteCookieManager instances for the dependency graph. It first calls
 * newPrivetixCookieManager, which only runs the constructor, then sets the context and client
 * through BaseCookieManagerMembersInjector's static methods. Every call to get builds a new
 * instance and pulls fresh values from both providers, because this class keeps no instance of its
 * own.
 */
package app.cookie.impl;

import android.content.Context;

import dagger.internal.Factory;

import app.core.framework.module.network.HttpClient2;

import javax.inject.Provider;

public final class MainSiteCookieManagerFactory implements Factory<MainSiteCookieManager> {
  private final Provider<Context> contextProvider;

  private final Provider<HttpClient2> requestClientProvider;

  public MainSiteCookieManagerFactory(Provider<Context> contextProvider,
      Provider<HttpClient2> requestClientProvider) {
    this.contextProvider = contextProvider;
    this.requestClientProvider = requestClientProvider;
  }

  @Override
  public MainSiteCookieManager get() {
    return provideInstance(contextProvider, requestClientProvider);
  }

  public static MainSiteCookieManager provideInstance(Provider<Context> contextProvider,
      Provider<HttpClient2> requestClientProvider) {
    // Construction must come first because the two injections write into the created object's
    // fields. The two field writes are independent, so their relative order has no effect.
    MainSiteCookieManager instance = newPrivetixCookieManager();
    BaseCookieManagerMembersInjector.injectContext(instance, contextProvider.get());
    BaseCookieManagerMembersInjector.injectHttpRequestClient(instance, requestClientProvider.get());
    return instance;
  }

  public static MainSiteCookieManagerFactory create(Provider<Context> contextProvider,
      Provider<HttpClient2> requestClientProvider) {
    return new MainSiteCookieManagerFactory(contextProvider, requestClientProvider);
  }

  /**
   * Returns a bare MainSiteCookieManager whose context and client are still null until both are
   * injected.
   */
  public static MainSiteCookieManager newPrivetixCookieManager() {
    return new MainSiteCookieManager();
  }
}

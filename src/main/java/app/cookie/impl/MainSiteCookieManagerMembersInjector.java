/*
 * Injects the context and HTTP client into an existing MainSiteCookieManager. The subclass
 * declares no injected fields of its own, so injectMembers only delegates to
 * BaseCookieManagerMembersInjector's static setters, passing one value from each provider.
 */
package app.cookie.impl;

import android.content.Context;

import dagger.MembersInjector;

import app.core.framework.module.network.HttpClient2;

import javax.inject.Provider;

public final class MainSiteCookieManagerMembersInjector implements MembersInjector<MainSiteCookieManager> {
  private final Provider<Context> contextProvider;

  private final Provider<HttpClient2> requestClientProvider;

  public MainSiteCookieManagerMembersInjector(Provider<Context> contextProvider,
      Provider<HttpClient2> requestClientProvider) {
    this.contextProvider = contextProvider;
    this.requestClientProvider = requestClientProvider;
  }

  public static MembersInjector<MainSiteCookieManager> create(Provider<Context> contextProvider,
      Provider<HttpClient2> requestClientProvider) {
    return new MainSiteCookieManagerMembersInjector(contextProvider, requestClientProvider);
  }

  @Override
  public void injectMembers(MainSiteCookieManager instance) {
    // Each call invokes both providers again, so injecting the same instance twice overwrites its
    // context and client with whatever the providers return then.
    BaseCookieManagerMembersInjector.injectContext(instance, contextProvider.get());
    BaseCookieManagerMembersInjector.injectHttpRequestClient(instance, requestClientProvider.get());
  }
}

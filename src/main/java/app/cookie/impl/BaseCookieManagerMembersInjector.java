/*
 * Fills the two package-private injected fields of a BaseCookieManager from providers.
 * injectMembers takes one value from each provider on every call. The static inject methods are
 * also reused by both subclasses' factories and injectors, so these field assignments live in one
 * place. Whether the Context or client is shared across managers depends on how those providers
 * behave, not on this class.
 */
package app.cookie.impl;

import android.content.Context;

import dagger.MembersInjector;

import app.core.framework.module.network.HttpClient2;

import javax.inject.Provider;

public final class BaseCookieManagerMembersInjector implements MembersInjector<BaseCookieManager> {
  private final Provider<Context> contextProvider;

  private final Provider<HttpClient2> requestClientProvider;

  public BaseCookieManagerMembersInjector(Provider<Context> contextProvider,
      Provider<HttpClient2> requestClientProvider) {
    this.contextProvider = contextProvider;
    this.requestClientProvider = requestClientProvider;
  }

  public static MembersInjector<BaseCookieManager> create(Provider<Context> contextProvider,
      Provider<HttpClient2> requestClientProvider) {
    return new BaseCookieManagerMembersInjector(contextProvider, requestClientProvider);
  }

  @Override
  public void injectMembers(BaseCookieManager instance) {
    injectContext(instance, contextProvider.get());
    injectHttpRequestClient(instance, requestClientProvider.get());
  }

  public static void injectContext(BaseCookieManager instance, Context context) {
    instance.context = context;
  }

  public static void injectHttpRequestClient(BaseCookieManager instance,
      HttpClient2 requestClient) {
    instance.requestClient = requestClient;
  }
}

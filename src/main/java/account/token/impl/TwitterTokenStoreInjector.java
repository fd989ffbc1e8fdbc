/*
 * Injects the context into an existing TwitterTokenStore by reusing the base-class injector, since
 * the context field lives in BaseTokenStore.
 */
package account.token.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwitterTokenStoreInjector implements MembersInjector<TwitterTokenStore> {
  private final Provider<Context> contextProvider;
  
  public TwitterTokenStoreInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
  
  public static MembersInjector<TwitterTokenStore> create(Provider<Context> contextProvider) {
      return new TwitterTokenStoreInjector(contextProvider);
  }
  
  @Override
  public void injectMembers(TwitterTokenStore instance) {
    // Each call fetches a context from the provider and assigns it to this instance.
    BaseTokenStoreInjector.injectContext(instance, contextProvider.get());
  }
}

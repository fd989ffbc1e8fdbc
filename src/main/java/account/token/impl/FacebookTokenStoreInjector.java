/*
 * Injects the context into an existing FacebookTokenStore. It delegates to BaseTokenStoreInjector
 * because the only injected field is declared in the base class.
 */
package account.token.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookTokenStoreInjector implements MembersInjector<FacebookTokenStore> {
  private final Provider<Context> contextProvider;
  
  public FacebookTokenStoreInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
  
  public static MembersInjector<FacebookTokenStore> create(Provider<Context> contextProvider) {
      return new FacebookTokenStoreInjector(contextProvider);
  }
  
  @Override
  public void injectMembers(FacebookTokenStore instance) {
    // A new context is pulled from the provider for each instance injected.
    BaseTokenStoreInjector.injectContext(instance, contextProvider.get());
  }
}

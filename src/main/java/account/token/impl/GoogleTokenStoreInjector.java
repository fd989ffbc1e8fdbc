/*
 * Fills the context of a GoogleTokenStore that was created elsewhere. It reuses
 * BaseTokenStoreInjector because the field belongs to the base class.
 */
package account.token.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleTokenStoreInjector implements MembersInjector<GoogleTokenStore> {
  private final Provider<Context> contextProvider;
  
  public GoogleTokenStoreInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
  
  public static MembersInjector<GoogleTokenStore> create(Provider<Context> contextProvider) {
      return new GoogleTokenStoreInjector(contextProvider);
  }
  
  @Override
  public void injectMembers(GoogleTokenStore instance) {
    // The provider is queried on every call, not once when the injector is created.
    BaseTokenStoreInjector.injectContext(instance, contextProvider.get());
  }
}

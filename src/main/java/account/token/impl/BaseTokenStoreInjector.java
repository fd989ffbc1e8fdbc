/*
 * Sets the package-private context field on any BaseTokenStore, taking a fresh value from the
 * provider on every injectMembers call.
 */
package account.token.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTokenStoreInjector implements MembersInjector<BaseTokenStore> {
  private final Provider<Context> contextProvider;
  
  public BaseTokenStoreInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
  
  public static MembersInjector<BaseTokenStore> create(Provider<Context> contextProvider) {
      return new BaseTokenStoreInjector(contextProvider);
  }
  
  /**
   * Static so that the subclass factories and injectors can reuse it. It sits in this package
   * because the context field has package access only.
   */
  public static void injectContext(BaseTokenStore instance, Context context) {
    instance.context = context;
  }
  
  @Override
  public void injectMembers(BaseTokenStore instance) {
    injectContext(instance, contextProvider.get());
  }
}

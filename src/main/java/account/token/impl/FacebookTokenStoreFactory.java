/*
 * Builds FacebookTokenStore instances. provideInstance constructs a store and then sets its
 * context, and get repeats both steps on every call, so no instance is shared.
 */
package account.token.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookTokenStoreFactory implements Factory<FacebookTokenStore> {
  private final Provider<Context> contextProvider;
  
  public FacebookTokenStoreFactory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }
  
  public static FacebookTokenStoreFactory create(Provider<Context> contextProvider) {
    return new FacebookTokenStoreFactory(contextProvider);
  }
  
  /**
   * The returned store's context stays null until injectContext runs, and every store method
   * passes that field to SpHelper.
   */
  public static FacebookTokenStore newAccountFacebook() {
    return new FacebookTokenStore();
  }
  
  public static FacebookTokenStore provideInstance(Provider<Context> contextProvider) {
    FacebookTokenStore instance = new FacebookTokenStore();
    // The constructor cannot take the context, so it is set afterwards through the shared
    // base-class injector.
    BaseTokenStoreInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
  
  @Override
  public FacebookTokenStore get() {
    return provideInstance(contextProvider);
  }
}

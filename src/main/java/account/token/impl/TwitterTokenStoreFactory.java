/*
 * Produces TwitterTokenStore instances. provideInstance constructs a store and then sets its
 * context, and get calls it each time, so every request yields a new store.
 */
package account.token.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwitterTokenStoreFactory implements Factory<TwitterTokenStore> {
  private final Provider<Context> contextProvider;
  
  public TwitterTokenStoreFactory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }
  
  public static TwitterTokenStoreFactory create(Provider<Context> contextProvider) {
    return new TwitterTokenStoreFactory(contextProvider);
  }
  
  /**
   * The result has no context yet; injectContext must set one before any store method runs.
   */
  public static TwitterTokenStore newAccountTwitter() {
    return new TwitterTokenStore();
  }
  
  public static TwitterTokenStore provideInstance(Provider<Context> contextProvider) {
    TwitterTokenStore instance = new TwitterTokenStore();
    // The context cannot be passed to the constructor, so the base-class injector sets it
    // afterwards.
    BaseTokenStoreInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
  
  @Override
  public TwitterTokenStore get() {
    return provideInstance(contextProvider);
  }
}

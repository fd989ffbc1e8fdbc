/*
 * Creates GoogleTokenStore instances. Each get call constructs a new store and fills in its
 * context before returning it, so callers receive separate objects.
 */
package account.token.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleTokenStoreFactory implements Factory<GoogleTokenStore> {
  private final Provider<Context> contextProvider;
  
  public GoogleTokenStoreFactory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }
  
  public static GoogleTokenStoreFactory create(Provider<Context> contextProvider) {
    return new GoogleTokenStoreFactory(contextProvider);
  }
  
  /**
   * Skips injection, so the context field stays null until BaseTokenStoreInjector.injectContext is
   * called.
   */
  public static GoogleTokenStore newAccountGoogle() {
    return new GoogleTokenStore();
  }
  
  public static GoogleTokenStore provideInstance(Provider<Context> contextProvider) {
    GoogleTokenStore instance = new GoogleTokenStore();
    // This must run before the store is used, because every stored-value access needs the context.
    BaseTokenStoreInjector.injectContext(instance, contextProvider.get());
    return instance;
  }
  
  @Override
  public GoogleTokenStore get() {
    return provideInstance(contextProvider);
  }
}

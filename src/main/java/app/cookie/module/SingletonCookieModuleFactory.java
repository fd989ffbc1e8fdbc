/*
 * Supplies the unqualified CookieManager from SingletonCookieModule by taking a
 * GoplayCookieManager from its provider and passing it through provideCookieManager. The module
 * instance is held and reused, and proxyProvideCookieManager rejects a null result with
 * Preconditions.checkNotNull, so a module method that returns null fails at lookup with that
 * message.
 */
package app.cookie.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.cookie.CookieManager;
import app.cookie.impl.GoplayCookieManager;

import javax.inject.Provider;

public final class SingletonCookieModuleFactory implements Factory<CookieManager> {
  private final SingletonCookieModule module;

  private final Provider<GoplayCookieManager> goplayCookieManagerProvider;

  public SingletonCookieModuleFactory(SingletonCookieModule module,
      Provider<GoplayCookieManager> goplayCookieManagerProvider) {
    this.module = module;
    this.goplayCookieManagerProvider = goplayCookieManagerProvider;
  }

  @Override
  public CookieManager get() {
    return provideInstance(module, goplayCookieManagerProvider);
  }

  public static CookieManager provideInstance(SingletonCookieModule module,
      Provider<GoplayCookieManager> goplayCookieManagerProvider) {
    // The provider is invoked on every get, and this factory keeps no instance of its own.
    return proxyProvideCookieManager(module, goplayCookieManagerProvider.get());
  }

  public static SingletonCookieModuleFactory create(SingletonCookieModule module,
      Provider<GoplayCookieManager> goplayCookieManagerProvider) {
    return new SingletonCookieModuleFactory(module, goplayCookieManagerProvider);
  }

  public static CookieManager proxyProvideCookieManager(SingletonCookieModule instance,
      GoplayCookieManager manager) {
    return Preconditions.checkNotNull(instance.provideCookieManager(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

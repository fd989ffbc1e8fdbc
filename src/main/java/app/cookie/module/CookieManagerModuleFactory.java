/*
 * Supplies the unqualified CookieManager by taking a MainSiteCookieManager from its provider and
 * passing it through CookieManagerModule.provideCookieManager. proxyProvideCookieManager rejects a
 * null result with Preconditions.checkNotNull, so a module method that returns null fails at
 * lookup with that message.
 */
package app.cookie.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.cookie.CookieManager;
import app.cookie.impl.MainSiteCookieManager;

import javax.inject.Provider;

public final class CookieManagerModuleFactory implements Factory<CookieManager> {
  private final CookieManagerModule module;

  private final Provider<MainSiteCookieManager> cookieManagerProvider;

  public CookieManagerModuleFactory(CookieManagerModule module,
      Provider<MainSiteCookieManager> cookieManagerProvider) {
    this.module = module;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public CookieManager get() {
    return provideInstance(module, cookieManagerProvider);
  }

  public static CookieManager provideInstance(CookieManagerModule module,
      Provider<MainSiteCookieManager> cookieManagerProvider) {
    // The provider is invoked on every get, and this factory keeps no instance of its own.
    return proxyProvideCookieManager(module, cookieManagerProvider.get());
  }

  public static CookieManagerModuleFactory create(CookieManagerModule module,
      Provider<MainSiteCookieManager> cookieManagerProvider) {
    return new CookieManagerModuleFactory(module, cookieManagerProvider);
  }

  public static CookieManager proxyProvideCookieManager(CookieManagerModule instance,
      MainSiteCookieManager manager) {
    return Preconditions.checkNotNull(instance.provideCookieManager(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

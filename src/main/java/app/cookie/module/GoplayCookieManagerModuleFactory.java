/*
 * Supplies the GoplayCookieQualifier-tagged CookieManager by taking a GoplayCookieManager from its
 * provider and passing it through CookieManagerModule.provideGoplayCookieManager. The module
 * instance is held and reused, and proxyProvideGoplayCookieManager rejects a null result with
 * Preconditions.checkNotNull, so a module method that returns null fails at lookup with that
 * message.
 */
package app.cookie.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.cookie.CookieManager;
import app.cookie.impl.GoplayCookieManager;

import javax.inject.Provider;

public final class GoplayCookieManagerModuleFactory implements Factory<CookieManager> {
  private final CookieManagerModule module;

  private final Provider<GoplayCookieManager> goplayCookieManagerProvider;

  public GoplayCookieManagerModuleFactory(CookieManagerModule module,
      Provider<GoplayCookieManager> goplayCookieManagerProvider) {
    this.module = module;
    this.goplayCookieManagerProvider = goplayCookieManagerProvider;
  }

  @Override
  public CookieManager get() {
    return provideInstance(module, goplayCookieManagerProvider);
  }

  public static CookieManager provideInstance(CookieManagerModule module,
      Provider<GoplayCookieManager> goplayCookieManagerProvider) {
    // The provider is invoked on every get, and this factory keeps no instance of its own.
    return proxyProvideGoplayCookieManager(module, goplayCookieManagerProvider.get());
  }

  public static GoplayCookieManagerModuleFactory create(CookieManagerModule module,
      Provider<GoplayCookieManager> goplayCookieManagerProvider) {
    return new GoplayCookieManagerModuleFactory(module, goplayCookieManagerProvider);
  }

  public static CookieManager proxyProvideGoplayCookieManager(CookieManagerModule instance,
      GoplayCookieManager manager) {
    return Preconditions.checkNotNull(instance.provideGoplayCookieManager(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

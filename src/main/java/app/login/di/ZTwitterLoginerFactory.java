/*
 * Resolves the Twitter-qualified Loginer3rd for a graph built on LoginerBaseModule. get() calls
 * provideInstance, which asks the provider for a TwitterLoginerBase, passes it to
 * provideILoginer3rd_Twitter and returns it after a null check.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.Loginer3rd;
import app.core.base.account.login.impl.TwitterLoginerBase;

import javax.inject.Provider;

/**
 * Supplies the Twitter-qualified Loginer3rd through LoginerBaseModule. The static proxy method takes a
 * ready TwitterLoginerBase, so it can be called without a Provider.
 */
public final class ZTwitterLoginerFactory implements Factory<Loginer3rd> {
  private final LoginerBaseModule module;

  /**
   * Queried on each get(), so reuse of the TwitterLoginerBase depends on that provider's scope.
   */
  private final Provider<TwitterLoginerBase> providerProvider;

  public ZTwitterLoginerFactory(LoginerBaseModule module, Provider<TwitterLoginerBase> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public Loginer3rd get() {
    return provideInstance(module, providerProvider);
  }

  /**
   * Same as the constructor, and nothing is checked until get() runs.
   */
  public static ZTwitterLoginerFactory create(
      LoginerBaseModule module, Provider<TwitterLoginerBase> provider) {
    return new ZTwitterLoginerFactory(module, provider);
  }

  public static Loginer3rd provideInstance(LoginerBaseModule module, Provider<TwitterLoginerBase> provider) {
    return proxyProvideILoginer3rd_Twitter(module, provider.get());
  }

  public static Loginer3rd proxyProvideILoginer3rd_Twitter(
      LoginerBaseModule instance, TwitterLoginerBase provider) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideILoginer3rd_Twitter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

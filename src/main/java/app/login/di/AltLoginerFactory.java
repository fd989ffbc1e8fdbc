/*
 * Supplies the unqualified ILoginer from AltLoginerModule, where the binding is backed by
 * LoginerImpl. get() fetches the implementation from the provider and returns it through
 * provideILoginer after a null check.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.ILoginer;
import app.core.base.account.login.impl.LoginerImpl;

import javax.inject.Provider;

public final class AltLoginerFactory implements Factory<ILoginer> {
  private final AltLoginerModule module;

  /**
   * Looked up on every get(), so the scoping of LoginerImpl decides whether callers share one
   * object.
   */
  private final Provider<LoginerImpl> providerProvider;

  public AltLoginerFactory(AltLoginerModule module, Provider<LoginerImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ILoginer get() {
    return provideInstance(module, providerProvider);
  }

  public static AltLoginerFactory create(
      AltLoginerModule module, Provider<LoginerImpl> provider) {
    return new AltLoginerFactory(module, provider);
  }

  public static ILoginer provideInstance(AltLoginerModule module, Provider<LoginerImpl> provider) {
    return proxyProvideILoginer(module, provider.get());
  }

  /**
   * Throws NullPointerException if provideILoginer returns null.
   */
  public static ILoginer proxyProvideILoginer(
      AltLoginerModule instance, LoginerImpl provider) {
    return Preconditions.checkNotNull(instance.provideILoginer(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies ILoginerAid from LoginerModule, where the binding is backed by AidLoginer2 rather than
 * the AidLoginer used in AltLoginerModule. get() pulls an AidLoginer2 from the provider and routes
 * it through provideILoginerAid with a null check.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.ILoginerAid;
import app.core.base.account.login.impl.AidLoginer2;

import javax.inject.Provider;

public final class LoginerAidFactory implements Factory<ILoginerAid> {
  private final LoginerModule module;

  /**
   * Asked for an AidLoginer2 on every get().
   */
  private final Provider<AidLoginer2> providerProvider;

  public LoginerAidFactory(LoginerModule module, Provider<AidLoginer2> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ILoginerAid get() {
    return provideInstance(module, providerProvider);
  }

  public static LoginerAidFactory create(LoginerModule module, Provider<AidLoginer2> provider) {
    return new LoginerAidFactory(module, provider);
  }

  public static ILoginerAid provideInstance(LoginerModule module, Provider<AidLoginer2> provider) {
    return proxyProvideILoginerAid(module, provider.get());
  }

  public static ILoginerAid proxyProvideILoginerAid(
      LoginerModule instance, AidLoginer2 provider) {
    // Throws NullPointerException with this message if provideILoginerAid returns null.
    return Preconditions.checkNotNull(instance.provideILoginerAid(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

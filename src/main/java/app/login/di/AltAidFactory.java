/*
 * Supplies ILoginerAid for a graph that uses AltLoginerModule. get() runs provideInstance, which
 * pulls an AidLoginer from the held provider and hands it to the module's provideILoginerAid.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.ILoginerAid;
import app.core.base.account.login.impl.AidLoginer;

import javax.inject.Provider;

public final class AltAidFactory implements Factory<ILoginerAid> {
  private final AltLoginerModule module;

  /**
   * Queried once per get(), and this factory keeps no instance of its own.
   */
  private final Provider<AidLoginer> providerProvider;

  public AltAidFactory(AltLoginerModule module, Provider<AidLoginer> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ILoginerAid get() {
    return provideInstance(module, providerProvider);
  }

  public static AltAidFactory create(
          AltLoginerModule module, Provider<AidLoginer> provider) {
    return new AltAidFactory(module, provider);
  }

  public static ILoginerAid provideInstance(AltLoginerModule module, Provider<AidLoginer> provider) {
    return proxyProvideILoginerAid(module, provider.get());
  }

  public static ILoginerAid proxyProvideILoginerAid(
      AltLoginerModule instance, AidLoginer provider) {
    // Preconditions throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideILoginerAid(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

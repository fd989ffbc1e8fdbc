package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.ILoginer;
import app.core.base.account.login.impl.FacebookLoginer;

import javax.inject.Provider;

/**
 * Provides the unqualified ILoginer from LoginerModule. In this module that interface is backed by
 * FacebookLoginer.
 */
public final class LoginerFactory implements Factory<ILoginer> {
  private final LoginerModule module;

  private final Provider<FacebookLoginer> providerProvider;

  public LoginerFactory(LoginerModule module, Provider<FacebookLoginer> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ILoginer get() {
    return provideInstance(module, providerProvider);
  }

  public static LoginerFactory create(LoginerModule module, Provider<FacebookLoginer> provider) {
    return new LoginerFactory(module, provider);
  }

  public static ILoginer provideInstance(LoginerModule module, Provider<FacebookLoginer> provider) {
    return proxyProvideILoginer(module, provider.get());
  }

  /**
   * Throws NullPointerException if provideILoginer returns null. Otherwise the FacebookLoginer
   * passes through unchanged.
   */
  public static ILoginer proxyProvideILoginer(
      LoginerModule instance, FacebookLoginer provider) {
    return Preconditions.checkNotNull(instance.provideILoginer(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

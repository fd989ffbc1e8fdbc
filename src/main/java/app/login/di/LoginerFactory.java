package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.ILoginer;
import app.core.base.account.login.impl.LoginerImpl;

import javax.inject.Provider;

/**
 * Provides the unqualified ILoginer from LoginerModule. In this module that interface is backed by
 * LoginerImpl.
 */
public final class LoginerFactory implements Factory<ILoginer> {
  private final LoginerModule module;

  private final Provider<LoginerImpl> providerProvider;

  public LoginerFactory(LoginerModule module, Provider<LoginerImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ILoginer get() {
    return provideInstance(module, providerProvider);
  }

  public static LoginerFactory create(LoginerModule module, Provider<LoginerImpl> provider) {
    return new LoginerFactory(module, provider);
  }

  public static ILoginer provideInstance(LoginerModule module, Provider<LoginerImpl> provider) {
    return proxyProvideILoginer(module, provider.get());
  }

  /**
   * Throws NullPointerException if provideILoginer returns null. Otherwise the LoginerImpl
   * passes through unchanged.
   */
  public static ILoginer proxyProvideILoginer(
      LoginerModule instance, LoginerImpl provider) {
    return Preconditions.checkNotNull(instance.provideILoginer(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

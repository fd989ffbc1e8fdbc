/*
 * Supplies ILoginer3rdAlt from LoginerModule. get() takes a LoginerThirdImpl from the provider,
 * hands it to provideILoginer3rd and returns the result after a null check.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.ILoginer3rdAlt;
import app.core.base.account.login.impl.LoginerThirdImpl;

import javax.inject.Provider;

/**
 * Both module graphs bind ILoginer3rdAlt to LoginerThirdImpl, so this factory and
 * AltLoginerThirdFactory differ only in the module type they hold.
 */
public final class LoginerThirdFactory implements Factory<ILoginer3rdAlt> {
  private final LoginerModule module;

  private final Provider<LoginerThirdImpl> providerProvider;

  public LoginerThirdFactory(LoginerModule module, Provider<LoginerThirdImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ILoginer3rdAlt get() {
    return provideInstance(module, providerProvider);
  }

  public static LoginerThirdFactory create(
      LoginerModule module, Provider<LoginerThirdImpl> provider) {
    return new LoginerThirdFactory(module, provider);
  }

  public static ILoginer3rdAlt provideInstance(LoginerModule module, Provider<LoginerThirdImpl> provider) {
    return proxyProvideILoginer3rd(module, provider.get());
  }

  public static ILoginer3rdAlt proxyProvideILoginer3rd(
      LoginerModule instance, LoginerThirdImpl provider) {
    // Throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(instance.provideILoginer3rd(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

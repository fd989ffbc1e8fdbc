/*
 * Supplies ILoginer3rdAlt from AltLoginerModule. get() takes a LoginerThirdImpl from the provider,
 * passes it to provideILoginer3rd and returns the result after a null check.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.ILoginer3rdAlt;
import app.core.base.account.login.impl.LoginerThirdImpl;

import javax.inject.Provider;

/**
 * Typed as a Factory of ILoginer3rdAlt, the unqualified key, unlike the qualified ILoginer3rd
 * factories.
 */
public final class AltLoginerThirdFactory implements Factory<ILoginer3rdAlt> {
  private final AltLoginerModule module;

  private final Provider<LoginerThirdImpl> providerProvider;

  public AltLoginerThirdFactory(AltLoginerModule module, Provider<LoginerThirdImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ILoginer3rdAlt get() {
    return provideInstance(module, providerProvider);
  }

  /**
   * Static helper equivalent to calling the constructor.
   */
  public static AltLoginerThirdFactory create(
          AltLoginerModule module, Provider<LoginerThirdImpl> provider) {
    return new AltLoginerThirdFactory(module, provider);
  }

  public static ILoginer3rdAlt provideInstance(AltLoginerModule module, Provider<LoginerThirdImpl> provider) {
    return proxyProvideILoginer3rd(module, provider.get());
  }

  public static ILoginer3rdAlt proxyProvideILoginer3rd(
      AltLoginerModule instance, LoginerThirdImpl provider) {
    // The message is only seen if the module method returns null, which triggers a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideILoginer3rd(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

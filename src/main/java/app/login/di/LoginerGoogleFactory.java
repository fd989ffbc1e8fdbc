/*
 * Supplies the Google-qualified ILoginer3rd from LoginerModule, backed here by GoogleLoginerB
 * instead of the GoogleLoginer that AltLoginerModule uses. Each get() fetches one from the
 * provider and runs it through provideILoginer3rd_Google with a null check.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.ILoginer3rd;
import app.core.base.account.login.impl.GoogleLoginerB;

import javax.inject.Provider;

public final class LoginerGoogleFactory implements Factory<ILoginer3rd> {
  private final LoginerModule module;

  /**
   * Queried anew on every get(), so reuse depends on how GoogleLoginerB is provided.
   */
  private final Provider<GoogleLoginerB> providerProvider;

  public LoginerGoogleFactory(LoginerModule module, Provider<GoogleLoginerB> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ILoginer3rd get() {
    return provideInstance(module, providerProvider);
  }

  public static LoginerGoogleFactory create(
      LoginerModule module, Provider<GoogleLoginerB> provider) {
    return new LoginerGoogleFactory(module, provider);
  }

  public static ILoginer3rd provideInstance(LoginerModule module, Provider<GoogleLoginerB> provider) {
    return proxyProvideILoginer3rd_Google(module, provider.get());
  }

  public static ILoginer3rd proxyProvideILoginer3rd_Google(
      LoginerModule instance, GoogleLoginerB provider) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideILoginer3rd_Google(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

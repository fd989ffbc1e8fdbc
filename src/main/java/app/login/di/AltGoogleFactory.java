/*
 * Supplies the Google-qualified ILoginer3rd from AltLoginerModule. Each get() asks the
 * GoogleLoginer provider again, runs provideILoginer3rd_Google on the result and returns it after
 * a null check.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.ILoginer3rd;
import app.core.base.account.login.impl.GoogleLoginer;

import javax.inject.Provider;

public final class AltGoogleFactory implements Factory<ILoginer3rd> {
  private final AltLoginerModule module;

  private final Provider<GoogleLoginer> providerProvider;

  public AltGoogleFactory(AltLoginerModule module, Provider<GoogleLoginer> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ILoginer3rd get() {
    return provideInstance(module, providerProvider);
  }

  public static AltGoogleFactory create(
      AltLoginerModule module, Provider<GoogleLoginer> provider) {
    return new AltGoogleFactory(module, provider);
  }

  /**
   * The provider is queried before the module method runs, so an exception from building the
   * GoogleLoginer surfaces here.
   */
  public static ILoginer3rd provideInstance(AltLoginerModule module, Provider<GoogleLoginer> provider) {
    return proxyProvideILoginer3rd_Google(module, provider.get());
  }

  public static ILoginer3rd proxyProvideILoginer3rd_Google(
      AltLoginerModule instance, GoogleLoginer provider) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideILoginer3rd_Google(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

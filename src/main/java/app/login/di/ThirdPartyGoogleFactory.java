/*
 * Supplies the Google-qualified Loginer3rd from ThirdPartyLoginModule. Each get() takes a
 * GoogleThirdLoginer from the provider, passes it to provideILoginer3rd_Google and returns the
 * result only if it is non-null.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.Loginer3rd;
import app.core.base.account.login.impl.GoogleThirdLoginer;

import javax.inject.Provider;

public final class ThirdPartyGoogleFactory implements Factory<Loginer3rd> {
  private final ThirdPartyLoginModule module;

  /**
   * Not cached, so whether the same GoogleThirdLoginer comes back depends on the provider's scope.
   */
  private final Provider<GoogleThirdLoginer> providerProvider;

  public ThirdPartyGoogleFactory(ThirdPartyLoginModule module, Provider<GoogleThirdLoginer> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public Loginer3rd get() {
    return provideInstance(module, providerProvider);
  }

  public static ThirdPartyGoogleFactory create(
      ThirdPartyLoginModule module, Provider<GoogleThirdLoginer> provider) {
    return new ThirdPartyGoogleFactory(module, provider);
  }

  public static Loginer3rd provideInstance(ThirdPartyLoginModule module, Provider<GoogleThirdLoginer> provider) {
    return proxyProvideILoginer3rd_Google(module, provider.get());
  }

  /**
   * Takes a ready instance, so it can be called without any Provider.
   */
  public static Loginer3rd proxyProvideILoginer3rd_Google(
      ThirdPartyLoginModule instance, GoogleThirdLoginer provider) {
    // A null result raises NullPointerException.
    return Preconditions.checkNotNull(instance.provideILoginer3rd_Google(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

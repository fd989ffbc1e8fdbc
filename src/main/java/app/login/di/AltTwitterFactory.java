/*
 * Supplies the Twitter-qualified ILoginer3rd from AltLoginerModule. Each get() draws a
 * TwitterLoginer from the provider, passes it to provideILoginer3rd_Twitter, and checks the result
 * for null before returning it.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.ILoginer3rd;
import app.core.base.account.login.impl.TwitterLoginer;

import javax.inject.Provider;

public final class AltTwitterFactory implements Factory<ILoginer3rd> {
  private final AltLoginerModule module;

  /**
   * Not cached; every get() calls it once.
   */
  private final Provider<TwitterLoginer> providerProvider;

  public AltTwitterFactory(AltLoginerModule module, Provider<TwitterLoginer> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ILoginer3rd get() {
    return provideInstance(module, providerProvider);
  }

  public static AltTwitterFactory create(
      AltLoginerModule module, Provider<TwitterLoginer> provider) {
    return new AltTwitterFactory(module, provider);
  }

  /**
   * Static so other code can build the binding without creating a factory object.
   */
  public static ILoginer3rd provideInstance(AltLoginerModule module, Provider<TwitterLoginer> provider) {
    return proxyProvideILoginer3rd_Twitter(module, provider.get());
  }

  public static ILoginer3rd proxyProvideILoginer3rd_Twitter(
      AltLoginerModule instance, TwitterLoginer provider) {
    // Rejects a null from the module with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideILoginer3rd_Twitter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the Twitter-qualified Loginer3rd from ThirdPartyLoginModule. get() draws a
 * TwitterThirdLoginer from the provider, hands it to provideILoginer3rd_Twitter and returns the
 * result after checking it is non-null.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.Loginer3rd;
import app.core.base.account.login.impl.TwitterThirdLoginer;

import javax.inject.Provider;

public final class ThirdPartyTwitterFactory implements Factory<Loginer3rd> {
  private final ThirdPartyLoginModule module;

  /**
   * Called once per get().
   */
  private final Provider<TwitterThirdLoginer> providerProvider;

  public ThirdPartyTwitterFactory(ThirdPartyLoginModule module, Provider<TwitterThirdLoginer> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public Loginer3rd get() {
    return provideInstance(module, providerProvider);
  }

  public static ThirdPartyTwitterFactory create(
      ThirdPartyLoginModule module, Provider<TwitterThirdLoginer> provider) {
    return new ThirdPartyTwitterFactory(module, provider);
  }

  /**
   * The provider lookup happens before the module call, so exceptions from building the
   * TwitterThirdLoginer propagate from here.
   */
  public static Loginer3rd provideInstance(ThirdPartyLoginModule module, Provider<TwitterThirdLoginer> provider) {
    return proxyProvideILoginer3rd_Twitter(module, provider.get());
  }

  public static Loginer3rd proxyProvideILoginer3rd_Twitter(
      ThirdPartyLoginModule instance, TwitterThirdLoginer provider) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideILoginer3rd_Twitter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the Facebook-qualified Loginer3rd from ThirdPartyLoginModule, which is a different
 * interface from the ILoginer3rd the Loginer modules bind. get() obtains a FacebookThirdLoginer
 * from the provider, runs it through provideILoginer3rd_Facebook and returns it after a null
 * check.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.Loginer3rd;
import app.core.base.account.login.impl.FacebookThirdLoginer;

import javax.inject.Provider;

public final class ThirdPartyFacebookFactory implements Factory<Loginer3rd> {
  private final ThirdPartyLoginModule module;

  /**
   * Asked for a FacebookThirdLoginer on every get().
   */
  private final Provider<FacebookThirdLoginer> providerProvider;

  public ThirdPartyFacebookFactory(ThirdPartyLoginModule module, Provider<FacebookThirdLoginer> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public Loginer3rd get() {
    return provideInstance(module, providerProvider);
  }

  /**
   * Equivalent to the constructor, and neither argument is checked for null here.
   */
  public static ThirdPartyFacebookFactory create(
      ThirdPartyLoginModule module, Provider<FacebookThirdLoginer> provider) {
    return new ThirdPartyFacebookFactory(module, provider);
  }

  public static Loginer3rd provideInstance(ThirdPartyLoginModule module, Provider<FacebookThirdLoginer> provider) {
    return proxyProvideILoginer3rd_Facebook(module, provider.get());
  }

  public static Loginer3rd proxyProvideILoginer3rd_Facebook(
      ThirdPartyLoginModule instance, FacebookThirdLoginer provider) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideILoginer3rd_Facebook(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

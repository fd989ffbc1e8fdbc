/*
 * Supplies the ILoginer3rd that AltLoginerModule marks with FacebookQualifier. get() fetches a
 * FacebookLoginer2 from the provider, passes it through provideILoginer3rd_Facebook, then checks
 * the result for null.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.ILoginer3rd;
import app.core.base.account.login.impl.FacebookLoginer2;

import javax.inject.Provider;

public final class AltFacebookFactory implements Factory<ILoginer3rd> {
  private final AltLoginerModule module;

  private final Provider<FacebookLoginer2> providerProvider;

  /**
   * Both arguments are stored unchecked, so a null module or provider surfaces as a
   * NullPointerException only when get() runs.
   */
  public AltFacebookFactory(AltLoginerModule module, Provider<FacebookLoginer2> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ILoginer3rd get() {
    return provideInstance(module, providerProvider);
  }

  public static AltFacebookFactory create(
      AltLoginerModule module, Provider<FacebookLoginer2> provider) {
    return new AltFacebookFactory(module, provider);
  }

  public static ILoginer3rd provideInstance(AltLoginerModule module, Provider<FacebookLoginer2> provider) {
    return proxyProvideILoginer3rd_Facebook(module, provider.get());
  }

  /**
   * Takes a ready FacebookLoginer2, so callers already holding an instance can skip the provider.
   */
  public static ILoginer3rd proxyProvideILoginer3rd_Facebook(
      AltLoginerModule instance, FacebookLoginer2 provider) {
    return Preconditions.checkNotNull(instance.provideILoginer3rd_Facebook(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

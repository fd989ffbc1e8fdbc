/*
 * Works like the ThirdParty factories but against LoginerBaseModule and FacebookLoginerBase. get()
 * delegates to provideInstance, which fetches the FacebookLoginerBase, passes it to the module's
 * provideILoginer3rd_Facebook and then rejects a null result.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.Loginer3rd;
import app.core.base.account.login.impl.FacebookLoginerBase;

import javax.inject.Provider;

/**
 * Supplies the Facebook-qualified Loginer3rd through LoginerBaseModule. Each get() asks the provider
 * again, so whether an instance is reused depends on how that provider is scoped.
 */
public final class ZFacebookLoginerFactory implements Factory<Loginer3rd> {
  private final LoginerBaseModule module;

  /**
   * Each call to get() invokes this once, before the module method.
   */
  private final Provider<FacebookLoginerBase> providerProvider;

  public ZFacebookLoginerFactory(LoginerBaseModule module, Provider<FacebookLoginerBase> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public Loginer3rd get() {
    return provideInstance(module, providerProvider);
  }

  /**
   * Equivalent to the constructor. The arguments are stored without checks, so a null module or
   * provider fails only when get() runs.
   */
  public static ZFacebookLoginerFactory create(
      LoginerBaseModule module, Provider<FacebookLoginerBase> provider) {
    return new ZFacebookLoginerFactory(module, provider);
  }

  public static Loginer3rd provideInstance(LoginerBaseModule module, Provider<FacebookLoginerBase> provider) {
    return proxyProvideILoginer3rd_Facebook(module, provider.get());
  }

  public static Loginer3rd proxyProvideILoginer3rd_Facebook(
      LoginerBaseModule instance, FacebookLoginerBase provider) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideILoginer3rd_Facebook(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

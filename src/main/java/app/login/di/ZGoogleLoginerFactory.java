/*
 * Resolves the Google-qualified Loginer3rd. get() calls provideInstance, which hands the
 * GoogleLoginerBase to LoginerBaseModule's provideILoginer3rd_Google and returns the result only
 * if it is non-null. No instance is kept between calls.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.Loginer3rd;
import app.core.base.account.login.impl.GoogleLoginerBase;

import javax.inject.Provider;

/**
 * Supplies the Google-qualified Loginer3rd through LoginerBaseModule. The GoogleLoginerBase is fetched
 * from its provider on every get(), before the module method runs.
 */
public final class ZGoogleLoginerFactory implements Factory<Loginer3rd> {
  /**
   * Every get() shares this module instance and invokes its method once per call.
   */
  private final LoginerBaseModule module;

  private final Provider<GoogleLoginerBase> providerProvider;

  public ZGoogleLoginerFactory(LoginerBaseModule module, Provider<GoogleLoginerBase> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public Loginer3rd get() {
    return provideInstance(module, providerProvider);
  }

  public static ZGoogleLoginerFactory create(
      LoginerBaseModule module, Provider<GoogleLoginerBase> provider) {
    return new ZGoogleLoginerFactory(module, provider);
  }

  public static Loginer3rd provideInstance(LoginerBaseModule module, Provider<GoogleLoginerBase> provider) {
    return proxyProvideILoginer3rd_Google(module, provider.get());
  }

  /**
   * Can be used directly with an instance already in hand, skipping the Provider.
   */
  public static Loginer3rd proxyProvideILoginer3rd_Google(
      LoginerBaseModule instance, GoogleLoginerBase provider) {
    // Throws NullPointerException carrying this message on a null result.
    return Preconditions.checkNotNull(instance.provideILoginer3rd_Google(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

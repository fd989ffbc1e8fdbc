/*
 * Supplies the Facebook-qualified ILoginer3rd from LoginerModule. get() pulls a FacebookLoginer2
 * from the provider, passes it to provideILoginer3rd_Facebook and returns the result once it is
 * known to be non-null. AltFacebookFactory does the same against AltLoginerModule.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.ILoginer3rd;
import app.core.base.account.login.impl.FacebookLoginer2;

import javax.inject.Provider;

public final class LoginerFacebookFactory implements Factory<ILoginer3rd> {
  private final LoginerModule module;

  private final Provider<FacebookLoginer2> providerProvider;

  public LoginerFacebookFactory(LoginerModule module, Provider<FacebookLoginer2> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ILoginer3rd get() {
    return provideInstance(module, providerProvider);
  }

  /**
   * Same as the constructor, and the fields are stored without null checks.
   */
  public static LoginerFacebookFactory create(
      LoginerModule module, Provider<FacebookLoginer2> provider) {
    return new LoginerFacebookFactory(module, provider);
  }

  public static ILoginer3rd provideInstance(LoginerModule module, Provider<FacebookLoginer2> provider) {
    return proxyProvideILoginer3rd_Facebook(module, provider.get());
  }

  public static ILoginer3rd proxyProvideILoginer3rd_Facebook(
      LoginerModule instance, FacebookLoginer2 provider) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideILoginer3rd_Facebook(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

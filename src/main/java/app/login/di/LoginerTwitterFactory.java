/*
 * Supplies the Twitter-qualified ILoginer3rd from LoginerModule. get() asks the provider for a
 * TwitterLoginer, passes it through provideILoginer3rd_Twitter and returns it once it is checked
 * as non-null.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.base.account.login.ILoginer3rd;
import app.core.base.account.login.impl.TwitterLoginer;

import javax.inject.Provider;

public final class LoginerTwitterFactory implements Factory<ILoginer3rd> {
  private final LoginerModule module;

  /**
   * Called once per get(), and no instance is kept here.
   */
  private final Provider<TwitterLoginer> providerProvider;

  public LoginerTwitterFactory(LoginerModule module, Provider<TwitterLoginer> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ILoginer3rd get() {
    return provideInstance(module, providerProvider);
  }

  public static LoginerTwitterFactory create(
      LoginerModule module, Provider<TwitterLoginer> provider) {
    return new LoginerTwitterFactory(module, provider);
  }

  /**
   * The provider runs before the module method, so its exceptions propagate first.
   */
  public static ILoginer3rd provideInstance(LoginerModule module, Provider<TwitterLoginer> provider) {
    return proxyProvideILoginer3rd_Twitter(module, provider.get());
  }

  public static ILoginer3rd proxyProvideILoginer3rd_Twitter(
      LoginerModule instance, TwitterLoginer provider) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideILoginer3rd_Twitter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

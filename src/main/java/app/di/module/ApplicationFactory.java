/*
 * Factory adapting AppModule.provideApplication to a Provider. get checks the result and throws
 * NullPointerException on null, while proxyProvideApplication calls the module directly without
 * the check. Neither caches, so AppComponent wraps this factory in DoubleCheck to keep one
 * Application.
 */
package app.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;
  
  public ApplicationFactory(AppModule module) {
    this.module = module;
  }
  
  public static Factory<Application> create(AppModule module) {
    return new ApplicationFactory(module);
  }
  
  /**
   * Proxies {@link AppModule#provideApplication()}.
   */
  public static Application proxyProvideApplication(AppModule instance) {
    return instance.provideApplication();
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

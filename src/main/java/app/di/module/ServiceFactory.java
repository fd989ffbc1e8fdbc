/*
 * Factory serving ServiceModule.provideService as a Provider. get calls the module each time and
 * throws NullPointerException on a null Service; ServiceComponent adds the caching.
 */
package app.di.module;

import android.app.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<Service> {
  private final ServiceModule module;
  
  public ServiceFactory(ServiceModule module) {
    this.module = module;
  }
  
  public static Factory<Service> create(ServiceModule module) {
    return new ServiceFactory(module);
  }

  @Override
  public Service get() {
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.json.api.IGsonManager;
import app.json.gson.GsonManager;

import javax.inject.Provider;

/**
 * Supplies IGsonManager by routing a GsonManager through the module's binding method.
 */
public final class GsonManagerFactory implements Factory<IGsonManager> {
  private final ServiceProvidersModule module;
  private final Provider<GsonManager> gsonManagerProvider;
  
  public GsonManagerFactory(ServiceProvidersModule module, Provider<GsonManager> gsonManagerProvider) {
    this.module = module;
    this.gsonManagerProvider = gsonManagerProvider;
  }
  
  public static Factory<IGsonManager> create(ServiceProvidersModule module, Provider<GsonManager> gsonManagerProvider) {
    return new GsonManagerFactory(module, gsonManagerProvider);
  }

  @Override
  public IGsonManager get() {
    // Takes a GsonManager from the provider on each call; null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideIGsonManager(gsonManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Factory that exposes the JsonParseTask from its Provider as a JsonParseManager, through
 * ServiceProvidersModule.provideIGsonManager. It holds no instance itself, so whether get returns
 * the same manager each time depends on the given Provider or on an outer wrapper.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.data.json.parser.JsonParseManager;
import app.core.data.json.task.JsonParseTask;

import javax.inject.Provider;

public final class GsonManagerFactory implements Factory<JsonParseManager> {
  private final ServiceProvidersModule module;
  /**
   * Despite its name, this supplies the JsonParseTask implementation, not a manager.
   */
  private final Provider<JsonParseTask> gsonManagerProvider;
  
  public GsonManagerFactory(ServiceProvidersModule module, Provider<JsonParseTask> gsonManagerProvider) {
    this.module = module;
    this.gsonManagerProvider = gsonManagerProvider;
  }
  
  public static Factory<JsonParseManager> create(ServiceProvidersModule module, Provider<JsonParseTask> gsonManagerProvider) {
    return new GsonManagerFactory(module, gsonManagerProvider);
  }

  @Override
  public JsonParseManager get() {
    // Takes a JsonParseTask from the provider on each call; null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideIGsonManager(gsonManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

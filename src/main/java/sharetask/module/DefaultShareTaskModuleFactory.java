/*
 * Supplies ITaskConfig by calling DefaultShareTaskModule's provide method on each get and
 * rejecting a null result. It keeps no cache, so every get builds and initializes a new config.
 * Singleton reuse comes from a wrapper such as the DoubleCheck in DaggerTaskQueueComponent.
 */
package sharetask.module;

import com.privetix.framework.tools.taskqueue.ITaskConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultShareTaskModuleFactory implements Factory<ITaskConfig> {
  private final DefaultShareTaskModule module;

  public DefaultShareTaskModuleFactory(DefaultShareTaskModule module) {
    this.module = module;
  }

  @Override
  public ITaskConfig get() {
    return provideInstance(module);
  }

  public static ITaskConfig provideInstance(DefaultShareTaskModule module) {
    return proxyProvideShareTaskBuilder(module);
  }

  public static DefaultShareTaskModuleFactory create(DefaultShareTaskModule module) {
    return new DefaultShareTaskModuleFactory(module);
  }

  public static ITaskConfig proxyProvideShareTaskBuilder(DefaultShareTaskModule instance) {
    return Preconditions.checkNotNull(
        instance.provideShareTaskBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies ITaskConfig by calling TestShareTaskModule's provide method on each get and rejecting
 * null. Nothing is cached, so each get builds and initializes a fresh TestShareTaskConfig. Reuse
 * needs an outside wrapper such as DoubleCheck.
 */
package sharetask.module;

import com.privetix.framework.tools.taskqueue.ITaskConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestShareTaskModuleFactory implements Factory<ITaskConfig> {
  private final TestShareTaskModule module;

  public TestShareTaskModuleFactory(TestShareTaskModule module) {
    this.module = module;
  }

  @Override
  public ITaskConfig get() {
    return provideInstance(module);
  }

  public static ITaskConfig provideInstance(TestShareTaskModule module) {
    return proxyProvideShareTaskBuilder(module);
  }

  public static TestShareTaskModuleFactory create(TestShareTaskModule module) {
    return new TestShareTaskModuleFactory(module);
  }

  public static ITaskConfig proxyProvideShareTaskBuilder(TestShareTaskModule instance) {
    return Preconditions.checkNotNull(
        instance.provideShareTaskBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

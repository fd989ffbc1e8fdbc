/*
 * Implements TaskQueueComponent by filling a TaskQueue's task config field from a provider that is
 * set up once per component. The Builder supplies a DefaultShareTaskModule and creates one when
 * none was set. initialize wraps that module's factory in DoubleCheck, so every inject call on the
 * same component shares one ITaskConfig.
 */
package taskqueue.component;

import com.privetix.framework.tools.taskqueue.ITaskConfig;
import com.privetix.system.beans.taskqueue.impl.TaskQueue;
import com.privetix.system.beans.taskqueue.impl.TaskQueue_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sharetask.module.DefaultShareTaskModule;
import sharetask.module.DefaultShareTaskModuleFactory;
import app.taskqueue.di.TaskQueueModule;

public final class DaggerTaskQueueComponent implements TaskQueueComponent {
  private Provider<ITaskConfig> taskConfigProvider;

  private DaggerTaskQueueComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static TaskQueueComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first config it builds, so DefaultShareTaskConfig.init runs at most
    // once per component instance.
    this.taskConfigProvider =
        DoubleCheck.provider(DefaultShareTaskModuleFactory.create(builder.taskConfigModule));
  }

  @Override
  public void inject(TaskQueue taskQueue) {
    injectTaskQueue(taskQueue);
  }

  private TaskQueue injectTaskQueue(TaskQueue instance) {
    // Two TaskQueue objects injected through the same component receive the same config object.
    TaskQueue_MembersInjector.injectTaskConfig(instance, taskConfigProvider.get());
    return instance;
  }

  public static final class Builder {
    private DefaultShareTaskModule taskConfigModule;

    private Builder() {}

    public TaskQueueComponent build() {
      // A module passed through taskConfigModule is kept; otherwise a default one is made here.
      if (taskConfigModule == null) {
        this.taskConfigModule = new DefaultShareTaskModule();
      }
      return new DaggerTaskQueueComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder taskQueueModule(TaskQueueModule taskQueueModule) {
      // Only checks for null; the argument is not stored.
      Preconditions.checkNotNull(taskQueueModule);
      return this;
    }

    public Builder taskConfigModule(DefaultShareTaskModule taskConfigModule) {
      this.taskConfigModule = Preconditions.checkNotNull(taskConfigModule);
      return this;
    }
  }
}

/*
 * Dagger module with no bindings of its own; it only includes GoplayShareTaskModule.
 */
package app.taskqueue.di;

import dagger.Module;
import sharetask.module.GoplayShareTaskModule;

@Module(
        includes = GoplayShareTaskModule.class
)
public class TaskQueueModule {
}

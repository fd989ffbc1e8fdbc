/*
 * Singleton-scoped component that declares TaskQueueModule; its one method injects dependencies
 * into an existing TaskQueue.
 */
package taskqueue.component;

import com.privetix.system.beans.taskqueue.impl.TaskQueue;

import dagger.Component;

import javax.inject.Singleton;

import app.taskqueue.di.TaskQueueModule;

@Singleton
@Component(modules = {
        TaskQueueModule.class,
})
public interface TaskQueueComponent {
    void inject(TaskQueue taskQueue);
}

/*
 * Fluent ITaskQueue builder: setters return the builder for chaining, and build needs a Context.
 */
package taskqueue.api;

import android.content.Context;

import com.privetix.framework.tools.taskqueue.ITaskQueue;

/**
 * 任务队列Builder
 */
public interface TaskQueueBuilder {
    ITaskQueue build(Context context);

    TaskQueueBuilder setDescription(String description);

    TaskQueueBuilder setId(int id);
}

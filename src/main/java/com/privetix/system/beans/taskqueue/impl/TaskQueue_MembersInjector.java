package com.privetix.system.beans.taskqueue.impl;

import com.privetix.framework.tools.taskqueue.ITaskConfig;

/**
 * Fills TaskQueue's injected task-type configuration (for DaggerTaskQueueComponent).
 */
public final class TaskQueue_MembersInjector {
    private TaskQueue_MembersInjector() {
    }

    public static void injectTaskConfig(TaskQueue instance, ITaskConfig taskConfig) {
        instance.taskConfig = taskConfig;
    }
}

package com.privetix.framework.tools.taskqueue.abs;

import android.util.SparseArray;

import com.privetix.framework.tools.taskqueue.ITaskConfig;
import com.privetix.framework.tools.taskqueue.Task;

import java.util.HashMap;

/**
 * A task-type table that subclasses fill in init() with setTaskMap. A class or type not registered
 * gives type 0 or a null class.
 */
public abstract class AbsTaskConfig implements ITaskConfig {
    private final SparseArray<Class<? extends Task>> taskClasses = new SparseArray<>();
    private final HashMap<Class<? extends Task>, Integer> taskTypes = new HashMap<>();

    public abstract void init();

    @Override
    public Class<? extends Task> getTaskClass(int type) {
        return taskClasses.get(type);
    }

    @Override
    public int getTaskType(Class<? extends Task> taskClass) {
        Integer type = taskTypes.get(taskClass);
        return type == null ? 0 : type;
    }

    @Override
    public void setTaskMap(int type, Class<? extends Task> taskClass) {
        taskClasses.put(type, taskClass);
        taskTypes.put(taskClass, type);
    }
}

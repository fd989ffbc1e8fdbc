/*
 * Keeps a two-way mapping between integer task types and Task classes. setTaskMap fills a
 * SparseArray keyed by type and a HashMap keyed by class together, so each lookup direction needs
 * only one call.
 */
package app.task.base;

import android.util.SparseArray;

import task.api.Task;
import task.api.TaskTypeMap;

import java.util.HashMap;

/**
 * 任务类型注册表，用于管理任务类名与类型的转换。
 */
public abstract class TaskTypeRegistry implements TaskTypeMap {
    protected SparseArray<Class<? extends Task>> taskClasses = new SparseArray<Class<? extends Task>>();
    protected HashMap<Class<? extends Task>, Integer> taskTypes = new HashMap<Class<? extends Task>, Integer>();

    /**
     * 根据类型，返回类名
     */
    @Override
    public Class<? extends Task> getTaskClass(int type) {
        // An unregistered type gives null.
        return taskClasses.get(type);
    }

    /**
     * 根据类名，返回类型
     *
     * @param aplibTask 任务类
     */
    @Override
    public int getTaskType(Class<? extends Task> aplibTask) {
        Integer i = taskTypes.get(aplibTask);
        // Unboxing throws NullPointerException when the class was never registered.
        return i.intValue();
    }

    /**
     * 注册任务类型与任务类的对应关系。
     */
    @Override
    public void setTaskMap(int type, Class<? extends Task> aplibTask) {
        // Registering a type again with a new class leaves the old class still mapped to that type
        // in taskTypes.
        taskClasses.put(type, aplibTask);
        taskTypes.put(aplibTask, Integer.valueOf(type));
    }
}

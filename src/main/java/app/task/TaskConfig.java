/*
 * Holds process-wide static settings: the TaskTypeMap that maps task classes to types, and the
 * database name, which defaults to "aplib_task". TaskQueue2 reads the map in its constructors, so
 * set it before creating queues.
 */
package app.task;

import task.api.TaskTypeMap;

/**
 * 任务管理器配置信息
 */
public class TaskConfig {
    /**
     * Stays null until setTaskConfig is called. TaskQueue2 then uses type 0.
     */
    private static TaskTypeMap taskConfig;
    private static String taskDatabaseName = "aplib_task";
    public static TaskTypeMap getTaskConfig() {
        return taskConfig;
    }
    public static String getTaskDatabaseName() {
        return taskDatabaseName;
    }
    public static void setTaskConfig(TaskTypeMap taskConfig) {
        TaskConfig.taskConfig = taskConfig;
    }
    public static void setTaskDatabaseName(String taskDatabaseName) {
        TaskConfig.taskDatabaseName = taskDatabaseName;
    }
}

package com.privetix.framework.tools.taskqueue;

import task.impl.TaskRecord;

/**
 * One stored row of a task queue (TaskQueueDbHelper): the same record as the task library's.
 */
public class TaskParameter extends TaskRecord {

    public TaskParameter(int id, int type, int status, float weight, String description, String className) {
        super(id, type, status, weight, description, className);
    }

    public TaskParameter() {
    }

    @Override
    public String toString() {
        return "TaskParameter{id=" + id + ", type=" + type + ", status=" + status + ", weight=" + weight
                + ", description=" + description + ", className=" + className + "}";
    }
}

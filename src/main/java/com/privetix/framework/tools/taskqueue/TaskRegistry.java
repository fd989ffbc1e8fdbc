/*
 * Two-way mapping between integer task type codes and Task implementation classes, filled by
 * setTaskMap.
 */
package com.privetix.framework.tools.taskqueue;

public interface TaskRegistry {
	public Class<? extends Task> getTaskClass(int type);
	
	public int getTaskType(Class<? extends Task> taskClass);

	public void setTaskMap(int type, Class<? extends Task> taskClass);
}

package com.privetix.framework.tools.taskqueue;

import android.content.Context;

/**
 * The type set here picks the Task class; setters return the builder for chaining.
 */
public interface TaskBuilder {
	/**
	 * 任务的类型标识，根据该值确定生成哪个任务
	 * @param type
	 * @return
	 */
	public TaskBuilder setType(int type);

	/**
	 * 设置任务id
	 * @param id
	 * @return
	 */
	public TaskBuilder setId(int id);
	
	/**
	 * 定义任务描述
	 * @param description
	 * @return
	 */
	public TaskBuilder setDescription(String description);
	
	public TaskBuilder setClassName(String className);
	
	public Task build(Context context);
}

package com.privetix.framework.tools.taskqueue;

import java.util.List;

/**
 * A queue is itself a Task, so queues can nest and be controlled like a single task. Each child's
 * weight is its share of the queue's overall progress. Events a child leaves unhandled pass up to
 * the queue as its parent. Children are reached by index, by object or by id.
 */
public interface ITaskQueue extends Task {

	/**
	 * 设置最大执行子任务的个数
	 * 
	 * @param num
	 */
	public void setConcurrentNum(int num);

	/**
	 * 获得最大执行子任务的个数
	 * 
	 * @return
	 */
	public int getConcurrentNum();

	/**
	 * 设置所有子任务的监听
	 * 
	 * @param listener
	 */
	public void setListenerOfChild(TaskListener listener);

	/**
	 * 移除一个子任务
	 * 
	 * @param task
	 * @return
	 */
	public boolean removeTask(Task task);

	/**
	 * 移除一个子任务
	 * 
	 * @param index
	 * @return
	 */
	public Task removeTask(int index);

	/**
	 * 移除所有子任务
	 * 
	 * @return
	 */
	public boolean removeAllTask();

	/**
	 * 添加子任务,并且设置它在总体进度中的权重
	 * 
	 * @param task
	 * @param weight
	 */
	public void addTask(Task task, float weight);

	/**
	 * 在指定位置添加子任务,并且设置它在总体进度中的权重
	 * 
	 * @param index
	 * @param task
	 * @param weight
	 */
	public void addTaskAt(int index, Task task, float weight);

	/**
	 * 获取 task的index
	 * 
	 * @param task
	 * @return
	 */
	public int getTaskIndex(Task task);

	/**
	 * 获得子任务
	 * 
	 * @param index
	 * @return
	 */
	public Task getTask(int index);

	/**
	 * 根据id获取子任务
	 * 
	 * @param taskId
	 * @return
	 */
	public Task getTaskById(int taskId);

	/**
	 * 获取子任务在总体进度中的权重
	 * 
	 * @param taskId
	 * @return
	 */
	public float getTaskWeight(int taskId);

	/**
	 * 获取 task的状态
	 * 
	 * @param task
	 * @return
	 */
	public int getTaskStatus(Task task);

	/**
	 * 获取 task的状态
	 * 
	 * @param taskId
	 * @return
	 */
	public int getTaskStatus(int taskId);

	/**
	 * 忽略指定的子任务
	 * 
	 * @param task
	 */
	public void ignore(Task task);

	/**
	 * 忽略指定的子任务
	 * 
	 * @param taskId
	 */
	public void ignore(int taskId);

	/**
	 * 重试指定的子任务,filter为需要过滤的状态
	 * 
	 * @param task
	 * @param filter
	 */
	public void retry(Task task, int... filter);

	/**
	 * 重试指定的子任务,filter为需要过滤的状态
	 * 
	 * @param taskId
	 * @param filter
	 */
	public void retry(int taskId, int... filter);

	/**
	 * 重试所有子任务,filter为需要过滤的状态
	 * 
	 * @param filter
	 */
	public void retryAll(int... filter);

	/**
	 * 获取所有子任务
	 * 
	 * @return
	 */
	public List<Task> getList();

}

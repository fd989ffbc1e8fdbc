package com.privetix.framework.tools.taskqueue;

/**
 * 任务事件的监听
 * 
 * @param <T>
 */
public interface TaskListener<T extends Task> {

	/**
	 * 开始
	 * 
	 * @param task
	 */
	public void onStart(T task);

	/**
	 * 任务结束
	 * 
	 * @param task
	 * @param result
	 */
	public void onSuccess(T task, Object result);

	/**
	 * 通知进度
	 * 
	 * @param progress
	 * @param task
	 */
	public void onProgress(T task, int progress);

	/**
	 * 表示子任务数量有变化
	 * 
	 * @param task
	 */
	public void onSizeChange(T task);

	/**
	 * 任务失败
	 * 
	 * @param task
	 * @param e
	 *            异常
	 * @param info
	 *            错误信息
	 * @param details
	 *            详细错误信息
	 */
	public void onFail(T task, Throwable e, String info, String details);

	/**
	 * 任务被忽略
	 * 
	 * @param task
	 */
	public void onIgnore(T task);

	/**
	 * 任务暂停
	 * 
	 * @param task
	 */
	public void onPause(T task);

	/**
	 * 任务恢复
	 * 
	 * @param task
	 */
	public void onResume(T task);

	/**
	 * 任务停止
	 * 
	 * @param task
	 */
	public void onStop(T task);

	/**
	 * 任务重试
	 * 
	 * @param task
	 */
	public void onRetry(T task);

	/**
	 * 通知外部处理事件，返回true表示事件已被处理，不再向上传播
	 * 
	 * @param subject
	 * @param object
	 * @param event
	 */
	public boolean onEvent(T subject, T object, Object event);

	/**
	 * 设置依赖关系
	 * 
	 */
	public void onDepend(T target, T[] depends);

}

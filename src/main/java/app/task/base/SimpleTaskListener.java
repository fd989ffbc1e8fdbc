/*
 * Gives TaskListener a base whose implemented callbacks do nothing, so subclasses override only
 * the events they care about. Because onEvent returns false, events pass through unhandled and
 * BaseTask.dispatchEvent keeps forwarding them to the parent. For example, a subclass that
 * overrides just onProgress still lets child events rise up the tree.
 */
package app.task.base;

import task.api.Task;
import task.api.TaskListener;

/**
 * 任务监听接口的默认空实现，该对象可用于以下事件监听：
 * 1、当任务发生改变时，包括生命周期等操作，可被监听到。
 * 2、监听子任务传递上来的事件，并且进行回应，即实现父子关系交流。
 */
public abstract class SimpleTaskListener<T extends Task> implements TaskListener<T> {

    @Override
    public void onDepend(T sender, T[] taskss) {

    }

    /**
     * 处理来自子结点直接和间接进行传递的事件。
     * 返回true表示已处理，事件流将中止，否则继续向父结点传递。默认不处理。
     *
     * @param child 发出事件的任务
     */
    @Override
    public boolean onEvent(T sender, T child, Object data) {
        // Returning true stops the event at this level. The default false lets it bubble on.
        return false;
    }

    /**
     * 指定的任务对象开始
     */
    @Override
    public void onStart(T sender) {
    }

    /**
     * 指定的任务对象暂停
     */
    @Override
    public void onPause(T sender) {
    }

    /**
     * 指定的任务对象继续
     */
    @Override
    public void onResume(T sender) {
    }

    /**
     * 指定的任务对象进度改变，多数任务会多次执行
     */
    @Override
    public void onProgress(T sender, int progress) {
    }

    /**
     * 指定的任务对象，重新进行尝试
     */
    @Override
    public void onRetry(T sender) {
    }

    /**
     * 指定的任务对象，已经结束<br/>
     */
    @Override
    public void onStop(T sender) {
    }

    /**
     * 指定的任务对象，进行重新计算大小
     */
    @Override
    public void onSizeChange(T sender) {
    }

    /**
     * 指定的任务对象，被忽略
     */
    @Override
    public void onIgnore(T sender) {
    }
}

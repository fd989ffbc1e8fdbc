/*
 * Declares the contract for one unit of queued work: its identity set by onCreat, status codes,
 * weight and progress, lifecycle control, a listener for notifications, upward event propagation
 * to a parent ITaskQueue, and two-way dependency links.
 */
package com.privetix.framework.tools.taskqueue;

import android.content.Context;

import java.util.ArrayList;

public interface Task {
    /**
     * 空闲状态
     */
    public static final int STATUS_IDLE = 0x0100;
    /**
     * 任务结束，结果为失败
     */
    public static final int STATUS_IDLE_FAIL = 0x0110;
    /**
     * 任务结束，因依赖关系而失败
     */
    public static final int STATUS_IDLE_FAIL_BY_DEPEND = 0x0111;
    /**
     * 任务结束，结果为被忽略
     */
    public static final int STATUS_IDLE_IGNORE = 0x0120;
    /**
     * 任务结束，中断时被忽略
     */
    public static final int STATUS_IDLE_IGNORE_ONBREAK = 0x0121;
    /**
     * 任务结束，因依赖关系被忽略
     */
    public static final int STATUS_IDLE_IGNORE_BY_DEPEND = 0x0122;
    /**
     * 等待执行
     */
    public static final int STATUS_IDLE_PENDING = 0x0140;
    /**
     * 任务结束，结果为成功
     */
    public static final int STATUS_IDLE_SUCCESS = 0x0180;
    /**
     * 任务正在执行
     */
    public static final int STATUS_RUNNING = 0x0200;
    /**
     * 所有状态
     */
    public static final int[] STATUS_ALL = {STATUS_IDLE, STATUS_IDLE_FAIL, STATUS_IDLE_FAIL_BY_DEPEND,
            STATUS_IDLE_IGNORE, STATUS_IDLE_IGNORE_ONBREAK, STATUS_IDLE_IGNORE_BY_DEPEND,
            STATUS_IDLE_PENDING, STATUS_IDLE_SUCCESS, STATUS_RUNNING};


    public Context getContext();

    public int getId();

    public int getType();

    public String getDescription();

    /**
     * Supplies the values later returned by getContext, getType, getId and getDescription.
     */
    public void onCreat(Context context, int type, int id, String description);

    public void clearDistFile();

    /**
     * 保存参数到本地
     */
    public void saveParameterToLocal();

    public void initParameterFromLocal();

    public void clearParameterFromLocal();

    /**
     * 获取它在总体进度中的权重
     *
     * @return
     */
    public float getWeight();

    /**
     * 设置它在总体进度中的权重
     *
     * @param weight
     */
    public void setWeight(float weight);

    /**
     * 获得当前的执行状态
     *
     * @return
     */
    public int getStatus();

    /**
     * 设置 task的状态
     *
     * @param status
     */
    public void setStatus(int status);

    /**
     * 该任务是否已启动
     */
    public boolean isStarted();

    /**
     * 该任务是否在暂停中
     */
    public boolean isPaused();

    /**
     * 获取当前进度
     */
    public int getProgress();


    /**
     * 设置监听
     *
     * @param listener
     */
    public <T extends Task> void setListener(TaskListener<T> listener);

    /**
     * 事件向上流动传播
     *
     * @param subject
     * @param event
     */
    public void dispatchEvent(Task subject, Object event);

    /**
     * In AbsTask these four calls only request an action; the started and paused state changes
     * once the implementation reports back.
     */
    public void start();

    public void stop();

    public void pause();

    public void resume();

    /**
     * Tasks this task depends on; getDependChildren gives the reverse direction, and depend adds
     * to both.
     */
    public ArrayList<Task> getDepends();

    public void depend(Task... task);

    public ArrayList<Task> getDependChildren();

    public boolean isHasParent();

    /**
     * The queue that receives events this task's dispatchEvent does not handle; null when
     * isHasParent is false.
     */
    public ITaskQueue getParent();

    public void setParent(ITaskQueue taskInfo);

    /**
     * In AbsTask a hidden task throws HiddenTaskException from start, stop, pause, resume,
     * setWeight, setStatus and setListener.
     */
    void setHide(boolean b) ;
}

/*
 * Gives a task a guarded lifecycle. start, pause, resume and stop check the hidden, transiting,
 * started and paused flags, then call the subclass's doXxx hook. The subclass reports completion
 * through a notifyXxx method, which clears transiting, updates the flags and calls the listener.
 * Dependencies are two lists that depend() fills on both sides. Events go through dispatchEvent to
 * handleChildEvent, then the listener, then the parent. The persistence hooks do nothing here and
 * are filled in by subclasses.
 */
package app.task.base;

import android.content.Context;

import task.api.Task;
import task.api.TaskContainer;
import task.api.TaskListener;
import task.storage.IdGenerator;
import task.exception.TaskException;

import java.util.ArrayList;

/**
 * 当{@link BaseTaskQueue 队列}管理器管理某个具备结构化天性的任务时，应当继承此任务类，
 * 这样才能实现父子的关系，以及子交流，子继承，子寻亲等一系列的关系。
 * <p>事件见下:
 * <ul>
 * <li>任务开始时，下达指令到onStart</li>
 * <li>任务停止时，下达指令到onStop</li>
 * <li>任务被暂停时，下达指令到onPause</li>
 * <li>任务从暂停状态恢复时，下达指令到onResume</li>
 * <li>任务失败，下达指令到onFail</li>
 * <li>任务被忽略时，下达指令到onIgnore</li>
 * <li>任务依赖关系发生变化时，下达指令到onDepend</li>
 * </ul></p>
 */
public abstract class BaseTask implements Task {

    /**
     * 本任务的父结点。
     * 这个属性由外部管理器来进行读写，本类不限制。
     */
    private TaskContainer parent;
    /**
     * The tasks this task depends on. Only depend() adds to it, and no duplicate check is made.
     */
    private final ArrayList<Task> depends = new ArrayList<Task>();
    /**
     * The tasks that depend on this one, filled by their depend() calls.
     */
    private final ArrayList<Task> dependChildren = new ArrayList<Task>();

    /**
     * Set only by onCreat, so it is null after the no-arg constructor until onCreat runs.
     */
    private Context context;

    /**
     * 此标记为真时，生命周期及设置操作将抛出异常。
     */
    protected boolean hidden = false;

    /**
     * 任务返回状态
     */
    private int status = 320;

    /**
     * 标记正在改变状态
     */
    private boolean transiting = false;

    /**
     * 是否已暂停
     */
    private boolean paused = false;

    /**
     * 是否已开始
     */
    private boolean started = false;

    /**
     * 任务的监听接口
     */
    protected TaskListener listener;

    /**
     * 任务类型、ID
     */
    protected int type;
    /**
     * Stays 0 with the no-arg constructor until onCreat assigns it.
     */
    protected int taskId;
    protected String description;

    /**
     * 任务进度
     */
    protected int progress = 0;

    /**
     * 任务的权重系数
     */
    private float weight = 1f;


    /**
     * Leaves context, type, id and description unset. The caller must call onCreat, as TaskQueue2
     * does.
     */
    public BaseTask() {

    }

    public BaseTask(Context context, String description) {
        super();
        // The type starts at 0 and the id comes from IdGenerator.
        onCreat(context, 0, IdGenerator.creat(context), description);
    }

    /**
     * 进度改变时，调用此方法，并通知监听器。
     */
    protected final void setProgress(int progress) {
        this.progress = progress;

        // 回调通知
        TaskListener l = this.listener;
        // The listener is read once into a local, so a listener change between the null check and
        // the call cannot lead to a call on null.
        if (l != null) {
            l.onProgress(this, progress);
        }
    }


    /**
     * 停止结束后，调用此方法<br/>
     * 统一恢复到默认状态
     */
    protected final void notifyStop() {
        // transiting is cleared even when the task never started, so a stop that finds nothing to
        // end still unblocks later lifecycle calls.
        resetTransition();

        if (!started) {
            return;
        }

        started = false;
        paused = false;

        // 回调通知结束
        TaskListener l = this.listener;
        if (l != null) {
            l.onStop(this);
        }

    }

    /**
     * 暂停后，调用此方法<br/>
     * 统一恢复到默认状态
     */
    protected final void notifyPause() {
        // onPause fires only on a real change, from started and not paused. A repeated notifyPause
        // sends no second callback.
        resetTransition();

        if (!started) {
            return;
        }
        if (paused) {
            return;
        }

        paused = true;
        TaskListener l = this.listener;
        if (l != null) {
            l.onPause(this);
        }
    }

    /**
     * 恢复后，调用此方法<br/>
     * 统一恢复到默认状态
     */
    protected final void notifyResume() {
        resetTransition();

        if (!started) {
            return;
        }
        if (!paused) {
            return;
        }

        paused = false;
        TaskListener l = this.listener;
        if (l != null) {
            l.onResume(this);
        }
    }

    /**
     * 开始后，调用此方法<br/>
     * 统一恢复到默认状态<br/>
     * 同时，自动设置进度为0
     */
    protected final void notifyStart() {
        // A task that has already started gets no second onStart. On a real start the listener
        // gets onStart and then onProgress(0).
        resetTransition();

        if (started) {
            return;
        }

        started = true;
        paused = false;

        TaskListener l = this.listener;
        if (l != null) {
            l.onStart(this);
        }

        setProgress(0);
    }


    /**
     * 结束失败后，调用此方法<br/>
     * 统一恢复到默认状态
     */
    protected final void notifyFail(Throwable throwable, String message, String stacTrace) {
        // Unlike notifyStop, this resets the flags and calls the listener even when the task was
        // not started.
        resetTransition();

        started = false;
        paused = false;

        TaskListener l = this.listener;
        if (l != null) {
            l.onFail(this, throwable, message, stacTrace);
        }
    }

    /**
     * 结束成功后，调用此方法<br/>
     * 统一恢复到默认状态
     */
    protected final void notifySuccess(Object data) {
        resetTransition();

        // The flags are reset unconditionally. Progress is set to 100 first, so the listener sees
        // onProgress(100) before onSuccess.
        started = false;
        paused = false;

        // 进度改变为100
        setProgress(100);

        TaskListener l = this.listener;
        if (l != null) {
            l.onSuccess(this, data);
        }

    }

    /**
     * 忽略后，通知调用此方法<br/>
     * 统一恢复到默认状态
     */
    protected final void notifyIgnore() {
        resetTransition();

        started = false;
        paused = false;

        TaskListener l = this.listener;
        if (l != null) {
            l.onIgnore(this);
        }
    }

    @Override
    public void depend(Task... tasks) {
        // A null array does nothing. Each element is linked both ways, and the listener then gets
        // the whole array once.
        if (tasks == null) {
            return;
        }
        for (Task task : tasks) {
            depends.add(task);
            task.getDependChildren().add(this);
        }

        TaskListener l = this.listener;
        if (l != null) {
            l.onDepend(this, tasks);
        }
    }

    @Override
    public void dispatchEvent(Task sender, Object data) {

        // 自动处理
        boolean processed = handleChildEvent(sender, data);

        if (!processed) {
            TaskListener l = this.listener;
            // 交由监听器处理
            if (l != null) {
                processed = l.onEvent(this, sender, data);
            }
        }

        if (!processed) {
            // 仍未处理时，交由父结点分发
            if (isHasParent()) {
                getParent().dispatchEvent(sender, data);
            }
        }
    }

    /**
     * Subclasses override this to consume child events. Returning true stops both the listener and
     * the parent from seeing the event.
     */
    protected boolean handleChildEvent(Task sender, Object data) {
        return false;
    }

    /**
     * 重置状态改变标记。
     */
    protected final void resetTransition() {
        transiting = false;
    }

    @Override
    public void clearDistFile() {

    }

    @Override
    public void clearParameterFromLocal() {

    }

    @Override
    public void saveParameterToLocal() {

    }

    @Override
    public void initParameterFromLocal() {

    }

    /**
     * 任务的创建
     */
    @Override
    public void onCreat(Context context, int type, int id, String description) {
        // 任务默认信息配置
        this.context = context;
        this.type = type;
        taskId = id;
        this.description = description;
    }

    @Override
    public final void pause() {
        // While hidden, every lifecycle call throws TaskException. While transiting, the call is
        // dropped silently. For example, after start() and before notifyStart(), pause() returns
        // without effect.
        if (hidden) {
            throw new TaskException();
        }

        if (transiting) {
            return;
        }
        if (!started) {
            return;
        }
        if (paused) {
            return;
        }

        // transiting is set before the hook runs. The default doPause calls notifyPause at once,
        // which clears it again.
        transiting = true;
        doPause();
    }

    @Override
    public final void resume() {
        if (hidden) {
            throw new TaskException();
        }

        if (transiting) {
            return;
        }
        if (!started) {
            return;
        }
        if (!paused) {
            return;
        }

        transiting = true;
        doResume();
    }

    @Override
    public final void start() {
        if (hidden) {
            throw new TaskException();
        }

        if (transiting) {
            return;
        }
        if (started) {
            return;
        }

        // doStart must end in some notifyXxx call. Until then transiting stays true, and start,
        // pause, resume and stop are all ignored.
        transiting = true;
        doStart();
    }

    @Override
    public final void stop() {
        if (hidden) {
            throw new TaskException();
        }

        if (transiting) {
            return;
        }
        // Stop is passed on only for a started task. A task that is merely paused still counts as
        // started.
        if (!started) {
            return;
        }

        transiting = true;
        doStop();
    }

    /**
     * 执行开始操作，由start()调用
     */
    protected abstract void doStart();

    /**
     * 执行停止操作，由stop()调用
     */
    protected abstract void doStop();

    /**
     * 执行暂停操作，由pause()调用
     */
    protected void doPause() {
        // The default pauses at once, with no work of its own. Override it when pausing takes real
        // work.
        notifyPause();
    }

    /**
     * 执行恢复操作，由resume()调用
     */
    protected void doResume() {
        notifyResume();
    }


    @Override
    public ArrayList<Task> getDepends() {
        // Returns the live list, so changes made by callers change this task's dependencies
        // directly.
        return depends;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public int getId() {
        return taskId;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void setListener(TaskListener listener) {
        // While hidden, the listener cannot be replaced.
        if (hidden) {
            throw new TaskException();
        }
        this.listener = listener;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setStatus(int status) {
        if (hidden) {
            throw new TaskException();
        }
        this.status = status;
    }

    @Override
    public void setWeight(float weight) {
        if (hidden) {
            throw new TaskException();
        }
        this.weight = weight;
    }

    @Override
    public float getWeight() {
        return weight;
    }

    @Override
    public boolean isHasParent() {
        return parent != null;
    }

    @Override
    public void setParent(TaskContainer parent) {
        // Not guarded by hidden, unlike the other setters.
        this.parent = parent;
    }

    @Override
    public TaskContainer getParent() {
        return parent;
    }

    @Override
    public void setHide(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public ArrayList<Task> getDependChildren() {
        return dependChildren;
    }
}

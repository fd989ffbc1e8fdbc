/*
 * Implements the Task lifecycle as a two-step handshake: public start, stop, pause and resume
 * check the started, paused and operating flags, set operating and hand off to a perform method;
 * the subclass later reports through doStart, doStop, doPause, doResume or notifySuccess,
 * notifyFail, notifyIgnore, each of which clears operating, updates the flags and fires the
 * listener. While operating is set, further lifecycle calls return silently. Events go to
 * handleEvent, then the listener, then the parent queue. A hidden task throws HiddenTaskException
 * from its mutating calls.
 */
package com.privetix.framework.tools.taskqueue.abs;

import android.content.Context;

import app.core.base.exception.HiddenTaskException;

import com.privetix.framework.tools.taskqueue.ITaskQueue;
import com.privetix.framework.tools.taskqueue.Task;
import com.privetix.framework.tools.taskqueue.TaskListener;
import task.storage.IdGenerator;

import java.util.ArrayList;

public abstract class AbsTask implements Task {
    protected int id;
    protected TaskListener listener;
    protected int type;
    protected String description;
    private Context context;
    /**
     * Starts as STATUS_IDLE_PENDING; this class changes it only through setStatus, never from the
     * lifecycle callbacks, so started and paused track running state separately.
     */
    private int status = STATUS_IDLE_PENDING;

    /**
     * Set when a public lifecycle call is handed to a perform method and cleared by the next do or
     * notify call, so a second start while the first is still pending is ignored.
     */
    private boolean operating = false;

    private boolean paused = false;

    private boolean started = false;

    protected int progress = 0;

    private float weight = 1;

    /**
     * Tasks this one depends on; dependChildren holds the reverse links, and depend fills both
     * sides.
     */
    private final ArrayList<Task> depends = new ArrayList<>();
    private final ArrayList<Task> dependChildren = new ArrayList<>();
    protected boolean hidden = false;
    private ITaskQueue parent;

    protected abstract void performStart();

    protected abstract void performStop();

    public AbsTask() {
    }

    /**
     * Uses type 0 and a fresh id from IdGenerator.creat for the given context.
     */
    public AbsTask(Context context, String description) {
        this.onCreat(context, 0, IdGenerator.creat(context), description);
    }

    @Override
    public void onCreat(Context context, int type, int id, String description) {
        this.context = context;
        this.type = type;
        this.id = id;
        this.description = description;
    }

    @Override
    public void clearDistFile() {

    }

    @Override
    public void saveParameterToLocal() {

    }

    @Override
    public void initParameterFromLocal() {

    }

    @Override
    public void clearParameterFromLocal() {

    }

    @Override
    public float getWeight() {
        return weight;
    }

    @Override
    public void setWeight(float weight) {
        if (hidden) {
            throw new HiddenTaskException();
        }
        this.weight = weight;
    }

    /**
     * Stores the value as given, with no range check, then reports it through onProgress.
     */
    protected final void updateProgress(int progress) {
        this.progress = progress;
        if (listener != null) {
            this.listener.onProgress(this, progress);
        }
    }

    /**
     * Progress is forced to 100 and reported before onSuccess, so listeners see completion first;
     * status is left unchanged.
     */
    protected final void notifySuccess(Object object) {
        clearOperating();
        this.started = false;
        this.paused = false;
        updateProgress(100);
        if (listener != null) {
            listener.onSuccess(this, object);
        }
    }

    protected final void notifyFail(Throwable e, String info, String details) {
        clearOperating();
        this.started = false;
        this.paused = false;
        if (listener != null) {
            listener.onFail(this, e, info, details);
        }
    }

    protected final void notifyIgnore() {
        clearOperating();
        this.started = false;
        this.paused = false;
        if (listener != null) {
            listener.onIgnore(this);
        }
    }

    /**
     * For example, start and then start again before the subclass calls doStart: the first sets
     * operating, the second returns; after doStart, started blocks further starts until a stop or
     * notify call resets it.
     */
    @Override
    public final void start() {
        if (hidden) {
            throw new HiddenTaskException();
        }
        if (operating) {
            return;
        }
        if (started) {
            return;
        }
        operating = true;
        performStart();
    }

    @Override
    public final void pause() {
        if (hidden) {
            throw new HiddenTaskException();
        }
        if (operating) {
            return;
        }
        if (!started) {
            return;
        }
        if (paused) {
            return;
        }
        operating = true;
        performPause();
    }

    /**
     * operating is cleared before the started check, so even a redundant stop report unblocks
     * later lifecycle calls.
     */
    protected final void doStop() {
        clearOperating();
        if (!started) {
            return;
        }
        started = false;
        paused = false;
        if (listener != null) {
            listener.onStop(this);
        }
    }

    /**
     * Progress is reset to 0 after onStart, so listeners get onStart first, then onProgress with
     * 0.
     */
    protected final void doStart() {
        clearOperating();
        if (started) {
            return;
        }
        started = true;
        paused = false;
        if (listener != null) {
            listener.onStart(this);
        }
        updateProgress(0);
    }

    protected final void doPause() {
        clearOperating();
        if (!started) {
            return;
        }
        if (paused) {
            return;
        }
        paused = true;
        if (listener != null) {
            listener.onPause(this);
        }
    }

    protected final void doResume() {
        clearOperating();
        if (!started) {
            return;
        }
        if (!paused) {
            return;
        }
        paused = false;
        if (listener != null) {
            listener.onResume(this);
        }
    }

    @Override
    public final void stop() {
        if (hidden) {
            throw new HiddenTaskException();
        }
        if (operating) {
            return;
        }
        if (!started) {
            return;
        }
        operating = true;
        performStop();
    }

    @Override
    public final void resume() {
        if (hidden) {
            throw new HiddenTaskException();
        }
        if (operating) {
            return;
        }
        if (!started) {
            return;
        }
        if (!paused) {
            return;
        }
        operating = true;
        performResume();
    }

    /**
     * The event stops at the first handler that returns true: this task's handleEvent, then its
     * listener's onEvent, then the parent queue's dispatchEvent.
     */
    @Override
    public void dispatchEvent(Task subject, Object event) {
        boolean b = handleEvent(subject, event);
        if (!b && listener != null) {
            b = listener.onEvent(this, subject, event);
        }
        if (!b && isHasParent()) {
            getParent().dispatchEvent(subject, event);
        }
    }

    protected boolean handleEvent(Task subject, Object event) {
        return false;
    }

    @Override
    public ArrayList<Task> getDepends() {
        return depends;
    }

    @Override
    public void depend(Task... tasks) {
        if (tasks == null) {
            return;
        }
        // There is no duplicate check: depending on the same task twice adds it twice to both
        // lists.
        for (Task task : tasks) {
            depends.add(task);
            task.getDependChildren().add(this);
        }
        if (listener != null) {
            listener.onDepend(this, tasks);
        }
    }

    protected final void clearOperating() {
        this.operating = false;
    }

    @Override
    public void setParent(ITaskQueue parent) {
        this.parent = parent;
    }

    @Override
    public void setListener(TaskListener listener) {
        if (hidden) {
            throw new HiddenTaskException();
        }
        this.listener = listener;
    }

    /**
     * The default clears operating without calling doPause, so pause has no effect and fires no
     * callback unless a subclass overrides this.
     */
    protected void performPause() {
        clearOperating();
    }

    /**
     * Empty by default; a subclass that supports resume must call doResume, since operating stays
     * set until a do or notify method clears it.
     */
    protected void performResume() {

    }

    @Override
    public ITaskQueue getParent() {
        return parent;
    }

    @Override
    public boolean isHasParent() {
        return parent != null;
    }

    @Override
    public ArrayList<Task> getDependChildren() {
        return dependChildren;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setStatus(int status) {
        if (hidden) {
            throw new HiddenTaskException();
        }
        this.status = status;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getType() {
        return type;

    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Not guarded itself, so a hidden task can be made visible again.
     */
    @Override
    public void setHide(boolean hidden) {
        this.hidden = hidden;
    }

}

package com.privetix.system.beans.taskqueue.impl;

import android.content.Context;

import com.privetix.framework.tools.taskqueue.ITaskConfig;
import com.privetix.framework.tools.taskqueue.ITaskQueue;
import com.privetix.framework.tools.taskqueue.Task;
import com.privetix.framework.tools.taskqueue.TaskBuilder;
import com.privetix.framework.tools.taskqueue.TaskListener;
import com.privetix.framework.tools.taskqueue.TaskParameter;
import com.privetix.framework.tools.taskqueue.abs.AbsTask;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import app.taskqueue.db.TaskQueueDbHelper;
import task.exception.TaskException;
import task.storage.IdGenerator;
import taskqueue.api.TaskQueueBuilder;
import taskqueue.component.DaggerTaskQueueComponent;

/**
 * The persistent task queue of the share and publish features: the scheduler of the task library
 * (app.task.base.TaskQueue2) over this package's Task/AbsTask API. Children run by weight, up to
 * the concurrent number at a time, each after the tasks it depends on succeed; a queue is itself a
 * task, so queues nest. Every change is kept in TaskQueueDbHelper's tables under the queue's id,
 * and initParameterFromLocal rebuilds the children from them (by the type registered in the
 * injected ITaskConfig, else by class name), so an unfinished queue comes back after a restart.
 */
public class TaskQueue extends AbsTask implements
        ITaskQueue {

    protected TaskListener<Task> listener2;

    private Throwable failure;

    private String failMessage;

    protected final ArrayList<Task> tasks;

    private final ArrayList<Task> failedTasks;
    private final ArrayList<Task> ignoredTasks;
    private final ArrayList<Task> succeededTasks;

    private final ArrayList<Task> runningTasks;

    protected boolean saveLocal = false;

    private float totalWeight = 0f;

    @Inject
    ITaskConfig taskConfig;

    protected TaskQueue() {
        DaggerTaskQueueComponent.create().inject(this);
        saveLocal = true;
        tasks = new ArrayList<>();
        runningTasks = new ArrayList<>();

        failedTasks = new ArrayList<>();
        ignoredTasks = new ArrayList<>();
        succeededTasks = new ArrayList<>();
    }

    @Override
    public int getTaskStatus(Task node) {
        if (node != null) {
            return node.getStatus();
        }
        return 256;
    }

    @Override
    public synchronized void addTask(Task node, float weight) {
        appendTask(node, weight, false);
    }

    @Override
    public synchronized void addTaskAt(int index, Task node, float weight) {
        insertTask(index, node, weight, false);
    }

    @Override
    public int getConcurrentNum() {
        return concurrency.get();
    }

    private void ignoreChildren(TaskQueue parent) {
        for (Task task: parent.tasks) {
            if ((task.getStatus() == 320
                    || (task.getStatus() == 512))) {
                task.setHide(false);
                task.setStatus(288);
                task.setHide(true);

                if (parent.runningTasks.contains(task)) {
                    parent.runningTasks.remove(task);
                }

                parent.ignoredTasks.add(task);
            }

            if (task instanceof TaskQueue) {
                ignoreChildren((TaskQueue) task);
            }
        }
    }

    private void resetAncestors(TaskQueue parent) {
        if (parent.isHasParent()) {
            TaskQueue grand = (TaskQueue) parent.getParent();

            if (parent.getStatus() != 512
                    && (parent.getStatus() != 320)) {
                parent.setHide(false);
                parent.setStatus(320);
                parent.setHide(true);

                if (grand.failedTasks.contains(parent)) {
                    grand.failedTasks.remove(parent);
                }

                if (grand.ignoredTasks.contains(parent)) {
                    grand.ignoredTasks.remove(parent);
                }

                if (grand.succeededTasks.contains(parent)) {
                    grand.succeededTasks.remove(parent);
                }
            }

            resetAncestors(grand);
        } else if (parent.saveLocal) {
            parent.saveParameterToLocal();
        }
    }

    private void restartTree(TaskQueue child) {
        if (child.isHasParent()) {
            TaskQueue parent = (TaskQueue) child.getParent();

            if (child.getStatus() != 512
                    && (child.getStatus() != 320)) {
                child.setHide(false);
                child.setStatus(320);
                child.setHide(true);

                if (parent.failedTasks.contains(child)) {
                    parent.failedTasks.remove(child);
                }

                if (parent.ignoredTasks.contains(child)) {
                    parent.ignoredTasks.remove(child);
                }

                if (parent.succeededTasks.contains(child)) {
                    parent.succeededTasks.remove(child);
                }

                TaskListener<Task> listener = parent.listener2;
                if (listener != null) {
                    listener.onRetry(child);
                }
            }

            restartTree(parent);
        } else {
            if (child.saveLocal) {
                child.saveParameterToLocal();
            }

            if (!child.isStarted()) {
                child.onPrepare();
                child.doStart();
            }
            child.scheduleNext();
        }
    }

    private void onTaskSuccess(Task node, Object result) {

        node.setHide(false);
        node.setStatus(384);
        node.setHide(true);

        if (!succeededTasks.contains(node)) {
            succeededTasks.add(node);
        }

        if (runningTasks.contains(node)) {
            runningTasks.remove(node);
        }

        for (Task child : node.getDependChildren()) {
            if (child.getStatus() == 273
                    || child.getStatus() == 290) {
                child.setHide(false);
                child.setStatus(320);
                child.setHide(true);

                if (failedTasks.contains(child)) {
                    failedTasks.remove(child);
                }

                if (ignoredTasks.contains(child)) {
                    ignoredTasks.remove(child);
                }
            }
        }

        if (saveLocal) {
            saveParameterToLocal();
        }

        TaskListener<Task> listener = listener2;
        if (listener != null) {
            listener.onSuccess(node, result);
        }
        scheduleNext();
    }

    protected void onQueueFailed(Throwable t, String message, String extra) {
    }

    protected void onIgnored() {
    }

    protected void onPrepare() {
    }

    protected void onFinished() {
    }

    private int computeProgress() {

        int success = 0, running = 0;

        for (Task task : succeededTasks) {
            success += (int) ((task.getWeight() / totalWeight) * 100);
        }

        for (Task task : runningTasks) {
            running += (int) ((task.getWeight() / totalWeight) * task.getProgress());
        }

        int progress = success + running;
        return progress;
    }

    private void scheduleNext() {
        boolean finished = true;

        for (int i = 0; i < tasks.size(); i++) {
            Task current = tasks.get(i);

            if (current.getStatus() == 320) {
                finished = false;

                if (runningTasks.size() >= concurrency.get() && concurrency.get() > 0) {
                    break;
                }

                boolean hasDepand = true;
                for (Task anotherTask : current.getDepends()) {
                    if (anotherTask.getStatus() == 384) {
                        continue;
                    } else if ((anotherTask.getStatus() & 0x110) == 0x110) {

                        current.setHide(false);
                        if (!failedTasks.contains(anotherTask)) {
                            failedTasks.add(anotherTask);
                        }

                        current.setStatus(273);
                        current.setHide(true);

                        if (saveLocal) {
                            saveParameterToLocal();
                        }

                        TaskListener<Task> listener = this.listener2;
                        if (listener != null) {
                            listener.onFail(current, null, "", "");
                        }
                        scheduleNext();
                        return;

                    } else if ((anotherTask.getStatus() & 0x120) == 0x120) {

                        current.setHide(false);
                        if (!ignoredTasks.contains(anotherTask)) {
                            ignoredTasks.add(anotherTask);
                        }

                        current.setStatus(290);
                        current.setHide(true);

                        if (saveLocal) {
                            saveParameterToLocal();
                        }

                        TaskListener<Task> listener = this.listener2;
                        if (listener != null) {
                            listener.onIgnore(current);
                        }

                        scheduleNext();
                        return;

                    } else {
                        hasDepand = false;
                        break;
                    }
                }

                if (hasDepand) {
                    runningTasks.add(current);
                    current.setHide(false);
                    current.start();
                    current.setHide(true);
                }
            } else if (current.getStatus() == 512) {
                finished = false;
            } else if ((current.getStatus() & 0x110) == 0x110) {
                if (!failedTasks.contains(current)) {
                    failedTasks.add(current);
                }
            } else if (current.getStatus() == 384) {
                if (!succeededTasks.contains(current)) {
                    succeededTasks.add(current);
                }
            } else if ((current.getStatus() & 0x120) == 0x120) {
                if (!ignoredTasks.contains(current)) {
                    ignoredTasks.add(current);
                }
            }
        }

        if (finished) {
            runningTasks.clear();
            if (failedTasks.size() > 0) {
                onQueueFailed(failure, failMessage, "queque fail.");
                notifyFail(failure, failMessage, "queque fail.");
            } else if (ignoredTasks.size() > 0) {
                for(Task t: ignoredTasks) {
                    if (t.getStatus() == 288 && isHasParent()) {
                        getParent().ignore(t);
                        return;
                    }
                }
                onIgnored();
                notifyIgnore();
            } else {
                onFinished();
                notifySuccess(null);
            }
        }
    }

    private void notifySizeChange() {
        if (listener != null) {
            listener.onSizeChange(this);
        }
    }

    @Override
    protected void performPause() {
        if (runningTasks.size() > 0) {
            for (Task current : runningTasks) {
                current.setHide(false);
                current.pause();
                current.setHide(true);
            }
        }
        doPause();
    }

    @Override
    protected void performResume() {
        if (runningTasks.size() > 0) {
            for (Task current : runningTasks) {
                current.setHide(false);
                current.resume();
                current.setHide(true);
            }
        }
        doResume();
    }

    @Override
    protected void performStart() {
        if (tasks.size() == 0) {
            onPrepare();
            doStart();

            onFinished();
            notifySuccess(null);
            return;
        }

        onPrepare();
        doStart();

        scheduleNext();
    }

    @Override
    protected void performStop() {
        if (runningTasks.size() > 0) {
            for (Task current : runningTasks) {
                current.setHide(false);
                current.stop();
                current.setHide(true);
            }
        }
        doStop();
    }

    @Override
    public synchronized void ignore(int position) {
        Task task = tasks.get(position);
        ignore(task);
    }

    @Override
    public synchronized boolean removeAllTask() {
        while (tasks.size() > 0) {
            detachTaskAt(0, false);
        }
        notifySizeChange();
        return false;
    }

    @Override
    public synchronized boolean removeTask(Task child) {
        return detachTask(child, true);
    }

    @Override
    public synchronized Task removeTask(int position) {
        return detachTaskAt(position, true);
    }

    @Override
    public synchronized void retry(int idx, int... status) {
        retry(tasks.get(idx), status);
    }

    @Override
    public synchronized void ignore(Task task) {
        if (task != null) {
            boolean needSchedule = false;

            if (task.getStatus() == 290
                    || task.getStatus() == 289) {
                task.setHide(false);
                task.setStatus(288);
                task.setHide(true);

                if (listener2 != null) {
                    listener2.onIgnore(task);
                }
                return;

            } else if (task.getStatus() == 320
                    || (task.getStatus() == 512)) {

                task.setHide(false);
                if (task.getStatus() == 512) {
                    task.stop();

                    if (runningTasks.contains(task)) {
                        runningTasks.remove(task);
                    }
                    needSchedule = true;
                }

                task.setStatus(288);
                task.setHide(true);

                ignoredTasks.add(task);

                if (task instanceof TaskQueue) {
                    TaskQueue parent = (TaskQueue) task;
                    ignoreChildren(parent);
                }

                if (saveLocal) {
                    saveParameterToLocal();
                }

                if (listener2 != null) {
                    listener2.onIgnore(task);
                }

                if (needSchedule) {
                    scheduleNext();
                }
            }
        }
    }

    @Override
    public synchronized void retry(Task node, int... status) {
        if (node != null) {
            boolean shouldReset = retryTask(node, status);
            if (shouldReset) {
                restartTree(this);
            }
        }
    }

    private boolean retryTask(Task node, int... status) {

        status = orDefaultStatuses(status);

        if (node.getStatus() == 512
                || node.getStatus() == 320) {
            return false;
        }

        if (!containsStatus(status, node.getStatus())) {
            return false;
        }

        node.setHide(false);
        node.setStatus(320);
        node.setHide(true);

        if (failedTasks.contains(node))
            failedTasks.remove(node);
        if (ignoredTasks.contains(node))
            ignoredTasks.remove(node);
        if (succeededTasks.contains(node))
            succeededTasks.remove(node);

        if (listener2 != null) {
            listener2.onRetry(node);
        }

        if (node instanceof TaskQueue) {
            TaskQueue task = (TaskQueue) node;
            for (Task child : task.tasks) {
                task.retryTask(child, status);
            }
        }

        for (Task parent : node.getDepends()) {
            retryTask(parent, status);
        }

        return true;
    }

    @Override
    public synchronized void retryAll(int... status) {

        status = orDefaultStatuses(status);

        if (tasks.size() == 0) {
            onPrepare();
            doStart();

            onFinished();
            notifySuccess(null);
            return;
        }

        boolean retried = false;
        for (Task child : tasks) {
            retried |= retryTask(child, status);
        }

        if (retried) {
            restartTree(this);
        }
    }

    @Override
    public synchronized int getTaskStatus(int idx) {
        Task task = tasks.get(idx);
        if (task != null) {
            return task.getStatus();
        }
        return 256;
    }

    @Override
    public synchronized float getTaskWeight(int idx) {
        Task task = tasks.get(idx);
        if (task != null) {
            return task.getWeight();
        }
        return 0f;
    }

    @Override
    public synchronized Task getTaskById(int id) {
        for (Task t : tasks) {
            if (t.getId() == id)
                return t;
        }
        return null;
    }

    @Override
    public List<Task> getList() {
        return tasks;
    }

    @Override
    public synchronized Task getTask(int idx) {
        return tasks.get(idx);
    }

    @Override
    public synchronized int getTaskIndex(Task task) {
        return tasks.indexOf(task);
    }

    protected synchronized void appendTask(Task node, float weight, boolean ignoreNotify) {
        insertTask(this.tasks.size(), node, weight, ignoreNotify);
    }

    protected synchronized void insertTask(int index, Task node, float weight, boolean ignoreNotify) {
        if (node.isHasParent()) {
            throw new TaskException("duplicate add!");
        }

        node.setParent(this);

        if (tasks.contains(node)) {
            return;
        }

        node.setHide(false);

        node.stop();

        if (node.getStatus() == 512) {
            node.setStatus(320);
        }

        node.setWeight(weight);
        tasks.add(index, node);
        totalWeight += weight;
        attachListener(node);

        if (saveLocal) {
            node.saveParameterToLocal();
            saveParameterToLocal();
        }

        node.setHide(true);

        notifySizeChange();

        if (isStarted()) {
            scheduleNext();
        } else {
            if (!ignoreNotify) {
                if (node.getStatus() == 320) {
                    resetAncestors(this);
                } else if ((node.getStatus() & 0x110) == 0x110) {
                    propagateFailure(this, node.getStatus());
                } else if ((node.getStatus() & 0x120) == 0x120) {
                    propagateStatus(this, node.getStatus());
                }
            }
        }
    }

    @Override
    public void setConcurrentNum(int count) {
        concurrency.set(count);
    }

    private AtomicInteger concurrency = new AtomicInteger(1);

    @Override
    public void setListenerOfChild(TaskListener listener) {
        this.listener2 = listener;
    }

    private void propagateFailure(TaskQueue child, int status) {
        if (child.isHasParent()) {
            TaskQueue parent = (TaskQueue) child.getParent();
            if (child.getStatus() == 384
                    || ((child.getStatus() & 0x120) == 0x120)) {
                child.setHide(false);
                child.setStatus(status);
                child.setHide(true);

                if (!parent.failedTasks.contains(child)) {
                    parent.failedTasks.add(child);
                }

                if (parent.ignoredTasks.contains(child)) {
                    parent.ignoredTasks.remove(child);
                }

                if (parent.succeededTasks.contains(child)) {
                    parent.succeededTasks.remove(child);
                }
            }

            propagateFailure(parent, status);
        } else if (child.saveLocal) {
            child.saveParameterToLocal();
        }
    }

    private void propagateStatus(TaskQueue child, int status) {
        if (child.isHasParent()) {
            TaskQueue parent = (TaskQueue) child.getParent();
            if (child.getStatus() == 384) {
                child.setHide(false);
                child.setStatus(status);
                child.setHide(true);

                if (!parent.ignoredTasks.contains(child)) {
                    parent.ignoredTasks.add(child);
                }

                if (parent.succeededTasks.contains(child)) {
                    parent.succeededTasks.remove(child);
                }
            }

            propagateStatus(parent, status);
        } else if (child.saveLocal) {
            child.saveParameterToLocal();
        }
    }

    private void attachListener(Task node) {
        node.setHide(false);
        node.setListener(new TaskListener<Task>() {
            @Override
            public void onStart(Task node) {
                node.setHide(false);
                node.setStatus(512);
                node.setHide(true);

                if (listener2 != null) {
                    listener2.onStart(node);
                }
            }

            @Override
            public void onStop(Task task) {
                if (listener2 != null) {
                    listener2.onStop(task);
                }
            }

            @Override
            public void onSizeChange(Task task) {
                if (listener2 != null) {
                    listener2.onSizeChange(task);
                }
            }

            @Override
            public void onSuccess(Task node, Object result) {
                onTaskSuccess(node, result);
            }

            @Override
            public void onIgnore(Task node) {
                node.setHide(false);
                node.setStatus(289);
                node.setHide(true);

                if (!ignoredTasks.contains(node)) {
                    ignoredTasks.add(node);
                }

                if (runningTasks.contains(node)) {
                    runningTasks.remove(node);
                }

                if (saveLocal) {
                    saveParameterToLocal();
                }

                if (listener2 != null) {
                    listener2.onIgnore(node);
                }

                scheduleNext();
            }

            @Override
            public void onFail(Task task, Throwable t, String message, String extra) {
                task.setHide(false);
                task.setStatus(272);
                task.setHide(true);

                if (!failedTasks.contains(task)) {
                    failedTasks.add(task);
                    failure = t;
                    failMessage = message;
                }

                if (runningTasks.contains(task)) {
                    runningTasks.remove(task);
                }

                if (saveLocal) {
                    saveParameterToLocal();
                }

                if (listener2 != null) {
                    listener2.onFail(task, t, message, extra);
                }

                scheduleNext();
            }

            @Override
            public void onRetry(Task task) {
            }

            @Override
            public void onPause(Task task) {
                if (listener2 != null) {
                    listener2.onPause(task);
                }
            }

            @Override
            public void onResume(Task task) {
                if (listener2 != null) {
                    listener2.onResume(task);
                }
            }

            @Override
            public boolean onEvent(Task self, Task task, Object data) {
                if (listener2 != null) {
                    return listener2.onEvent(self, task, data);
                }
                return false;
            }

            @Override
            public void onProgress(Task task, int progress) {
                updateProgress(task, progress);
            }

            @Override
            public void onDepend(Task node, Task[] depends) {
                if (listener2 != null) {
                    listener2.onDepend(node, depends);
                }

                onDepend2(node, depends);
            }
        });
        node.setHide(true);
    }

    private void updateProgress(Task node, int progress) {
        if (listener2 != null) {
            listener2.onProgress(node, progress);
        }
        updateProgress(computeProgress());
    }

    private boolean detachTask(Task node, boolean notify) {
        boolean result = false;
        if (node != null) {
            if (!tasks.contains(node)) {
                return true;
            }

            node.setHide(false);

            node.setListener(null);

            if (node.isStarted()) {
                node.stop();
                node.setStatus(320);
            }

            totalWeight -= node.getWeight();

            if (succeededTasks.contains(node)) {
                succeededTasks.remove(node);
            } else if (failedTasks.contains(node)) {
                failedTasks.remove(node);
            } else if (ignoredTasks.contains(node)) {
                ignoredTasks.remove(node);
            }

            node.setHide(false);
            result = tasks.remove(node);
            node.setParent(null);

            if (saveLocal) {
                saveParameterToLocal();
                node.clearParameterFromLocal();
                node.clearDistFile();
            }

            if (runningTasks.contains(node)) {
                runningTasks.remove(node);
                if (notify) {
                    notifySizeChange();
                }
                scheduleNext();
            } else {
                if (notify) {
                    notifySizeChange();
                }
            }
        }
        return result;
    }

    private Task detachTaskAt(int position, boolean notify) {
        Task task = tasks.get(position);
        detachTask(task, notify);

        return task;
    }

    private boolean containsStatus(int[] statuses, int status) {
        for (int s: statuses) {
            if (s == status) return true;
        }
        return false;
    }

    private int[] orDefaultStatuses(int[] statuses) {
        if (statuses == null || statuses.length == 0) {
            statuses = new int[]{272, 273, 288, 289, 290};
        }
        return statuses;
    }
    protected TaskQueue(Context context, int id) {
        this();
        onCreat(context, taskConfig.getTaskType(TaskQueue.class), id, "TaskQueue");
    }

    @Override
    public void clearDistFile() {
        for (Task task : tasks) {
            task.clearDistFile();
        }
    }

    @Override
    public void clearParameterFromLocal() {
        TaskQueueDbHelper store = new TaskQueueDbHelper(getContext());
        for (Task task : tasks) {
            task.clearParameterFromLocal();
            store.deleteDependTable(task.getId());
        }
        store.deleteTaskqueueTable(id);
    }

    /**
     * Rebuilds the children kept under this queue's id, with their statuses, weights and
     * dependencies, and lets each restore its own parameters. A child that was running is pending
     * again.
     */
    @Override
    public void initParameterFromLocal() {
        boolean saveLocal = this.saveLocal;
        this.saveLocal = false;
        TaskQueueDbHelper store = new TaskQueueDbHelper(getContext());
        ArrayList<TaskParameter> rows = store.getTaskParameter(id);
        if (rows != null) {
            for (TaskParameter row : rows) {
                Task task = new TaskFactory(taskConfig).setId(row.id).setDescription(row.description)
                        .setType(row.type).setClassName(row.className).build(getContext());
                if (task == null) {
                    continue;
                }
                task.setStatus(row.status);
                ArrayList<Integer> dependIds = store.getDependIds(row.id);
                if (dependIds != null) {
                    for (Integer dependId : dependIds) {
                        Task dependTask = getTaskById(dependId);
                        if (dependTask != null) {
                            task.depend(dependTask);
                        }
                    }
                }
                appendTask(task, row.weight, true);
                task.initParameterFromLocal();
            }
        }
        this.saveLocal = saveLocal;
    }

    @Override
    public void saveParameterToLocal() {
        TaskQueueDbHelper store = new TaskQueueDbHelper(getContext());
        store.deleteTaskqueueTable(id);
        for (Task task : tasks) {
            store.insertTaskParameter(id, new TaskParameter(task.getId(), task.getType(), task.getStatus(),
                    task.getWeight(), task.getDescription(), task.getClass().getName()));
            if (task.getDepends().size() > 0) {
                saveDepends(task.getId(), task.getDepends());
            }
        }
    }

    protected void onDepend2(Task task, Task[] dependTasks) {
        saveDepends(task.getId(), task.getDepends());
    }

    private void saveDepends(int taskId, ArrayList<Task> depends) {
        TaskQueueDbHelper store = new TaskQueueDbHelper(getContext());
        store.deleteDependTable(taskId);
        for (Task dependTask : depends) {
            store.insertDependItemId(taskId, dependTask.getId());
        }
    }

    /**
     * Builds a queue: with an id above 0 the queue of that id (whose tables initParameterFromLocal
     * reads), else a new id.
     */
    public static class Builder implements TaskQueueBuilder {
        private int taskId;
        private String description;

        @Override
        public Builder setId(int id) {
            this.taskId = id;
            return this;
        }

        @Override
        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        @Override
        public TaskQueue build(Context context) {
            TaskQueue queue = new TaskQueue(context, taskId > 0 ? taskId : IdGenerator.creat(context));
            queue.onCreat(context, queue.type, queue.id, description);
            return queue;
        }
    }

    /**
     * Makes a stored task again: the class registered for its type, else its class name, through
     * the no-argument constructor, then onCreat.
     */
    static class TaskFactory implements TaskBuilder {
        private final ITaskConfig config;
        private int type;
        private int id;
        private String description;
        private String className;

        TaskFactory(ITaskConfig config) {
            this.config = config;
        }

        @Override
        public TaskFactory setType(int type) {
            this.type = type;
            return this;
        }

        @Override
        public TaskFactory setId(int id) {
            this.id = id;
            return this;
        }

        @Override
        public TaskFactory setDescription(String description) {
            this.description = description;
            return this;
        }

        @Override
        public TaskFactory setClassName(String className) {
            this.className = className;
            return this;
        }

        @Override
        public Task build(Context context) {
            Class<?> taskClass = type > 0 && config != null ? config.getTaskClass(type) : null;
            try {
                if (taskClass == null && className != null) {
                    taskClass = Class.forName(className);
                }
                if (taskClass == null) {
                    return null;
                }
                Constructor<?> constructor = taskClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                Task task = (Task) constructor.newInstance();
                task.onCreat(context, type, id, description);
                return task;
            } catch (ReflectiveOperationException | ClassCastException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}

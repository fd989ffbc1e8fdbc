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
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import app.task.base.TaskQueue2;
import app.taskqueue.db.TaskQueueDbHelper;
import task.api.TaskContainer;
import task.storage.IdGenerator;
import taskqueue.api.TaskQueueBuilder;
import taskqueue.component.DaggerTaskQueueComponent;

/**
 * The persistent task queue of the share and publish features. It is scheduled by the task
 * library's queue (app.task.base.TaskQueue2), which runs the children as task.api tasks: a nested
 * queue through its own scheduler, any other task through a Child view. Children run by weight, up
 * to the concurrent number at a time, each after the tasks it depends on succeed. What is this
 * queue's own is its storage: every change is kept in TaskQueueDbHelper's tables under the queue's
 * id, and initParameterFromLocal rebuilds the children from them (by the type registered in the
 * injected ITaskConfig, else by class name), so an unfinished queue comes back after a restart.
 */
public class TaskQueue extends AbsTask implements
        ITaskQueue {

    private final Scheduler scheduler = new Scheduler(this);

    @Inject
    ITaskConfig taskConfig;

    protected TaskQueue() {
        DaggerTaskQueueComponent.create().inject(this);
    }

    @Override
    protected void performStart() {
        scheduler.start();
    }

    @Override
    protected void performStop() {
        scheduler.stop();
    }

    @Override
    protected void performPause() {
        scheduler.pause();
    }

    @Override
    protected void performResume() {
        scheduler.resume();
    }

    @Override
    public void setConcurrentNum(int num) {
        scheduler.setConcurrentNum(num);
    }

    @Override
    public int getConcurrentNum() {
        return scheduler.getConcurrentNum();
    }

    @Override
    public void setListenerOfChild(TaskListener listener) {
        scheduler.setListenerOfChild(listener == null ? null : new ToTasks(listener));
    }

    @Override
    public boolean removeTask(Task task) {
        return scheduler.removeTask(viewOf(task));
    }

    @Override
    public Task removeTask(int index) {
        return taskOf(scheduler.removeTask(index));
    }

    @Override
    public boolean removeAllTask() {
        return scheduler.removeAllTask();
    }

    @Override
    public void addTask(Task task, float weight) {
        scheduler.addTask(viewOf(task), weight);
    }

    @Override
    public void addTaskAt(int index, Task task, float weight) {
        scheduler.addTaskAt(index, viewOf(task), weight);
    }

    @Override
    public int getTaskIndex(Task task) {
        return scheduler.getTaskIndex(viewOf(task));
    }

    @Override
    public Task getTask(int index) {
        return taskOf(scheduler.getTask(index));
    }

    @Override
    public Task getTaskById(int id) {
        return taskOf(scheduler.getTaskById(id));
    }

    @Override
    public float getTaskWeight(int index) {
        return scheduler.getTaskWeight(index);
    }

    @Override
    public int getTaskStatus(Task task) {
        return scheduler.getTaskStatus(viewOf(task));
    }

    @Override
    public int getTaskStatus(int index) {
        return scheduler.getTaskStatus(index);
    }

    @Override
    public void ignore(Task task) {
        scheduler.ignore(viewOf(task));
    }

    @Override
    public void ignore(int index) {
        scheduler.ignore(index);
    }

    @Override
    public void retry(Task task, int... status) {
        scheduler.retry(viewOf(task), status);
    }

    @Override
    public void retry(int index, int... status) {
        scheduler.retry(index, status);
    }

    @Override
    public void retryAll(int... status) {
        scheduler.retryAll(status);
    }

    /**
     * A copy: the children in their order.
     */
    @Override
    public List<Task> getList() {
        List<Task> tasks = new ArrayList<>();
        for (task.api.Task view : scheduler.getList()) {
            tasks.add(taskOf(view));
        }
        return tasks;
    }

    /**
     * Runs one of AbsTask's state changes without AbsTask's callbacks: the scheduler's own callback
     * is handed on instead (Own), so the listener hears each once, in the scheduler's order.
     */
    private void quietly(Runnable change) {
        TaskListener listener = this.listener;
        this.listener = null;
        change.run();
        this.listener = listener;
    }

    static task.api.Task viewOf(Task task) {
        if (task instanceof TaskQueue) {
            return ((TaskQueue) task).scheduler;
        }
        return task == null ? null : new Child(task);
    }

    static Task taskOf(task.api.Task view) {
        if (view instanceof Scheduler) {
            return ((Scheduler) view).owner;
        }
        return view == null ? null : ((Child) view).task;
    }

    static ArrayList<task.api.Task> viewsOf(List<Task> tasks) {
        ArrayList<task.api.Task> views = new ArrayList<>();
        for (Task task : tasks) {
            views.add(viewOf(task));
        }
        return views;
    }

    static Task[] tasksOf(task.api.Task[] views) {
        Task[] tasks = new Task[views.length];
        for (int i = 0; i < views.length; i++) {
            tasks[i] = taskOf(views[i]);
        }
        return tasks;
    }

    /**
     * The queue's scheduler and its view in a parent's scheduler. Its status, weight, progress,
     * depends, parent and storage are the queue's; its own callbacks go to Own.
     */
    static final class Scheduler extends TaskQueue2 {
        final TaskQueue owner;

        Scheduler(TaskQueue owner) {
            this.owner = owner;
            saveLocal = true;
            listener = new Own(owner);
        }

        /**
         * Adds a task rebuilt from the tables as it was stored, storing and telling nothing.
         */
        void restore(Task task, float weight) {
            saveLocal = false;
            appendTask(viewOf(task), weight, true);
            saveLocal = true;
        }

        @Override
        protected void onDepend2(task.api.Task node, task.api.Task[] depends) {
            Task task = taskOf(node);
            owner.saveDepends(task.getId(), task.getDepends());
        }

        @Override
        public void setListener(task.api.TaskListener listener) {
            owner.setListener(listener == null ? null : new ToViews(listener));
        }

        @Override
        public int getId() {
            return owner.getId();
        }

        @Override
        public int getStatus() {
            return owner.getStatus();
        }

        @Override
        public void setStatus(int status) {
            owner.setStatus(status);
        }

        @Override
        public float getWeight() {
            return owner.getWeight();
        }

        @Override
        public void setWeight(float weight) {
            owner.setWeight(weight);
        }

        @Override
        public int getProgress() {
            return owner.getProgress();
        }

        @Override
        public void setHide(boolean hidden) {
            super.setHide(hidden);
            owner.setHide(hidden);
        }

        @Override
        public ArrayList<task.api.Task> getDepends() {
            return viewsOf(owner.getDepends());
        }

        @Override
        public ArrayList<task.api.Task> getDependChildren() {
            return viewsOf(owner.getDependChildren());
        }

        @Override
        public boolean isHasParent() {
            return owner.isHasParent();
        }

        @Override
        public TaskContainer getParent() {
            return (TaskContainer) viewOf(owner.getParent());
        }

        @Override
        public void setParent(TaskContainer parent) {
            owner.setParent((ITaskQueue) taskOf(parent));
        }

        @Override
        public void saveParameterToLocal() {
            owner.saveParameterToLocal();
        }

        @Override
        public void clearParameterFromLocal() {
            owner.clearParameterFromLocal();
        }

        @Override
        public void clearDistFile() {
            owner.clearDistFile();
        }
    }

    /**
     * The scheduler's own callbacks: AbsTask's state follows quietly, then the queue's listener
     * hears the callback.
     */
    private static final class Own extends ToTasks {
        private final TaskQueue owner;

        Own(TaskQueue owner) {
            super(null);
            this.owner = owner;
        }

        @Override
        TaskListener<Task> target() {
            return owner.listener;
        }

        @Override
        public void onStart(task.api.Task view) {
            // The listener hears the start with the progress before it; onProgress(0) follows.
            int progress = owner.progress;
            owner.quietly(() -> owner.doStart());
            owner.progress = progress;
            super.onStart(view);
        }

        @Override
        public void onProgress(task.api.Task view, int progress) {
            owner.quietly(() -> owner.updateProgress(progress));
            super.onProgress(view, progress);
        }

        @Override
        public void onStop(task.api.Task view) {
            owner.quietly(() -> owner.doStop());
            super.onStop(view);
        }

        @Override
        public void onPause(task.api.Task view) {
            owner.quietly(() -> owner.doPause());
            super.onPause(view);
        }

        @Override
        public void onResume(task.api.Task view) {
            owner.quietly(() -> owner.doResume());
            super.onResume(view);
        }

        @Override
        public void onSuccess(task.api.Task view, Object result) {
            owner.quietly(() -> owner.notifySuccess(result));
            super.onSuccess(view, result);
        }

        @Override
        public void onFail(task.api.Task view, Throwable e, String info, String details) {
            owner.quietly(() -> owner.notifyFail(e, info, details));
            super.onFail(view, e, info, details);
        }

        @Override
        public void onIgnore(task.api.Task view) {
            owner.quietly(() -> owner.notifyIgnore());
            super.onIgnore(view);
        }
    }

    /**
     * Hands the scheduler's callbacks, whose tasks are views, on to a listener of this package's
     * tasks.
     */
    static class ToTasks implements task.api.TaskListener<task.api.Task> {
        private final TaskListener<Task> target;

        ToTasks(TaskListener<Task> target) {
            this.target = target;
        }

        TaskListener<Task> target() {
            return target;
        }

        @Override
        public void onStart(task.api.Task view) {
            if (target() != null) target().onStart(taskOf(view));
        }

        @Override
        public void onSizeChange(task.api.Task view) {
            if (target() != null) target().onSizeChange(taskOf(view));
        }

        @Override
        public void onProgress(task.api.Task view, int progress) {
            if (target() != null) target().onProgress(taskOf(view), progress);
        }

        @Override
        public void onStop(task.api.Task view) {
            if (target() != null) target().onStop(taskOf(view));
        }

        @Override
        public void onPause(task.api.Task view) {
            if (target() != null) target().onPause(taskOf(view));
        }

        @Override
        public void onResume(task.api.Task view) {
            if (target() != null) target().onResume(taskOf(view));
        }

        @Override
        public void onSuccess(task.api.Task view, Object result) {
            if (target() != null) target().onSuccess(taskOf(view), result);
        }

        @Override
        public void onFail(task.api.Task view, Throwable e, String info, String details) {
            if (target() != null) target().onFail(taskOf(view), e, info, details);
        }

        @Override
        public void onIgnore(task.api.Task view) {
            if (target() != null) target().onIgnore(taskOf(view));
        }

        @Override
        public void onRetry(task.api.Task view) {
            if (target() != null) target().onRetry(taskOf(view));
        }

        @Override
        public void onDepend(task.api.Task view, task.api.Task[] depends) {
            if (target() != null) target().onDepend(taskOf(view), tasksOf(depends));
        }

        @Override
        public boolean onEvent(task.api.Task view, task.api.Task from, Object event) {
            return target() != null && target().onEvent(taskOf(view), taskOf(from), event);
        }
    }

    /**
     * Hands a task's callbacks on to the scheduler's listener of it, as the task's view.
     */
    static class ToViews implements TaskListener<Task> {
        private final task.api.TaskListener<task.api.Task> target;

        ToViews(task.api.TaskListener<task.api.Task> target) {
            this.target = target;
        }

        @Override
        public void onStart(Task task) {
            target.onStart(viewOf(task));
        }

        @Override
        public void onSuccess(Task task, Object result) {
            target.onSuccess(viewOf(task), result);
        }

        @Override
        public void onProgress(Task task, int progress) {
            target.onProgress(viewOf(task), progress);
        }

        @Override
        public void onSizeChange(Task task) {
            target.onSizeChange(viewOf(task));
        }

        @Override
        public void onFail(Task task, Throwable e, String info, String details) {
            target.onFail(viewOf(task), e, info, details);
        }

        @Override
        public void onIgnore(Task task) {
            target.onIgnore(viewOf(task));
        }

        @Override
        public void onPause(Task task) {
            target.onPause(viewOf(task));
        }

        @Override
        public void onResume(Task task) {
            target.onResume(viewOf(task));
        }

        @Override
        public void onStop(Task task) {
            target.onStop(viewOf(task));
        }

        @Override
        public void onRetry(Task task) {
            target.onRetry(viewOf(task));
        }

        @Override
        public boolean onEvent(Task subject, Task object, Object event) {
            return target.onEvent(viewOf(subject), viewOf(object), event);
        }

        @Override
        public void onDepend(Task task, Task[] depends) {
            target.onDepend(viewOf(task), viewsOf(Arrays.asList(depends)).toArray(new task.api.Task[0]));
        }
    }

    /**
     * A task that is no queue, as the scheduler sees it. Views are made when needed, and two views
     * of one task are equal.
     */
    static final class Child implements task.api.Task {
        final Task task;

        Child(Task task) {
            this.task = task;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Child && ((Child) other).task == task;
        }

        @Override
        public int hashCode() {
            return task.hashCode();
        }

        @Override
        public void start() {
            task.start();
        }

        @Override
        public void stop() {
            task.stop();
        }

        @Override
        public void pause() {
            task.pause();
        }

        @Override
        public void resume() {
            task.resume();
        }

        @Override
        public void initParameterFromLocal() {
            task.initParameterFromLocal();
        }

        @Override
        public void clearParameterFromLocal() {
            task.clearParameterFromLocal();
        }

        @Override
        public void saveParameterToLocal() {
            task.saveParameterToLocal();
        }

        @Override
        public void clearDistFile() {
            task.clearDistFile();
        }

        @Override
        public void setStatus(int status) {
            task.setStatus(status);
        }

        @Override
        public int getStatus() {
            return task.getStatus();
        }

        @Override
        public Context getContext() {
            return task.getContext();
        }

        @Override
        public int getId() {
            return task.getId();
        }

        @Override
        public int getType() {
            return task.getType();
        }

        @Override
        public String getDescription() {
            return task.getDescription();
        }

        @Override
        public int getProgress() {
            return task.getProgress();
        }

        @Override
        public void setWeight(float weight) {
            task.setWeight(weight);
        }

        @Override
        public float getWeight() {
            return task.getWeight();
        }

        @Override
        public void onCreat(Context context, int type, int id, String description) {
            task.onCreat(context, type, id, description);
        }

        @Override
        public void dispatchEvent(task.api.Task from, Object event) {
            task.dispatchEvent(taskOf(from), event);
        }

        @Override
        public void setListener(task.api.TaskListener listener) {
            task.setListener(listener == null ? null : new ToViews(listener));
        }

        @Override
        public boolean isStarted() {
            return task.isStarted();
        }

        @Override
        public boolean isPaused() {
            return task.isPaused();
        }

        @Override
        public void depend(task.api.Task... depends) {
            task.depend(tasksOf(depends));
        }

        @Override
        public ArrayList<task.api.Task> getDepends() {
            return viewsOf(task.getDepends());
        }

        @Override
        public ArrayList<task.api.Task> getDependChildren() {
            return viewsOf(task.getDependChildren());
        }

        @Override
        public void setParent(TaskContainer parent) {
            task.setParent((ITaskQueue) taskOf(parent));
        }

        @Override
        public TaskContainer getParent() {
            return (TaskContainer) viewOf(task.getParent());
        }

        @Override
        public boolean isHasParent() {
            return task.isHasParent();
        }

        @Override
        public void setHide(boolean hidden) {
            task.setHide(hidden);
        }
    }

    protected TaskQueue(Context context, int id) {
        this();
        onCreat(context, taskConfig.getTaskType(TaskQueue.class), id, "TaskQueue");
    }

    @Override
    public void clearDistFile() {
        for (Task task : getList()) {
            task.clearDistFile();
        }
    }

    @Override
    public void clearParameterFromLocal() {
        TaskQueueDbHelper store = new TaskQueueDbHelper(getContext());
        for (Task task : getList()) {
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
                scheduler.restore(task, row.weight);
                task.initParameterFromLocal();
            }
        }
    }

    @Override
    public void saveParameterToLocal() {
        TaskQueueDbHelper store = new TaskQueueDbHelper(getContext());
        store.deleteTaskqueueTable(id);
        for (Task task : getList()) {
            store.insertTaskParameter(id, new TaskParameter(task.getId(), task.getType(), task.getStatus(),
                    task.getWeight(), task.getDescription(), task.getClass().getName()));
            if (task.getDepends().size() > 0) {
                saveDepends(task.getId(), task.getDepends());
            }
        }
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

/*
 * Runs a task queue that keeps its contents between runs. saveParameterToLocal rewrites one
 * TaskRecord per child task, plus its dependency rows, into QueueStore, and the queue's own
 * parameters into ParameterStore. initParameterFromLocal reads these back, rebuilds each child
 * through TaskFactory, relinks its dependencies, appends it and lets it restore its own
 * parameters. The inherited saveLocal flag is switched on at construction and off while restoring,
 * so loaded tasks are not written straight back. Builder makes queues with a given or generated
 * id.
 */
package app.task;

import android.content.Context;

import task.api.Task;
import task.api.TaskBuilder;
import task.impl.TaskFactory;
import task.impl.TaskRecord;
import task.storage.IdGenerator;
import task.storage.ParameterStore;
import task.storage.QueueStore;

import java.util.ArrayList;
import java.util.Map;

/**
 * 已进行封装的任务队列，具备本地存储的功能。
 */
public class TaskQueue2 extends app.task.base.TaskQueue2 {

    /**
     * Built from TaskConfig once, at construction, so a config set later does not reach existing
     * queues.
     */
    private TaskFactory taskFactory;

    protected TaskQueue2(Context context) {
        // With no id given, a new one comes from IdGenerator and construction goes on as for an
        // explicit id.
        this(context, IdGenerator.creat(context));
    }

    protected TaskQueue2() {
        super();
        taskFactory = new TaskFactory(TaskConfig.getTaskConfig());
        // 开启本地保存
        saveLocal = true;
    }

    protected TaskQueue2(Context context, int id) {
        this();
        // The queue's type is looked up for TaskQueue2.class and is 0 when no TaskConfig is set.
        // The description starts as "TaskQueue".
        onCreat(context,
                TaskConfig.getTaskConfig() == null ? 0:TaskConfig.getTaskConfig().getTaskType(TaskQueue2.class),
                id, "TaskQueue");
    }

    /**
     * 获取本地存储的参数键
     */
    private String scheduleNext() {
        // Uses the same key rule as PersistentTask, but falls back to "app_task_TaskQueue2" when
        // the type is not positive.
        String key;
        if (getType() > 0) {
            key = getType() + "";
        } else {
            key = TaskQueue2.class.getName().replace(".", "_");
        }
        return key;
    }

    /**
     * 清除队列中各任务的本地遗留文件。
     */
    @Override
    public void clearDistFile() {
        for (Task task : tasks) {
            task.clearDistFile();
        }
    }

    /**
     * 清除本地任务相关项
     */
    @Override
    public void clearParameterFromLocal() {
        // For each child, its own parameters and its dependency rows are cleared. After the loop,
        // the queue's record table and the queue's own parameters are removed.
        for (Task task : tasks) {
            task.clearParameterFromLocal();
            QueueStore store = new QueueStore(getContext());
            store.deleteDependTable(task.getId());
        }
        QueueStore store = new QueueStore(getContext());
        store.deleteTaskqueueTable(taskId);
        ParameterStore store2 = new ParameterStore(getContext());
        store2.deleteTaskParameter(scheduleNext(), getId());
    }

    /**
     * 从本地参数中恢复任务的参数
     */
    @Override
    public void initParameterFromLocal() {
        // The queue's own parameters are restored first, before any child exists.
        ParameterStore store = new ParameterStore(getContext());
        Map<String, String> parameters = store.getTaskParameter(scheduleNext(), getId());
        restoreParameters(parameters);

        // 下面添加任务时，无需保存
        boolean saveLocal = this.saveLocal;
        // The caller's setting is kept in a local, because appendTask below would otherwise save
        // records while they are being read. It is restored after the loop.
        this.saveLocal = false;
        // 收集已有的任务
        QueueStore queueStore = new QueueStore(getContext());
        ArrayList<TaskRecord> tasks = queueStore.getTaskParameter(taskId);
        // 循环添加任务
        if (tasks != null) {
            for (TaskRecord queueRecord : tasks) {
                int taskType = queueRecord.type;
                // The factory is reused and reconfigured for each record. The stored className
                // lets it rebuild the concrete subclass.
                Task task = taskFactory
                        .setId(queueRecord.id)
                        .setDescription(queueRecord.description)
                        .setType(taskType)
                        .setClassName(queueRecord.className)
                        .build(getContext());

                // Records the factory cannot turn into a task are skipped, and the rest of the
                // queue still loads.
                if (task == null) {
                    continue;
                }

                // The saved status is applied directly and does not go through the lifecycle
                // methods.
                task.setStatus(queueRecord.status);

                // 设置任务的依赖关系
                QueueStore queueStore2 = new QueueStore(getContext());
                ArrayList<Integer> dependsIds = queueStore2.getDependIds(queueRecord.id);
                if (dependsIds != null) {
                    // 添加依赖任务
                    for (Integer integer : dependsIds) {
                        // Dependencies are resolved by id while the loop is still appending, so
                        // the result depends on which records were appended before this one.
                        Task dependTask = getTaskById(integer);
                        // depend() also adds this task to dependTask's dependChildren list and
                        // fires onDepend.
                        task.depend(dependTask);
                    }
                }

                // 添加到处理队列
                appendTask(task, queueRecord.weight, true);

                // 从本地获取参数，初始化任务
                task.initParameterFromLocal();
            }
        }

        // 恢复设置
        this.saveLocal = saveLocal;
    }

    /**
     * 保存本地任务
     */

    @Override
    public void saveParameterToLocal() {

        // 清空此前保存的所有任务
        QueueStore store = new QueueStore(getContext());
        // All earlier records for this queue are deleted first, so tasks removed since the last
        // save are not written back.
        store.deleteTaskqueueTable(taskId);

        // 循环保存任务
        for (Task task : tasks) {
            // The record holds everything the restore loop needs to rebuild the task: id,
            // description, status, weight, type and concrete class name.
            TaskRecord taskRecord = new TaskRecord();
            taskRecord.id = task.getId();
            taskRecord.description = task.getDescription();
            taskRecord.status = task.getStatus();
            taskRecord.weight = task.getWeight();
            taskRecord.type = task.getType();
            taskRecord.className = task.getClass().getName();

            QueueStore store2 = new QueueStore(getContext());
            store2.insertTaskParameter(taskId, taskRecord);

            // Dependency rows are written only for tasks that currently have dependencies.
            if (task.getDepends().size() > 0) {
                // 将依赖关系进行存单
                saveDepends(task.getId(), task.getDepends());
            }
        }

        // Without an override this is null, and null is what gets stored as the queue's
        // parameters.
        Map<String, String> parameters = computeProgress();

        ParameterStore store2 = new ParameterStore(getContext());
        store2.insertTaskParameter(scheduleNext(), getId(), parameters);
    }

    /**
     * 当有子任务的依赖操作时，刷新
     */
    @Override
    protected void onDepend2(Task task, Task[] dependTasks) {
        // The base handling runs first. Then the task's whole current dependency list is written
        // at once, so the stored rows follow every change.
        super.onDepend2(task, dependTasks);

        // 同时将依赖关系保存到本地
        saveDepends(task.getId(), task.getDepends());
    }

    /**
     * 将此任务及全部依赖任务保存到数据库中
     */
    private void saveDepends(int taskId, ArrayList<Task> depends) {
        QueueStore queueStore2 = new QueueStore(getContext());
        // Old rows for this task are deleted before inserting, so the stored set is replaced, not
        // merged. Duplicate entries in depends give duplicate rows.
        queueStore2.deleteDependTable(taskId);
        for (Task dependTask : depends) {
            QueueStore queueStore = new QueueStore(getContext());
            queueStore.insertDependItemId(taskId, dependTask.getId());
        }
    }

    /**
     * 从本地参数中加载参数<br/>
     * <pre class="code"><code class="java">
     * Map<String, String> map;
     * this.type = Integer.valueOf(map.get("type"));
     * this.url = map.get("url");
     * this.targetFile = map.get("targetFile");
     * </code></pre>
     */
    protected void restoreParameters(Map<String, String> parameters) {

    }


    /**
     * 收集需要保存到本地的参数。<br/>
     * <pre class="code"><code class="java">
     * Map<String, String> map = new HashMap<String, String>();
     * map.put("type", this.type + "");
     * map.put("url", this.url);
     * map.put("targetFile", this.targetFile);
     * return map;
     * </code></pre>
     */
    protected Map<String, String> computeProgress() {
        // The default returns null, so nothing of the queue's own is persisted unless a subclass
        // overrides this.
        return null;
    }

    /**
     * Reusable builder: it collects an id and a description, and clears both after every build.
     */
    public static class Builder implements TaskBuilder {

        private int taskId = 0;

        private String description;

        /**
         * 重置所有信息
         */
        private Builder reset() {
            taskId = 0;
            description = null;
            return this;
        }

        @Override
        public Builder setId(int taskId) {
            this.taskId = taskId;
            return this;
        }

        @Override
        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        @Override
        public TaskQueue2 build(Context context) {

            TaskQueue2 task;

            // An id of zero or less means a new id is generated. Otherwise the given id is used as
            // is.
            if (taskId <= 0) {
                task = new TaskQueue2(context);
            } else {
                task = new TaskQueue2(context, taskId);
            }

            // Runs onCreat a second time to swap the "TaskQueue" description for the builder's,
            // which may be null. The type and id set by the constructor are kept.
            task.onCreat(context, task.type, task.taskId, description);

            // Cleared so the next build does not reuse this id and description.
            reset();

            return task;
        }
    }
}

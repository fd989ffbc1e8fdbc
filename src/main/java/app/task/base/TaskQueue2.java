/*
 * Runs a list of child tasks as one composite task, starting waiting children in list order up to
 * a concurrency limit once all their dependencies have succeeded. It finishes as failed, ignored
 * or succeeded according to how its children ended. Each child's status integer drives scheduling;
 * the running, succeeded, failed and ignored lists are updated alongside each status change and
 * partly rebuilt by scheduleNext. Every added child gets an internal listener that turns its
 * callbacks into status changes here, forwards them to listener2 and calls scheduleNext again.
 * Ignore, retry and insert walk nested TaskQueue2 parents and children to keep ancestors' statuses
 * and their parents' result lists in step, saving at the root when saveLocal is set.
 */
package app.task.base;

import task.api.TaskContainer;
import task.api.Task;
import task.api.TaskListener;
import task.exception.TaskException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * TaskQueue 是一个可并发调度的任务队列。
 * <p>
 * 你可以通过他的 {@link #addTask(Task, float)} 或 {@link #appendTask(Task, float, boolean)}
 * 方法将其他 Task 添加进来，TaskQueue 内会维护一个队列来输出这些 Task 的状态（通过回调 TaskListener）。
 * </p>
 * <p>
 * 该队列根据并发数（{@link #setConcurrentNum(int)}）来调度队列中的 Task。
 * 如果一个 Task 依赖另一个 Task，则被依赖的 Task 成功之后该 Task 才会启动。
 * </p>
 * <p>
 * 该类提供了同名接口控制队列中的某个 Task（比如忽略、重试、移除），
 * 当然你也可以直接对 Task 进行上述操作。
 * </p>
 */
public abstract class TaskQueue2 extends BaseTask implements
        TaskContainer {

    // Task status codes: 256 not found, 320 waiting, 512 running, 384 succeeded,
    // 272/273 failed (273: due to a depend), 288/289/290 ignored (290: due to a depend).

    protected TaskListener<Task> listener2;

    /**
     * Set from onFail only when a child is newly added to failedTasks, so it holds the throwable
     * of the last child to fail that way; scheduleNext passes it to onQueueFailed and notifyFail.
     */
    private Throwable failure;

    /**
     * Recorded together with failure under the same condition and reported with it.
     */
    private String failMessage;

    /**
     * List order is scheduling order: scheduleNext scans from index 0, so earlier children take
     * free slots first; getList hands out this same list.
     */
    protected final ArrayList<Task> tasks;

    /**
     * Besides failed children, scheduleNext also adds a dependency here when it finds that
     * dependency failed.
     */
    private final ArrayList<Task> failedTasks;
    private final ArrayList<Task> ignoredTasks;
    private final ArrayList<Task> succeededTasks;

    /**
     * Its size is compared against concurrency; children enter when scheduleNext starts them and
     * leave on success, fail, ignore or detach.
     */
    private final ArrayList<Task> runningTasks;

    /**
     * When true, status changes are followed by saveParameterToLocal on this queue, or on the root
     * queue in the upward walks.
     */
    protected boolean saveLocal = false;

    /**
     * 队列权重总值。
     */
    private float totalWeight = 0f;

    public TaskQueue2() {
        tasks = new ArrayList<>();
        runningTasks = new ArrayList<>();

        failedTasks = new ArrayList<>();
        ignoredTasks = new ArrayList<>();
        succeededTasks = new ArrayList<>();
    }

    /**
     * A null node reports 256, the not-found code.
     */
    @Override
    public int getTaskStatus(Task node) {
        if (node != null) {
            return node.getStatus();
        }
        return 256;
    }

    /**
     * Appends at the end with ignoreNotify false, so an unstarted queue also updates its
     * ancestors' statuses from the new child's status.
     */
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

    /**
     * Walks the whole subtree: each waiting or running child becomes 288, leaves runningTasks and
     * joins its own parent's ignoredTasks, and every nested TaskQueue2 is descended into whatever
     * its own status.
     */
    private void ignoreChildren(TaskQueue2 parent) {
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

            if (task instanceof TaskQueue2) {
                ignoreChildren((TaskQueue2) task);
            }
        }
    }

    /**
     * Starting from the queue itself, each queue on the way up that is neither running nor waiting
     * is set back to 320 and removed from its parent's result lists; at the root it only saves
     * when saveLocal is set.
     */
    private void resetAncestors(TaskQueue2 parent) {
        // update parent task
        if (parent.isHasParent()) {
            // The cast requires every parent in the chain to be a TaskQueue2; any other parent
            // type throws ClassCastException.
            TaskQueue2 grand = (TaskQueue2) parent.getParent();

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

    /**
     * Same upward reset as resetAncestors, but each reset queue is also reported to its parent's
     * listener2 through onRetry, and the root is rescheduled; reset nested queues are started
     * again when their parent's scheduleNext reaches their 320 status.
     */
    private void restartTree(TaskQueue2 child) {
        // update parent task
        if (child.isHasParent()) {
            TaskQueue2 parent = (TaskQueue2) child.getParent();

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

            // A retry on a root that was never started runs onPrepare and notifyStart first, so
            // retrying also starts it.
            if (!child.isStarted()) {
                child.onPrepare();
                child.notifyStart();
            }
            child.scheduleNext();
        }
    }

    /**
     * Hook called after listener2.onDepend whenever a child reports its dependencies.
     */
    protected void onDepend2(Task node, Task[] dependedTasks) {
        // override
    }

    /**
     * Marks the child 384, moves it from running to succeeded, reopens its dependants and then
     * reschedules.
     */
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

        // wake up the tasks that failed or were ignored due to this task.
        for (Task child : node.getDependChildren()) {
            // Only 273 and 290, the codes scheduleNext sets because of a dependency, are reopened;
            // a dependant that failed (272) or was ignored (288, 289) on its own keeps its status.
            // Example: B depends on A and was set to 273; when A succeeds, B goes back to 320 and
            // leaves failedTasks, so the following scheduleNext can start it.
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

        // if saveLocal, save to local
        if (saveLocal) {
            saveParameterToLocal();
        }

        TaskListener<Task> listener = listener2;
        if (listener != null) {
            listener.onSuccess(node, result);
        }
        // Rescheduling here uses the freed running slot and starts any dependants reopened above.
        scheduleNext();
    }

    /**
     * Hook called just before notifyFail with the recorded failure and failMessage.
     */
    protected void onQueueFailed(Throwable t, String message, String extra) {
        // do nothing
    }

    protected void onIgnored() {
        // override
    }

    /**
     * Hook called before notifyStart in doStart, retryAll and restartTree.
     */
    protected void onPrepare() {
        // override
    }

    /**
     * Hook called before notifySuccess when the queue ends without failed or ignored children,
     * including an empty queue.
     */
    protected void onFinished() {
        // override
    }

    /**
     * 计算队列任务进度。
     *
     * @return 返回的进度值，0-100。
     */
    private int computeProgress() {

        // Each term is truncated to int separately. Example: totalWeight 4, a succeeded child of
        // weight 1 adds (int)(0.25*100)=25, and a running child of weight 2 at progress 50 adds
        // (int)(0.5*50)=25, so the result is 50. With three succeeded children of weight 1 each,
        // the result is 33*3=99, not 100.
        int success = 0, running = 0;

        for (Task task : succeededTasks) {
            success += (int) ((task.getWeight() / totalWeight) * 100);
        }

        for (Task task : runningTasks) {
            running += (int) ((task.getWeight() / totalWeight) * task.getProgress());
        }

        return success + running;
    }

    /**
     * 队列是通过调整其内部 Task 的 STATUS 来进行调度的。
     * 当需要对目标 Task 进行某些操作时，首先通过更新其 Status 参数来控制自己到某种状态，
     * 然后向 scheduleNext() 请求调度。
     * 调度的时候，会根据各个 Task 的 Status 及其依赖的状态来决定启动、失败或忽略该 Task，
     * 全部结束后通知队列自身的结果。
     */
    private void scheduleNext() {
        // Stays true only if the scan finds no child that is waiting or running.
        boolean finished = true;

        for (int i = 0; i < tasks.size(); i++) {
            Task current = tasks.get(i);

            // status 320: waiting to start
            if (current.getStatus() == 320) {
                // The child counts as unfinished before the concurrency check, so a full queue
                // never completes early. When running children reach the limit the scan stops, and
                // later children are not sorted into result lists in this pass. A limit of 0 or
                // less disables the check.
                finished = false;

                // check concurrent num and dependence
                if (runningTasks.size() >= concurrency.get() && concurrency.get() > 0) {
                    // concurrent is full
                    break;
                }

                // Stays true when every dependency has status 384, including when the child has
                // none.
                boolean hasDepand = true;
                for (Task anotherTask : current.getDepends()) {
                    if (anotherTask.getStatus() == 384) {
                        continue;
                    } else if ((anotherTask.getStatus() & 0x110) == 0x110) {

                        // A failed dependency fails the child with 273 and reports it with a null
                        // throwable. The dependency, not the child, goes into failedTasks here;
                        // the child is added when the rescan reaches its 273 status.
                        current.setHide(false);
                        if (!failedTasks.contains(anotherTask)) {
                            failedTasks.add(anotherTask);
                        }

                        // also fail itself
                        current.setStatus(273);
                        current.setHide(true);

                        if (saveLocal) {
                            saveParameterToLocal();
                        }

                        TaskListener<Task> listener = this.listener2;
                        if (listener != null) {
                            listener.onFail(current, null, "", "");
                        }
                        // The rescan starts again from index 0 and returns, so each
                        // dependency-caused failure or ignore restarts classification with the
                        // updated statuses.
                        scheduleNext();
                        return;

                    } else if ((anotherTask.getStatus() & 0x120) == 0x120) {

                        // Same handling for an ignored dependency: the child becomes 290 and is
                        // reported through onIgnore.
                        current.setHide(false);
                        if (!ignoredTasks.contains(anotherTask)) {
                            ignoredTasks.add(anotherTask);
                        }

                        // also ignore itself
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
                        // a depend is not finished yet, wait for it
                        hasDepand = false;
                        break;
                    }
                }

                // The child joins runningTasks before start(), so later checks in this scan count
                // its slot; the attached listener's onStart later sets 512.
                if (hasDepand) {
                    // all depends succeeded, start it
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

        // Any failed child makes the queue fail; otherwise any ignored child makes it ignored;
        // only then does it succeed.
        if (finished) {
            runningTasks.clear();
            if (failedTasks.size() > 0) {
                onQueueFailed(failure, failMessage, "queque fail.");
                notifyFail(failure, failMessage, "queque fail.");
            } else if (ignoredTasks.size() > 0) {
                // If a child was ignored directly (288) and this queue has a parent, the parent's
                // ignore(Task) decides the queue's outcome instead, and no notification is sent
                // from here.
                for(Task t: ignoredTasks) {
                    if (t.getStatus() == 288 && isHasParent()) {
                        getParent().ignore(this);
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

    /**
     * Reports to this queue's own listener, the superclass field, not to listener2.
     */
    private void notifySizeChange() {
        if (listener != null) {
            listener.onSizeChange(this);
        }
    }

    /**
     * Only running children are paused; waiting children keep status 320 and are not started while
     * the queue is paused only if nothing calls scheduleNext.
     */
    @Override
    protected void doPause() {
        if (runningTasks.size() > 0) {
            for (Task current : runningTasks) {
                current.setHide(false);
                current.pause();
                current.setHide(true);
            }
        }
        notifyPause();
    }

    @Override
    protected void doResume() {
        if (runningTasks.size() > 0) {
            for (Task current : runningTasks) {
                current.setHide(false);
                current.resume();
                current.setHide(true);
            }
        }
        notifyResume();
    }

    /**
     * An empty queue starts and succeeds at once with a null result.
     */
    @Override
    protected void doStart() {
        // if the queue is empty, start and finish.
        if (tasks.size() == 0) {
            onPrepare();
            notifyStart();

            onFinished();
            notifySuccess(null);
            return;
        }

        onPrepare();
        notifyStart();

        scheduleNext();
    }

    /**
     * Running children are stopped but remain in runningTasks.
     */
    @Override
    protected void doStop() {
        if (runningTasks.size() > 0) {
            for (Task current : runningTasks) {
                current.setHide(false);
                current.stop();
                current.setHide(true);
            }
        }
        notifyStop();
    }

    /**
     * 手动忽略指定位置的 Task。
     *
     * @param position 目标 Task 所在索引。
     */
    @Override
    public synchronized void ignore(int position) {
        // An index outside the list throws IndexOutOfBoundsException from ArrayList.get.
        Task task = tasks.get(position);
        ignore(task);
    }

    @Override
    public synchronized boolean removeAllTask() {
        // Children are detached without their own size notifications; one notifySizeChange follows
        // the loop.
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

    /**
     * 根据位置将某个 Task 移除。
     */
    @Override
    public synchronized Task removeTask(int position) {
        return detachTaskAt(position, true);
    }

    /**
     * retry 依赖失败的Task
     *
     * @param idx    目标 Task 所在索引。
     * @param status 需要重置的 Status。
     */
    @Override
    public synchronized void retry(int idx, int... status) {
        retry(tasks.get(idx), status);
    }

    /**
     * 289 and 290 become 288 and are reported, with no rescheduling. Waiting or running children
     * become 288, and a running one is stopped and its slot rescheduled. Any other status is left
     * as is.
     */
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
                    // stop the running task
                    task.stop();

                    // remove from running.
                    if (runningTasks.contains(task)) {
                        runningTasks.remove(task);
                    }
                    needSchedule = true;
                }

                task.setStatus(288);
                task.setHide(true);

                // mark the current task as ignored
                ignoredTasks.add(task);

                // set the all children tasks to ignored
                if (task instanceof TaskQueue2) {
                    TaskQueue2 parent = (TaskQueue2) task;
                    ignoreChildren(parent);
                }

                if (saveLocal) {
                    saveParameterToLocal();
                }

                if (listener2 != null) {
                    listener2.onIgnore(task);
                }

                // A waiting child held no slot, so only stopping a running one requires
                // rescheduling.
                if (needSchedule) {
                    scheduleNext();
                }
            }
        }
    }

    /**
     * If retryTask reset anything, restartTree walks from this queue to the root, resetting
     * finished ancestors and rescheduling the root.
     */
    @Override
    public synchronized void retry(Task node, int... status) {
        if (node != null) {
            boolean shouldReset = retryTask(node, status);
            // should reset the running task and restart
            if (shouldReset) {
                restartTree(this);
            }
        }
    }

    /**
     * 重置某个 Task 在队列中所依赖的 Task，以及他的子队列到等待状态，类似于重置某个
     * 树的失败节点。
     * <p>
     * 重置某个失败的 Task，
     * 需要查找其依赖或子队列中处于某种失败状态的 Task，将其状态重置为等待状态（320）。
     *
     * @param status need retry due to this status
     * @param node   the task should be retryed (it might depended by itself)
     * @return true if need to reset the task.
     */
    private boolean retryTask(Task node, int... status) {

        // Null or empty varargs mean every failed and ignored code; a succeeded child (384) is
        // reset only if the caller lists 384.
        status = orDefaultStatuses(status);

        // should not reset task is running or stated.
        if (node.getStatus() == 512
                || node.getStatus() == 320) {
            // Waiting or running nodes end the walk here, so their dependencies and children are
            // not visited.
            return false;
        }

        // A node whose status is not listed also ends the walk along this path.
        if (!containsStatus(status, node.getStatus())) {
            return false;
        }

        node.setHide(false);
        node.setStatus(320);
        node.setHide(true);

        // remove from the result lists.
        if (failedTasks.contains(node))
            failedTasks.remove(node);
        if (ignoredTasks.contains(node))
            ignoredTasks.remove(node);
        if (succeededTasks.contains(node))
            succeededTasks.remove(node);

        if (listener2 != null) {
            listener2.onRetry(node);
        }

        // A nested queue's children are reset through that queue's retryTask, using its result
        // lists and listener2.
        if (node instanceof TaskQueue2) {
            TaskQueue2 task = (TaskQueue2) node;
            for (Task child : task.tasks) {
                task.retryTask(child, status);
            }
        }

        // Dependencies are reset through this queue's lists. Example: C depends on B, which
        // depends on A; A is 272, B and C are 273; retry(C) resets C, then B, then A, all to 320.
        for (Task parent : node.getDepends()) {
            retryTask(parent, status);
        }

        // True means at least this node was reset.
        return true;
    }

    @Override
    public synchronized void retryAll(int... status) {

        // With no statuses given, each failed or ignored child is retried.
        status = orDefaultStatuses(status);

        // if the queue is empty, directly succeeded .
        if (tasks.size() == 0) {
            // An empty queue succeeds again at once, even if it had already been started.
            onPrepare();
            notifyStart();

            onFinished();
            notifySuccess(null);
            return;
        }

        boolean retried = false;
        for (Task child : tasks) {
            // The non-short-circuit |= visits every child even after one has returned true.
            retried |= retryTask(child, status);
        }

        // should reset the running task and restart
        if (retried) {
            restartTree(this);
        }
    }

    @Override
    public synchronized int getTaskStatus(int idx) {
        // 256 comes back only for a stored null element; an index outside the list throws.
        Task task = tasks.get(idx);
        if (task != null) {
            return task.getStatus();
        }
        return 256;
    }

    @Override
    public synchronized float getTaskWeight(int idx) {
        // As with the status lookup, 0f is returned only for a null element.
        Task task = tasks.get(idx);
        if (task != null) {
            return task.getWeight();
        }
        return 0f;
    }

    /**
     * 根据 Id 获取队列中的 Task，找不到时返回 null。
     */
    @Override
    public synchronized Task getTaskById(int id) {
        // Returns the first child in list order with that id.
        for (Task t : tasks) {
            if (t.getId() == id)
                return t;
        }
        return null;
    }

    @Override
    public List<Task> getList() {
        // The live internal list, read without synchronization.
        return tasks;
    }

    @Override
    public synchronized Task getTask(int idx) {
        return tasks.get(idx);
    }

    /**
     * 获取当前 Task 在 队列里的 index。
     */
    @Override
    public synchronized int getTaskIndex(Task task) {
        // Returns -1 when the task is not in this queue.
        return tasks.indexOf(task);
    }

    /**
     * 添加一个 Task 到 Queue，加入的这个 Task 权重将用于计算队列进度各个子 Task
     * 进度的参考。
     *
     * @param node   the task want to add.
     * @param weight the task weight, used for compute the progress.
     */
    protected synchronized void appendTask(Task node, float weight, boolean ignoreNotify) {
        insertTask(this.tasks.size(), node, weight, ignoreNotify);
    }

    protected synchronized void insertTask(int index, Task node, float weight, boolean ignoreNotify) {
        // A node that already has a parent is rejected before anything changes.
        if (node.isHasParent()) {
            throw new TaskException("duplicate add!");
        }

        node.setParent(this);

        if (tasks.contains(node)) {
            // already added
            return;
        }

        node.setHide(false);

        // stop() is called on every inserted node whatever its state, and a running node is then
        // set back to waiting.
        node.stop();

        // reset a running task to waiting.
        if (node.getStatus() == 512) {
            node.setStatus(320);
        }

        node.setWeight(weight);
        tasks.add(index, node);
        // totalWeight stays the sum of the weights of the listed children; detachTask subtracts it
        // again.
        totalWeight += weight;
        // Routes the child's callbacks into this queue; outside observers of children go through
        // setListenerOfChild.
        attachListener(node);

        if (saveLocal) {
            node.saveParameterToLocal();
            saveParameterToLocal();
        }

        node.setHide(true);

        notifySizeChange();

        if (isStarted()) {
            // new added task should be scheduled
            scheduleNext();
        } else {
            // For an unstarted queue the new child's status is carried up the tree: waiting
            // reopens finished ancestors, failed spreads its failure code, and ignored spreads its
            // ignore code. Example: an unstarted nested queue at 384 receiving a 272 child becomes
            // 272 and moves into its parent's failedTasks.
            if (!ignoreNotify) {
                // update the parent status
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

    /**
     * 设置 Task 的最大并发量。
     *
     * @param count 目标大小，如果为 0 则为不限制。
     */
    @Override
    public void setConcurrentNum(int count) {
        // Any value of 0 or less disables the limit, because scheduleNext's full check also
        // requires a positive count.
        concurrency.set(count);
    }

    /**
     * Defaults to 1, so children run one at a time unless changed.
     */
    private AtomicInteger concurrency = new AtomicInteger(1);

    /**
     * 设置接收该队列所有子 Task 回调的 Listener。
     */
    @Override
    public void setListenerOfChild(TaskListener listener) {
        this.listener2 = listener;
    }

    /**
     * Each ancestor that succeeded or is ignored takes the child's failure code and moves into its
     * parent's failedTasks; waiting, running or already failed ancestors keep their status, but
     * the walk still continues to the root.
     */
    private void propagateFailure(TaskQueue2 child, int status) {
        if (child.isHasParent()) {
            TaskQueue2 parent = (TaskQueue2) child.getParent();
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

    /**
     * Only ancestors at 384 take the ignore code, so an ancestor that already failed stays failed.
     */
    private void propagateStatus(TaskQueue2 child, int status) {
        if (child.isHasParent()) {
            TaskQueue2 parent = (TaskQueue2) child.getParent();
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
                // Status 512 is set here, when the child reports its start, not in scheduleNext.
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
                // Success handling lives in onTaskSuccess, which also reopens dependants.
                onTaskSuccess(node, result);
            }

            @Override
            public void onIgnore(Task node) {
                node.setHide(false);
                // A child's own ignore becomes 289, not 288, so scheduleNext does not pass it up
                // to the parent; ignore(Task) later converts 289 to 288.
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
                // Any failure the child reports is stored as 272, whatever code it had.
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

            // Retries are reported by retryTask and restartTree, so the child's own retry callback
            // is not forwarded.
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

            // The dependency report goes to listener2 first, then to the onDepend2 hook.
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

    /**
     * The child's raw progress is forwarded, then the queue's own progress is recomputed over all
     * succeeded and running children.
     */
    private void updateProgress(Task node, int progress) {
        if (listener2 != null) {
            listener2.onProgress(node, progress);
        }
        setProgress(computeProgress());
    }

    /**
     * Returns false for null, true for a node not in the list, and otherwise the result of
     * removing it. A started node is stopped and set back to 320, its weight is subtracted, and
     * its parent is cleared; with saveLocal its stored local state is cleared as well.
     */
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

            // The else-if chain removes the node from only the first result list that contains it.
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

            // Rescheduling happens only when the node held a running slot, so a waiting child can
            // take it.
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

    /**
     * An index outside the list throws before anything is detached.
     */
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

    /**
     * Null or empty input is replaced by the five failed and ignored codes; any other array is
     * used as given.
     */
    private int[] orDefaultStatuses(int[] statuses) {
        if (statuses == null || statuses.length == 0) {
            statuses = new int[]{272, 273, 288, 289, 290};
        }
        return statuses;
    }
}

/*
 * Manages queues of share tasks. A queue is built from a task list and can then be extended,
 * looked up by id, retried at given indexes or removed.
 */
package app.account.api2;

import com.privetix.framework.tools.taskqueue.ITaskQueue;

import com.privetix.system.beans.task.shareTask.ShareTask;

import java.util.ArrayList;

public interface ShareTaskService {
    void init();

    ITaskQueue addItem(ITaskQueue taskQueue, ArrayList<ShareTask> tasks);

    ITaskQueue share(ArrayList<ShareTask> tasks);

    ITaskQueue getTask(String id);

    void remove(ITaskQueue taskQueue);

    void retry(ITaskQueue taskQueue, int... indexes);
}

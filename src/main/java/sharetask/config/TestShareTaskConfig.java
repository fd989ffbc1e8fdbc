/*
 * Fills the task config's id-to-class map with the test task classes. Id 100 maps to TaskQueue,
 * and ids 1, 2 and 3 map to the three Test share task classes. init must run before use;
 * TestShareTaskModule calls it right after construction.
 */
package sharetask.config;

import com.privetix.framework.tools.taskqueue.abs.AbsTaskConfig;
import com.privetix.system.beans.task.shareTask.impl.TestFacebookShareTask;
import com.privetix.system.beans.task.shareTask.impl.TestTwitterShareTask;
import com.privetix.system.beans.task.shareTask.impl.TestYoutubeShareTask;
import com.privetix.system.beans.taskqueue.impl.TaskQueue;

public class TestShareTaskConfig extends AbsTaskConfig{

    /**
     * These ids match DefaultShareTaskConfig, so swapping configs leaves every id pointing at a
     * task of the same role.
     */
    private static final int TASK_QUEUE_ID = 100;
    private static final int FACEBOOK_SHARE_ID = 1;
    private static final int TWITTER_SHARE_ID = 2;
    private static final int YOUTUBE_SHARE_ID = 3;

    public void init() {
        setTaskMap(TASK_QUEUE_ID, TaskQueue.class);
        setTaskMap(FACEBOOK_SHARE_ID, TestFacebookShareTask.class);
        setTaskMap(TWITTER_SHARE_ID, TestTwitterShareTask.class);
        setTaskMap(YOUTUBE_SHARE_ID, TestYoutubeShareTask.class);
    }
}

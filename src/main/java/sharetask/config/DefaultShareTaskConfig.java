/*
 * Fills the task config's id-to-class map with the default task classes. Id 100 maps to TaskQueue,
 * and ids 1, 2 and 3 map to three share task classes. init has to run before the config is used;
 * DefaultShareTaskModule calls it right after construction.
 */
package sharetask.config;

import com.privetix.framework.tools.taskqueue.abs.AbsTaskConfig;
import com.privetix.system.beans.task.shareTask.impl.GoplayFacebookShareTask;
import com.privetix.system.beans.task.shareTask.impl.GoplayTwitterShareTask;
import com.privetix.system.beans.task.shareTask.impl.GoplayYoutubeShareTask;
import com.privetix.system.beans.taskqueue.impl.TaskQueue;

public class DefaultShareTaskConfig extends AbsTaskConfig{

    /**
     * These ids match TestShareTaskConfig, so the two configs can be swapped without changing ids.
     */
    private static final int TASK_QUEUE_ID = 100;
    private static final int FACEBOOK_SHARE_ID = 1;
    private static final int TWITTER_SHARE_ID = 2;
    private static final int YOUTUBE_SHARE_ID = 3;

    public void init() {
        setTaskMap(TASK_QUEUE_ID, TaskQueue.class);
        setTaskMap(FACEBOOK_SHARE_ID, GoplayFacebookShareTask.class);
        setTaskMap(TWITTER_SHARE_ID, GoplayTwitterShareTask.class);
        setTaskMap(YOUTUBE_SHARE_ID, GoplayYoutubeShareTask.class);
    }
}

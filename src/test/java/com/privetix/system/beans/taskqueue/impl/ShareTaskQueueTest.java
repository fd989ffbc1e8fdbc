package com.privetix.system.beans.taskqueue.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidapp.jallevo.com.workmodel.TestMedia;

import com.privetix.framework.tools.taskqueue.ITaskQueue;
import com.privetix.framework.tools.taskqueue.Task;
import com.privetix.standin.PublishStandIn;
import com.privetix.standin.StandInServer;
import com.privetix.system.beans.task.shareTask.impl.GoplayFacebookShareTask;
import com.privetix.system.beans.task.shareTask.impl.GoplayYoutubeShareTask;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Share tasks of the share modules run through the persistent share queue. */
@RunWith(RobolectricTestRunner.class)
public class ShareTaskQueueTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void aQueuedShareComesBackAfterARestartAndPostsTheVideo() throws Exception {
        StandInServer.pointHostsHere();
        String video = TestMedia.video(context.getFilesDir(), "share.mp4", "mpeg4");
        TaskQueue root = new TaskQueue.Builder().setId(7001).setDescription("shares").build(context);
        TaskQueue shares = new TaskQueue.Builder().setDescription("one video").build(context);
        shares.addTask(new GoplayFacebookShareTask(context, video, "clip", "my clip"), 1);
        shares.addTask(new GoplayYoutubeShareTask(context, video, "clip", "my clip"), 1);
        root.addTask(shares, 1);

        // The process ends before the queue runs; the queue of the same id is rebuilt from its tables:
        // the nested queue by the type the share configuration registers, the tasks by class.
        TaskQueue again = new TaskQueue.Builder().setId(7001).build(context);
        again.initParameterFromLocal();
        ITaskQueue restored = (ITaskQueue) again.getTask(0);
        assertEquals(100, restored.getType());
        assertEquals(2, restored.getList().size());
        assertTrue(restored.getTask(1) instanceof GoplayYoutubeShareTask);

        again.start();
        await(() -> !again.isStarted());
        assertEquals(Task.STATUS_IDLE_SUCCESS, restored.getStatus());
        assertEquals(100, again.getProgress());
        byte[] bytes = Files.readAllBytes(new File(video).toPath());
        assertArrayEquals(bytes, PublishStandIn.shared("facebook"));
        assertArrayEquals(bytes, PublishStandIn.shared("youtube"));
    }
}

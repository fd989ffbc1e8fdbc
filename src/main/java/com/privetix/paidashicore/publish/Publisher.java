package com.privetix.paidashicore.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.privetix.framework.tools.taskqueue.Task;
import com.privetix.framework.tools.taskqueue.TaskListener;
import com.privetix.framework.tools.taskqueue.VideoPrePublishTask;
import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.paidashicore.domain.table.AbsWork;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.publish.application.event.PublishWorkEvent;
import com.privetix.paidashicore.publish.application.tasks.AbsPublishTask;
import com.privetix.paidashicore.publish.application.tasks.PhotoPrePublishTask;
import com.privetix.paidashicore.publish.application.tasks.PublishTask;
import com.privetix.paidashicore.publish.application.tasks.UploadPhotoTask;
import com.privetix.paidashicore.publish.application.tasks.UploadVideoTask;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.recorder.PaiApplication;
import com.privetix.system.beans.taskqueue.impl.TaskQueue;

import java.io.File;
import java.sql.SQLException;
import java.util.Properties;

import account.model.AccountProfile;
import app.core.base.bus.CommandBus;
import app.core.base.net.http.RequestParams;
import app.net.okhttp2.ResponseHandler;

/**
 * The recorder core's publish queue: one persistent task queue whose children are one queue per
 * work (pre-publish, then upload, then publish), uploading one work at a time. It is built on
 * first use from its tables, so works whose publishing had not ended when the app stopped go on.
 * A published work leaves the queue and the publish list. Every call runs on the main thread.
 */
public class Publisher {
    private static final String TAG = "Publisher";
    private static final int QUEUE_ID = 900;

    private TaskQueue queue;

    private TaskQueue queue() {
        Context context = PaiApplication.getPackageContext();
        if (queue == null || queue.getContext() != context) {
            queue = new TaskQueue.Builder().setId(QUEUE_ID).setDescription("publish").build(context);
            queue.initParameterFromLocal();
            queue.setListenerOfChild(new SimpleListener());
            for (Task work : queue.getList()) {
                if (work.getStatus() == Task.STATUS_IDLE_PENDING) {
                    queue.start();
                    break;
                }
            }
        }
        return queue;
    }

    /** The number of works waiting, publishing or failed in the publish list. */
    public int getPublishTaskNumByUser(AccountProfile account) {
        try {
            return StoryWorkCenter.getInstance().getPublishWorks().size();
        } catch (SQLException e) {
            return 0;
        }
    }

    /** Builds the work's queue again when the publish queue is first asked for. */
    public void restore() {
        queue();
    }

    /** Queues the work for publishing; it joins the publish list as waiting. */
    public void publish(IWork work) {
        Context context = PaiApplication.getPackageContext();
        TaskQueue tasks = find(work);
        if (tasks != null) {
            queue().removeTask(tasks);
        }
        tasks = new TaskQueue.Builder().setDescription(key(work)).build(context);
        AbsPublishTask pre;
        AbsPublishTask upload;
        if (work instanceof VideoWork) {
            pre = new VideoPrePublishTask(context, (VideoWork) work);
            upload = new UploadVideoTask(context, (VideoWork) work);
        } else {
            pre = new PhotoPrePublishTask(context, (PhotoWork) work);
            upload = new UploadPhotoTask(context, (PhotoWork) work);
        }
        PublishTask publish = new PublishTask(context, work);
        upload.depend(pre);
        publish.depend(upload);
        tasks.addTask(pre, 1);
        tasks.addTask(upload, 8);
        tasks.addTask(publish, 1);
        setState(work, IWork.STATE_WAITING, 0);
        queue().addTask(tasks, 1);
        CommandBus.post(new PublishWorkEvent("PublishWorkEvent_taskListChange", work));
        startQueue();
    }

    /** Makes the work's upload again (its zip and the server's upload), then goes on. */
    public void prePublish(IWork work) {
        TaskQueue tasks = find(work);
        if (tasks == null) {
            publish(work);
            return;
        }
        tasks.retry(tasks.getTask(0), Task.STATUS_IDLE_SUCCESS, Task.STATUS_IDLE_FAIL, Task.STATUS_IDLE_IGNORE,
                Task.STATUS_IDLE_IGNORE_ONBREAK);
        rePublish(work);
    }

    /** Goes on with a stopped or failed work where it ended (an upload from the point reached). */
    public void rePublish(IWork work) {
        TaskQueue tasks = find(work);
        if (tasks == null) {
            publish(work);
            return;
        }
        setState(work, IWork.STATE_WAITING, work.getProgress());
        queue().retry(tasks);
        startQueue();
    }

    /** Stops the work's publishing; the list offers to go on. */
    public void stopPublish(IWork work) {
        TaskQueue tasks = find(work);
        if (tasks != null) {
            queue().ignore(tasks);
        }
        setState(work, IWork.STATE_STOPPED, work.getProgress());
    }

    /**
     * Removes the work from the publish list and deletes its upload on the server and here; the
     * work itself stays among the user's works.
     */
    public void remoteDelete(final IWork work) {
        TaskQueue tasks = find(work);
        if (tasks != null) {
            queue().removeTask(tasks);
        }
        final Context context = PaiApplication.getPackageContext();
        final File info = AbsPublishTask.uploadInfoFile(context, work);
        final File folder = info.getParentFile();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (info.isFile()) {
                    try (java.io.FileInputStream in = new java.io.FileInputStream(info)) {
                        Properties upload = new Properties();
                        upload.loadFromXML(in);
                        JallevoAddonComponent component = JallevoAppManager.getInstance().getJallevoAddonComponent();
                        RequestParams params = component.getRequestParamsFactory().create();
                        params.put("uploadId", upload.getProperty("uploadId"));
                        component.getHttpRequestClient().postSync("http://upload.example/publish/delete", params,
                                new ResponseHandler() {
                                    @Override
                                    public void onSuccess(byte[] bytes) {
                                    }
                                });
                    } catch (Exception e) {
                        Log.w(TAG, "upload of work " + work.getWorkId() + " not deleted", e);
                    }
                }
                File[] files = folder.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    files[i].delete();
                }
                folder.delete();
            }
        }, "publish-delete").start();
        setState(work, IWork.STATE_LOCAL, 0);
        CommandBus.post(new PublishWorkEvent("PublishWorkEvent_taskListChange", work));
    }

    private void startQueue() {
        if (!queue().isStarted()) {
            queue().start();
        }
    }

    private static String key(IWork work) {
        return "work:" + work.getWorkType() + "_" + work.getWorkId();
    }

    private TaskQueue find(IWork work) {
        for (Task tasks : queue().getList()) {
            if (key(work).equals(tasks.getDescription())) {
                return (TaskQueue) tasks;
            }
        }
        return null;
    }

    private static void setState(IWork work, int state, int progress) {
        AbsWork stored = (AbsWork) work;
        stored.setState(state);
        stored.setProgress(progress);
        stored.setStateFailed(false);
        try {
            StoryWorkCenter.getInstance().updateWork(stored);
        } catch (SQLException e) {
            Log.e(TAG, "work " + work.getWorkId() + " not stored", e);
        }
        CommandBus.post(new PublishWorkEvent("PublishWorkEvent_stateChange", work));
    }

    /** A published work's queue leaves the publish queue (once its success is told), and the work the list. */
    private class SimpleListener implements TaskListener<Task> {
        @Override
        public void onSuccess(final Task tasks, Object result) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    queue.removeTask(tasks);
                    CommandBus.post(new PublishWorkEvent("PublishWorkEvent_taskListChange", null));
                }
            });
        }

        @Override
        public void onStart(Task task) {
        }

        @Override
        public void onProgress(Task task, int progress) {
        }

        @Override
        public void onSizeChange(Task task) {
        }

        @Override
        public void onFail(Task task, Throwable e, String info, String details) {
        }

        @Override
        public void onIgnore(Task task) {
        }

        @Override
        public void onPause(Task task) {
        }

        @Override
        public void onResume(Task task) {
        }

        @Override
        public void onStop(Task task) {
        }

        @Override
        public void onRetry(Task task) {
        }

        @Override
        public boolean onEvent(Task subject, Task object, Object event) {
            return false;
        }

        @Override
        public void onDepend(Task target, Task[] depends) {
        }
    }
}

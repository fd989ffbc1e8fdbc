package com.privetix.paidashicore.publish.application;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.privetix.framework.mvc.core.CommandResponse;
import com.privetix.jallevo.application.event.WorkEvent;
import com.privetix.paidashicore.RecorderManager;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.publish.Publisher;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;

import java.sql.SQLException;

/**
 * Answers the work commands posted on the CommandBus. "WorkEvent_querylist" answers the works in
 * the publish list (StoryWorkCenter.getPublishWorks), whatever its argument, and has the publish
 * queue come back from its tables. The commands on one work (publish, prePublish, rePublish,
 * stopPublish, remotePublish) go to the recorder's Publisher on the main thread, with the store's
 * object of the work, so the list and the publish tasks share one work per id; they are
 * answered as accepted at once, and their progress arrives as PublishWorkEvents.
 */
public class WorkCommandHandler {
    private static final String TAG = "WorkCommandHandler";

    public CommandResponse onEvent(final WorkEvent event) {
        final Publisher publisher = RecorderManager.getInstance().getPublisher();
        if ("WorkEvent_querylist".equals(event.getType())) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    publisher.restore();
                }
            });
            try {
                return CommandResponse.success(StoryWorkCenter.getInstance().getPublishWorks());
            } catch (SQLException e) {
                Log.e(TAG, "Could not read the works", e);
                return CommandResponse.failure(e.getMessage());
            }
        }
        if (!(event.getData() instanceof IWork) || !event.getType().startsWith("WorkEvent_")) {
            return null;
        }
        final IWork work = stored((IWork) event.getData());
        final String command = event.getType().substring("WorkEvent_".length());
        switch (command) {
            case "publish":
            case "prePublish":
            case "rePublish":
            case "stopPublish":
            case "remotePublish":
                break;
            default:
                return null;
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                switch (command) {
                    case "publish":
                        publisher.publish(work);
                        break;
                    case "prePublish":
                        publisher.prePublish(work);
                        break;
                    case "rePublish":
                        publisher.rePublish(work);
                        break;
                    case "stopPublish":
                        publisher.stopPublish(work);
                        break;
                    default:
                        publisher.remoteDelete(work);
                        break;
                }
            }
        });
        return CommandResponse.success(work);
    }

    /** The store's object of the work (the one the publish list shows), in place of a copy such as an intent's. */
    private static IWork stored(IWork work) {
        try {
            IWork stored = StoryWorkCenter.getInstance().getWork(work.getWorkType(), work.getWorkId());
            return stored == null ? work : stored;
        } catch (SQLException e) {
            return work;
        }
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

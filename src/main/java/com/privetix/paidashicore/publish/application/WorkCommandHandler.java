package com.privetix.paidashicore.publish.application;

import android.util.Log;

import com.privetix.framework.mvc.core.CommandResponse;
import com.privetix.jallevo.application.event.WorkEvent;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;

import java.sql.SQLException;

/**
 * Answers the work commands posted on the CommandBus. "WorkEvent_querylist" answers the works in
 * the publish list (StoryWorkCenter.getPublishWorks), whatever its argument. The commands that
 * publish, stop or delete works belong to the publish queue and are not answered here.
 */
public class WorkCommandHandler {
    private static final String TAG = "WorkCommandHandler";

    public CommandResponse onEvent(WorkEvent event) {
        if ("WorkEvent_querylist".equals(event.getType())) {
            try {
                return CommandResponse.success(StoryWorkCenter.getInstance().getPublishWorks());
            } catch (SQLException e) {
                Log.e(TAG, "Could not read the works", e);
                return CommandResponse.failure(e.getMessage());
            }
        }
        return null;
    }
}

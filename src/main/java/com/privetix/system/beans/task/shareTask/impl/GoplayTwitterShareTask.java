package com.privetix.system.beans.task.shareTask.impl;

import android.content.Context;

import com.privetix.system.beans.task.shareTask.ShareTask;

/**
 * Shares a video on Twitter through the Goplay share service.
 */
public class GoplayTwitterShareTask extends ShareTask {

    GoplayTwitterShareTask() {
    }

    public GoplayTwitterShareTask(Context context, String videoPath, String title, String content) {
        super(context, videoPath, title, content);
    }

    @Override
    protected String share() throws Exception {
        return postToGoplay("twitter");
    }
}

package com.privetix.system.beans.task.shareTask.impl;

import android.content.Context;

import com.privetix.system.beans.task.shareTask.ShareTask;

/**
 * Shares a video on Youtube through the Goplay share service.
 */
public class GoplayYoutubeShareTask extends ShareTask {

    GoplayYoutubeShareTask() {
    }

    public GoplayYoutubeShareTask(Context context, String videoPath, String title, String content) {
        super(context, videoPath, title, content);
    }

    @Override
    protected String share() throws Exception {
        return postToGoplay("youtube");
    }
}

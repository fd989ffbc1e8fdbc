package com.privetix.system.beans.task.shareTask.impl;

import android.content.Context;

import com.privetix.system.beans.task.shareTask.ShareTask;

/**
 * The test configuration's Youtube share: checks the video is there to share and posts nothing.
 */
public class TestYoutubeShareTask extends ShareTask {

    TestYoutubeShareTask() {
    }

    public TestYoutubeShareTask(Context context, String videoPath, String title, String content) {
        super(context, videoPath, title, content);
    }

    @Override
    protected String share() throws Exception {
        return dryRun("youtube");
    }
}

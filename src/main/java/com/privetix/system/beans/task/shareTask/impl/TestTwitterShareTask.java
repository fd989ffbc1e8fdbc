package com.privetix.system.beans.task.shareTask.impl;

import android.content.Context;

import com.privetix.system.beans.task.shareTask.ShareTask;

/**
 * The test configuration's Twitter share: checks the video is there to share and posts nothing.
 */
public class TestTwitterShareTask extends ShareTask {

    TestTwitterShareTask() {
    }

    public TestTwitterShareTask(Context context, String videoPath, String title, String content) {
        super(context, videoPath, title, content);
    }

    @Override
    protected String share() throws Exception {
        return dryRun("twitter");
    }
}

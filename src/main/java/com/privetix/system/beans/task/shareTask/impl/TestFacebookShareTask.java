package com.privetix.system.beans.task.shareTask.impl;

import android.content.Context;

import com.privetix.system.beans.task.shareTask.ShareTask;

/**
 * The test configuration's Facebook share: checks the video is there to share and posts nothing.
 */
public class TestFacebookShareTask extends ShareTask {

    TestFacebookShareTask() {
    }

    public TestFacebookShareTask(Context context, String videoPath, String title, String content) {
        super(context, videoPath, title, content);
    }

    @Override
    protected String share() throws Exception {
        return dryRun("facebook");
    }
}

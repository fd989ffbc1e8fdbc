package com.privetix.paidashicore.publish;

import account.model.AccountProfile;

/**
 * The recorder core's publish (upload) queue, which the host asks how many works a user still has
 * waiting or uploading. The upload tasks that would fill it (UploadVideoTask, PublishTask, …) are
 * not part of this build, so no work is ever queued and every user has 0 tasks.
 */
public class Publisher {

    public int getPublishTaskNumByUser(AccountProfile account) {
        return 0;
    }
}

package com.privetix.paidashicore.publish;

import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;

import java.sql.SQLException;

import account.model.AccountProfile;

/**
 * The recorder core's publish (upload) queue, which the host asks how many works a user still has
 * waiting or uploading: the works queued for publishing in the works store. Works are stored on
 * this device without an owner, so every queued work counts for the signed-in user.
 */
public class Publisher {

    public int getPublishTaskNumByUser(AccountProfile account) {
        try {
            return StoryWorkCenter.getInstance().getPublishWorks().size();
        } catch (SQLException e) {
            return 0;
        }
    }
}

package com.privetix.paidashicore.publish.application.tasks;

import com.privetix.paidashicore.bean.UserInfo;

/**
 * Fills PublishTask's injected fields (for the addon graph).
 */
public final class PublishTaskMembersInjector {
    private PublishTaskMembersInjector() {
    }

    public static void injectAccount(PublishTask instance, UserInfo account) {
        instance.account = account;
    }
}

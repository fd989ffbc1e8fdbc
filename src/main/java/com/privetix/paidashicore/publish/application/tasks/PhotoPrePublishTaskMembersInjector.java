package com.privetix.paidashicore.publish.application.tasks;

import account.model.AccountProfile;
import android.content.Context;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;

/**
 * Fills PhotoPrePublishTask's injected fields (for the addon graph).
 */
public final class PhotoPrePublishTaskMembersInjector {
    private PhotoPrePublishTaskMembersInjector() {
    }

    public static void injectHttpClient(PhotoPrePublishTask instance, HttpClient2 httpClient) {
        instance.httpClient = httpClient;
    }

    public static void injectRequestParamsFactory(PhotoPrePublishTask instance, RequestParamsFactory requestParamsFactory) {
        instance.requestParamsFactory = requestParamsFactory;
    }

    public static void injectContext(PhotoPrePublishTask instance, Context context) {
        instance.context = context;
    }

    public static void injectAccount(PhotoPrePublishTask instance, AccountProfile account) {
        instance.account = account;
    }
}

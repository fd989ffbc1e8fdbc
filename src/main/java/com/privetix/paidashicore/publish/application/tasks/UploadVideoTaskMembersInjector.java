package com.privetix.paidashicore.publish.application.tasks;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import com.privetix.paidashicore.bean.UserInfo;
import dagger.Lazy;

/**
 * Fills UploadVideoTask's injected fields (for the addon graph).
 */
public final class UploadVideoTaskMembersInjector {
    private UploadVideoTaskMembersInjector() {
    }

    public static void injectMAccount(UploadVideoTask instance, UserInfo mAccount) {
        instance.mAccount = mAccount;
    }

    public static void injectHttpClient(UploadVideoTask instance, HttpClient2 httpClient) {
        instance.httpClient = httpClient;
    }

    public static void injectRequestParamsFactory(UploadVideoTask instance, RequestParamsFactory requestParamsFactory) {
        instance.requestParamsFactory = requestParamsFactory;
    }

    public static void injectNetStateListenerLazy(UploadVideoTask instance, Lazy<NetState> netStateListenerLazy) {
        instance.netStateListenerLazy = netStateListenerLazy;
    }
}

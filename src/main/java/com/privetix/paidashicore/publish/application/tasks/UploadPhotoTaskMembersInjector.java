package com.privetix.paidashicore.publish.application.tasks;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import dagger.Lazy;

/**
 * Fills UploadPhotoTask's injected fields (for the addon graph).
 */
public final class UploadPhotoTaskMembersInjector {
    private UploadPhotoTaskMembersInjector() {
    }

    public static void injectHttpClient(UploadPhotoTask instance, HttpClient2 httpClient) {
        instance.httpClient = httpClient;
    }

    public static void injectRequestParamsFactory(UploadPhotoTask instance, RequestParamsFactory requestParamsFactory) {
        instance.requestParamsFactory = requestParamsFactory;
    }

    public static void injectNetStatelistenerLazy(UploadPhotoTask instance, Lazy<NetState> netStatelistenerLazy) {
        instance.netStatelistenerLazy = netStatelistenerLazy;
    }
}

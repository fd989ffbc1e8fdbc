package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;

import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.paidashicore.domain.table.VideoWork;

import javax.inject.Inject;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import dagger.Lazy;

/**
 * Uploads a pre-published video work's zip and publishes it as the signed-in user's video.
 */
public class UploadVideoTask extends AbsPublishTask {
    @Inject
    UserInfo mAccount;
    @Inject
    HttpClient2 httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;
    @Inject
    Lazy<NetState> netStateListenerLazy;

    UploadVideoTask() {
    }

    public UploadVideoTask(Context context, VideoWork work) {
        super(context, work);
    }

    @Override
    protected void inject(JallevoAddonComponent component) {
        component.inject(this);
    }

    @Override
    protected Object run() throws Exception {
        return upload(httpClient, requestParamsFactory, netStateListenerLazy.get(),
                mAccount.isLogined() ? mAccount.getBid() : "");
    }
}

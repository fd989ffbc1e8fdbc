package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;

import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.paidashicore.domain.table.PhotoWork;

import javax.inject.Inject;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import dagger.Lazy;

/**
 * Uploads a pre-published photo work's zip and publishes it (its owner is the one its upload was
 * opened for).
 */
public class UploadPhotoTask extends AbsPublishTask {
    @Inject
    HttpClient2 httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;
    @Inject
    Lazy<NetState> netStatelistenerLazy;

    UploadPhotoTask() {
    }

    public UploadPhotoTask(Context context, PhotoWork work) {
        super(context, work);
    }

    @Override
    protected void inject(JallevoAddonComponent component) {
        component.inject(this);
    }

    @Override
    protected Object run() throws Exception {
        return upload(httpClient, requestParamsFactory, netStatelistenerLazy.get(), "");
    }
}

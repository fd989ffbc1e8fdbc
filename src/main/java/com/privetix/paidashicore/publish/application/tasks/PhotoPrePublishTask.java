package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;

import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.paidashicore.domain.table.PhotoWork;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import account.model.AccountProfile;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;

/**
 * Pre-publishes a photo work: packs its photos (in order) into the upload zip and opens the upload
 * on the server, titled with the work's text.
 */
public class PhotoPrePublishTask extends AbsPublishTask {
    @Inject
    HttpClient2 httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;
    @Inject
    Context context;
    @Inject
    AccountProfile account;

    PhotoPrePublishTask() {
    }

    public PhotoPrePublishTask(Context context, PhotoWork work) {
        super(context, work);
    }

    @Override
    protected void inject(JallevoAddonComponent component) {
        component.inject(this);
    }

    @Override
    protected Object run() throws Exception {
        PhotoWork work = (PhotoWork) getWork();
        List<File> photos = new ArrayList<>();
        for (String path : work.getPhotos()) {
            photos.add(new File(path));
        }
        return prePublish(photos, work.getDetail(), httpClient, requestParamsFactory, account);
    }
}

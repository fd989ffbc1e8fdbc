package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;

import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.paidashicore.domain.table.AbsWork;
import com.privetix.paidashicore.domain.table.IWork;

import java.io.File;
import java.util.Properties;

import javax.inject.Inject;

/**
 * The last step of publishing: the uploaded work becomes published (it leaves the publish list)
 * and its upload files are removed. Its result is the published work's link.
 */
public class PublishTask extends AbsPublishTask {
    @Inject
    UserInfo account;

    PublishTask() {
    }

    public PublishTask(Context context, IWork work) {
        super(context, work);
    }

    @Override
    protected void inject(JallevoAddonComponent component) {
        component.inject(this);
    }

    @Override
    protected Object run() throws Exception {
        IWork work = getWork();
        File infoFile = uploadInfoFile(getContext(), work);
        Properties info = readUploadInfo(infoFile);
        File folder = infoFile.getParentFile();
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        onMain(new Runnable() {
            @Override
            public void run() {
                AbsWork work = (AbsWork) getWork();
                work.setProgress(100);
                work.setState(IWork.STATE_PUBLISHED);
                saveAndPost(work, "PublishWorkEvent_stateChange");
            }
        });
        return info.getProperty("url");
    }
}

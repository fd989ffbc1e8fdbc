package com.privetix.framework.tools.taskqueue;

import android.content.Context;

import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.publish.application.tasks.AbsPublishTask;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import account.model.AccountProfile;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;

/**
 * Pre-publishes a video work: packs its video clips (in the work's order) into the upload zip and
 * opens the upload on the server.
 */
public class VideoPrePublishTask extends AbsPublishTask {
    @Inject
    public HttpClient2 httpClient;
    @Inject
    public RequestParamsFactory requestParamsFactory;
    @Inject
    public Context context;
    @Inject
    public AccountProfile account;

    VideoPrePublishTask() {
    }

    public VideoPrePublishTask(Context context, VideoWork work) {
        super(context, work);
    }

    @Override
    protected void inject(JallevoAddonComponent component) {
        component.inject(this);
    }

    @Override
    protected Object run() throws Exception {
        VideoWork work = (VideoWork) getWork();
        List<File> clips = new ArrayList<>();
        for (WorkTable clip : StoryWorkCenter.getInstance().getWorkClipItems(work.getWorkId())) {
            if (clip.getClipType() == 1) {
                clips.add(new File(StoryAssetCenter.getInstance().getVideoById(clip.getClipId()).getPath()));
            }
        }
        return prePublish(clips, work.getTitle(), httpClient, requestParamsFactory, account);
    }
}

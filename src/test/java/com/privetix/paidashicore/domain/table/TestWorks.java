package com.privetix.paidashicore.domain.table;

import com.j256.ormlite.dao.Dao;
import com.privetix.paidashicore.bean.database.JallevoDbOpenHelper;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.recorder.PaiApplication;

/** Saved works for tests, as the editor stores them: a video work made of one clip. */
public final class TestWorks {

    public static VideoWork video(String title, String clipPath) throws Exception {
        JallevoDbOpenHelper helper = JallevoDbOpenHelper.getInstance(PaiApplication.getPackageContext());
        Dao<VideoClipVO, Integer> clips = helper.getDao(VideoClipVO.class);
        VideoClipVO clip = new VideoClipVO();
        clip.setPath(clipPath);
        clip.setWidth(64);
        clip.setHeight(48);
        clips.create(clip);
        VideoWork work = new VideoWork();
        work.title = title;
        work.date = System.currentTimeMillis();
        helper.getDao(VideoWork.class).create(work);
        helper.getDao(WorkTable.class).executeRaw("insert into work_clip (workId, clipType, clipId) values (?, 1, ?)",
                String.valueOf(work.workId), String.valueOf(clips.extractId(clip)));
        return work;
    }

    private TestWorks() {
    }
}

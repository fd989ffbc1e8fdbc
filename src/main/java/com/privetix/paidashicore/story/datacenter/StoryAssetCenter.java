package com.privetix.paidashicore.story.datacenter;

import com.j256.ormlite.dao.Dao;
import com.privetix.paidashicore.bean.database.JallevoDbOpenHelper;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.recorder.PaiApplication;

import java.sql.SQLException;

/**
 * The media clips the saved works are made of.
 */
public class StoryAssetCenter {
    private static StoryAssetCenter instance;

    private final JallevoDbOpenHelper helper;
    private final Dao<VideoClipVO, Integer> videoDao;

    private StoryAssetCenter(JallevoDbOpenHelper helper) throws SQLException {
        this.helper = helper;
        videoDao = helper.getDao(VideoClipVO.class);
    }

    public static synchronized StoryAssetCenter getInstance() {
        JallevoDbOpenHelper helper = JallevoDbOpenHelper.getInstance(PaiApplication.getPackageContext());
        if (instance == null || instance.helper != helper) {
            try {
                instance = new StoryAssetCenter(helper);
            } catch (SQLException e) {
                throw new IllegalStateException("The clips table cannot be opened", e);
            }
        }
        return instance;
    }

    /**
     * The video clip with the given id, or null when there is none.
     */
    public VideoClipVO getVideoById(int id) throws SQLException {
        return videoDao.queryForId(id);
    }
}

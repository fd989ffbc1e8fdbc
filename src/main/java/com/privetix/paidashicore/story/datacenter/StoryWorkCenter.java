package com.privetix.paidashicore.story.datacenter;

import android.os.Parcelable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ReferenceObjectCache;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.privetix.paidashicore.bean.database.JallevoDbOpenHelper;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.mediaclip.MediaItem;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.domain.videoheader.VideoHeaderVO;
import com.privetix.recorder.PaiApplication;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The saved works (video and photo works) and the clips each video work is made of.
 */
public class StoryWorkCenter {
    private static StoryWorkCenter instance;

    private final JallevoDbOpenHelper helper;
    private final Dao<VideoWork, Integer> videoWorkDao;
    private final Dao<PhotoWork, Integer> photoWorkDao;
    private final Dao<WorkTable, Integer> workTableDao;
    private final Dao<VideoClipVO, Integer> videoClipDao;
    private final Dao<PhotoClipVO, Integer> photoClipDao;
    private final Dao<VideoHeaderVO, Integer> headerClipDao;

    private StoryWorkCenter(JallevoDbOpenHelper helper) throws SQLException {
        this.helper = helper;
        videoWorkDao = helper.getDao(VideoWork.class);
        photoWorkDao = helper.getDao(PhotoWork.class);
        // One object per work id of this database for every reader (the publish list, the publish tasks):
        // each sees the others' changes. (ORMLite's default cache is one for all databases of the process.)
        videoWorkDao.setObjectCache(ReferenceObjectCache.makeWeakCache());
        photoWorkDao.setObjectCache(ReferenceObjectCache.makeWeakCache());
        workTableDao = helper.getDao(WorkTable.class);
        videoClipDao = helper.getDao(VideoClipVO.class);
        photoClipDao = helper.getDao(PhotoClipVO.class);
        headerClipDao = helper.getDao(VideoHeaderVO.class);
    }

    public static synchronized StoryWorkCenter getInstance() {
        JallevoDbOpenHelper helper = JallevoDbOpenHelper.getInstance(PaiApplication.getPackageContext());
        if (instance == null || instance.helper != helper) {
            try {
                instance = new StoryWorkCenter(helper);
            } catch (SQLException e) {
                throw new IllegalStateException("The works tables cannot be opened", e);
            }
        }
        return instance;
    }

    /**
     * Every saved work, video and photo works together, the newest first.
     */
    public List<IWork> getWorks() throws SQLException {
        List<IWork> works = new ArrayList<>();
        works.addAll(videoWorkDao.queryForAll());
        works.addAll(photoWorkDao.queryForAll());
        Collections.sort(works, new Comparator<IWork>() {
            @Override
            public int compare(IWork a, IWork b) {
                return Long.compare(b.getDate(), a.getDate());
            }
        });
        return works;
    }

    /**
     * The works in the publish list: queued for publishing and not yet published (any state but
     * {@link IWork#STATE_LOCAL} and {@link IWork#STATE_PUBLISHED}), the newest first.
     */
    public List<IWork> getPublishWorks() throws SQLException {
        List<IWork> works = new ArrayList<>();
        for (IWork work : getWorks()) {
            if (work.getState() != IWork.STATE_LOCAL && work.getState() != IWork.STATE_PUBLISHED) {
                works.add(work);
            }
        }
        return works;
    }

    /**
     * The stored work of the given type and id, or null; the same object for the same work while it is in use.
     */
    public IWork getWork(int workType, int workId) throws SQLException {
        return workType == IWork.WORK_TYPE_PHOTO ? photoWorkDao.queryForId(workId) : videoWorkDao.queryForId(workId);
    }

    /**
     * Stores the work's current publish state, progress and zip size.
     */
    public void updateWork(IWork work) throws SQLException {
        if (work instanceof PhotoWork) {
            photoWorkDao.update((PhotoWork) work);
        } else {
            videoWorkDao.update((VideoWork) work);
        }
    }

    /**
     * The clips of the given work, in the order they were saved.
     */
    public List<WorkTable> getWorkClipItems(int workId) throws SQLException {
        return workTableDao.queryBuilder().orderBy("id", true)
                .where().eq(WorkTable.WORK_ID, new SelectArg(SqlType.INTEGER, workId))
                .query();
    }

    /**
     * Deletes the work and its clip rows together; the clips' media stay.
     */
    public void deleteWork(final VideoWork work) throws SQLException {
        TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                DeleteBuilder<WorkTable, Integer> clips = workTableDao.deleteBuilder();
                clips.where().eq(WorkTable.WORK_ID, new SelectArg(SqlType.INTEGER, work.getWorkId()));
                clips.delete();
                videoWorkDao.deleteById(work.getWorkId());
                return null;
            }
        });
    }

    /**
     * Saves a recorded video as a new work of one video clip, so it is listed in my works and
     * opens in the editor.
     */
    public VideoWork addVideoWork(final VideoClipVO clip, final String title) throws SQLException {
        return TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<VideoWork>() {
            @Override
            public VideoWork call() throws Exception {
                videoClipDao.create(clip);
                VideoWork work = new VideoWork(title, clip.getThumb(), clip.getDuration(), clip.getDate());
                videoWorkDao.create(work);
                workTableDao.create(new WorkTable(work.getWorkId(), 1, clip.getId()));
                return work;
            }
        });
    }

    /**
     * Saves the work (a new one is added, one read from the store is replaced) with its clips in
     * the given order (MediaItem types 1 video, 2 photo, 3 intro clip), in one transaction.
     */
    public void saveWork(final VideoWork work, final List<MediaItem> clips) throws SQLException {
        TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                videoWorkDao.createOrUpdate(work);
                DeleteBuilder<WorkTable, Integer> old = workTableDao.deleteBuilder();
                old.where().eq(WorkTable.WORK_ID, new SelectArg(SqlType.INTEGER, work.getWorkId()));
                old.delete();
                for (MediaItem item : clips) {
                    int clipId;
                    if (item.clipVO instanceof VideoClipVO) {
                        videoClipDao.createOrUpdate((VideoClipVO) item.clipVO);
                        clipId = videoClipDao.extractId((VideoClipVO) item.clipVO);
                    } else if (item.clipVO instanceof PhotoClipVO) {
                        photoClipDao.createOrUpdate((PhotoClipVO) item.clipVO);
                        clipId = photoClipDao.extractId((PhotoClipVO) item.clipVO);
                    } else if (item.clipVO instanceof VideoHeaderVO) {
                        headerClipDao.createOrUpdate((VideoHeaderVO) item.clipVO);
                        clipId = headerClipDao.extractId((VideoHeaderVO) item.clipVO);
                    } else {
                        continue;
                    }
                    workTableDao.create(new WorkTable(work.getWorkId(), item.type, clipId));
                }
                return null;
            }
        });
    }

    /**
     * The clips of the given work as the story editor takes them, in their order; a clip whose
     * row is gone is left out.
     */
    public List<MediaItem> getWorkMediaItems(int workId) throws SQLException {
        List<MediaItem> items = new ArrayList<>();
        for (WorkTable row : getWorkClipItems(workId)) {
            Parcelable clip;
            switch (row.getClipType()) {
                case 1: clip = videoClipDao.queryForId(row.getClipId()); break;
                case 2: clip = photoClipDao.queryForId(row.getClipId()); break;
                case VideoHeaderVO.TYPE_HEADER: clip = headerClipDao.queryForId(row.getClipId()); break;
                default: clip = null;
            }
            if (clip != null) {
                MediaItem item = new MediaItem();
                item.type = row.getClipType();
                item.clipVO = clip;
                items.add(item);
            }
        }
        return items;
    }
}

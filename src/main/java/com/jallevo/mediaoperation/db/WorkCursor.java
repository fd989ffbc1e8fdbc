package com.jallevo.mediaoperation.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import com.jallevo.mediaoperation.db.audio.MusicNode;
import com.jallevo.mediaoperation.db.audio.SoundNode;

/**
 * Writes Work rows (ObjectBox generated-code shape, written by hand). Values go to the native
 * side in collect calls: the first carries PUT_FLAG_FIRST, the last the id and PUT_FLAG_COMPLETE.
 */
public final class WorkCursor extends Cursor<Work> {
    private static final Work_.WorkIdGetter ID_GETTER = Work_.__ID_GETTER;

    private static final int __ID_duration = Work_.duration.id;
    private static final int __ID_startTime = Work_.startTime.id;
    private static final int __ID_endTime = Work_.endTime.id;
    private static final int __ID_scale = Work_.scale.id;
    private static final int __ID_bgBlur = Work_.bgBlur.id;
    private static final int __ID_bgColor = Work_.bgColor.id;
    private static final int __ID_createTime = Work_.createTime.id;

    public WorkCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Work_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Work entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Work entity) {
        String __s_scale = entity.getScale();
        collect400000(cursor, 0, PUT_FLAG_FIRST, __s_scale != null ? __ID_scale : 0, __s_scale, 0, null, 0, null, 0, null);
        collect002033(cursor, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_duration, entity.getDuration(), 0, 0, 0, 0);
        collect004000(cursor, 0, 0, __ID_startTime, entity.getStartTime(), __ID_endTime, entity.getEndTime(), __ID_bgBlur, entity.getBgBlur(), __ID_bgColor, entity.getBgColor());
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_createTime, entity.getCreateTime(), 0, 0, 0, 0, 0, 0);

        entity.setId(__assignedId);
        attachEntity(entity);
        checkApplyToManyToDb(entity.getMaterials(), MaterialNode.class);
        checkApplyToManyToDb(entity.getMusics(), MusicNode.class);
        checkApplyToManyToDb(entity.getSounds(), SoundNode.class);
        checkApplyToManyToDb(entity.getPips(), PipNode.class);
        checkApplyToManyToDb(entity.getSubtitles(), SubtitleNode.class);
        return __assignedId;
    }

    private void attachEntity(Work entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<Work> {
        @Override
        public Cursor<Work> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WorkCursor(tx, cursor, boxStore);
        }
    }
}

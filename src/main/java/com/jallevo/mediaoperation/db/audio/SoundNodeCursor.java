package com.jallevo.mediaoperation.db.audio;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;
import com.jallevo.mediaoperation.db.Work;

/**
 * Writes SoundNode rows (ObjectBox generated-code shape, written by hand). Values go to the native
 * side in collect calls: the first carries PUT_FLAG_FIRST, the last the id and PUT_FLAG_COMPLETE.
 */
public final class SoundNodeCursor extends Cursor<SoundNode> {
    private static final SoundNode_.SoundNodeIdGetter ID_GETTER = SoundNode_.__ID_GETTER;

    private static final int __ID_startTime = SoundNode_.startTime.id;
    private static final int __ID_endTime = SoundNode_.endTime.id;
    private static final int __ID_musicDuration = SoundNode_.musicDuration.id;
    private static final int __ID_weight = SoundNode_.weight.id;
    private static final int __ID_timeOffset = SoundNode_.timeOffset.id;
    private static final int __ID_layer = SoundNode_.layer.id;
    private static final int __ID_duration = SoundNode_.duration.id;
    private static final int __ID_filePath = SoundNode_.filePath.id;
    private static final int __ID_workId = SoundNode_.workId.id;

    public SoundNodeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SoundNode_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SoundNode entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SoundNode entity) {
        ToOne<Work> workToOne = entity.getWork();
        if (workToOne != null && workToOne.internalRequiresPutTarget()) {
            Cursor<Work> targetCursor = getRelationTargetCursor(Work.class);
            try {
                workToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String __s_filePath = entity.getFilePath();
        collect400000(cursor, 0, PUT_FLAG_FIRST, __s_filePath != null ? __ID_filePath : 0, __s_filePath, 0, null, 0, null, 0, null);
        collect002033(cursor, 0, 0, 0, 0, 0, 0, __ID_weight, entity.getWeight(), 0, 0, 0, 0, __ID_startTime, entity.getStartTime(), __ID_endTime, entity.getEndTime(), __ID_musicDuration, entity.getMusicDuration());
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_timeOffset, entity.getTimeOffset(), __ID_layer, entity.getLayer(), __ID_duration, entity.getDuration(), __ID_workId, entity.getWork().getTargetId());

        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(SoundNode entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<SoundNode> {
        @Override
        public Cursor<SoundNode> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SoundNodeCursor(tx, cursor, boxStore);
        }
    }
}

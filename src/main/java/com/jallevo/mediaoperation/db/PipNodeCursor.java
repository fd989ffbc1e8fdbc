package com.jallevo.mediaoperation.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Writes PipNode rows (ObjectBox generated-code shape, written by hand). Values go to the native
 * side in collect calls: the first carries PUT_FLAG_FIRST, the last the id and PUT_FLAG_COMPLETE.
 */
public final class PipNodeCursor extends Cursor<PipNode> {
    private static final PipNode_.PipNodeIdGetter ID_GETTER = PipNode_.__ID_GETTER;

    private static final int __ID_info = PipNode_.info.id;
    private static final int __ID_startTime = PipNode_.startTime.id;
    private static final int __ID_endTime = PipNode_.endTime.id;
    private static final int __ID_workId = PipNode_.workId.id;

    public PipNodeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PipNode_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PipNode entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PipNode entity) {
        ToOne<Work> workToOne = entity.getWork();
        if (workToOne != null && workToOne.internalRequiresPutTarget()) {
            Cursor<Work> targetCursor = getRelationTargetCursor(Work.class);
            try {
                workToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String __s_info = entity.getInfo();
        collect400000(cursor, 0, PUT_FLAG_FIRST, __s_info != null ? __ID_info : 0, __s_info, 0, null, 0, null, 0, null);
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_startTime, entity.getStartTime(), __ID_endTime, entity.getEndTime(), __ID_workId, entity.getWork().getTargetId(), 0, 0);

        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(PipNode entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<PipNode> {
        @Override
        public Cursor<PipNode> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PipNodeCursor(tx, cursor, boxStore);
        }
    }
}

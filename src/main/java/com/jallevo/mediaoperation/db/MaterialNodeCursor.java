package com.jallevo.mediaoperation.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Writes MaterialNode rows (ObjectBox generated-code shape, written by hand). Values go to the native
 * side in collect calls: the first carries PUT_FLAG_FIRST, the last the id and PUT_FLAG_COMPLETE.
 */
public final class MaterialNodeCursor extends Cursor<MaterialNode> {
    private static final MaterialNode_.MaterialNodeIdGetter ID_GETTER = MaterialNode_.__ID_GETTER;

    private static final int __ID_startTime = MaterialNode_.startTime.id;
    private static final int __ID_duration = MaterialNode_.duration.id;
    private static final int __ID_endTime = MaterialNode_.endTime.id;
    private static final int __ID_materialIndex = MaterialNode_.materialIndex.id;
    private static final int __ID_currentSpeed = MaterialNode_.currentSpeed.id;
    private static final int __ID_scaling = MaterialNode_.scaling.id;
    private static final int __ID_lOffsetX = MaterialNode_.lOffsetX.id;
    private static final int __ID_lOffsetY = MaterialNode_.lOffsetY.id;
    private static final int __ID_mirror = MaterialNode_.mirror.id;
    private static final int __ID_bgBlur = MaterialNode_.bgBlur.id;
    private static final int __ID_bgColor = MaterialNode_.bgColor.id;
    private static final int __ID_backWeight = MaterialNode_.backWeight.id;
    private static final int __ID_transType = MaterialNode_.transType.id;
    private static final int __ID_transDuration = MaterialNode_.transDuration.id;
    private static final int __ID_workId = MaterialNode_.workId.id;
    private static final int __ID_materialId = MaterialNode_.materialId.id;

    public MaterialNodeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MaterialNode_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MaterialNode entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MaterialNode entity) {
        ToOne<Work> workToOne = entity.getWork();
        if (workToOne != null && workToOne.internalRequiresPutTarget()) {
            Cursor<Work> targetCursor = getRelationTargetCursor(Work.class);
            try {
                workToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<MaterialTable> materialToOne = entity.getMaterial();
        if (materialToOne != null && materialToOne.internalRequiresPutTarget()) {
            Cursor<MaterialTable> targetCursor = getRelationTargetCursor(MaterialTable.class);
            try {
                materialToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        collect002033(cursor, 0, PUT_FLAG_FIRST, 0, 0, 0, 0, __ID_scaling, entity.getScaling(), __ID_backWeight, entity.getBackWeight(), 0, 0, 0, 0, 0, 0, 0, 0);
        collect004000(cursor, 0, 0, __ID_startTime, entity.getStartTime(), __ID_duration, entity.getDuration(), __ID_endTime, entity.getEndTime(), __ID_materialIndex, entity.getMaterialIndex());
        collect004000(cursor, 0, 0, __ID_currentSpeed, entity.getCurrentSpeed(), __ID_lOffsetX, entity.getLOffsetX(), __ID_lOffsetY, entity.getLOffsetY(), __ID_mirror, entity.getMirror());
        collect004000(cursor, 0, 0, __ID_bgBlur, entity.getBgBlur(), __ID_bgColor, entity.getBgColor(), __ID_transType, entity.getTransType(), __ID_transDuration, entity.getTransDuration());
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_workId, entity.getWork().getTargetId(), __ID_materialId, entity.getMaterial().getTargetId(), 0, 0, 0, 0);

        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(MaterialNode entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<MaterialNode> {
        @Override
        public Cursor<MaterialNode> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MaterialNodeCursor(tx, cursor, boxStore);
        }
    }
}

package com.jallevo.mediaoperation.db.audio;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;
import com.jallevo.mediaoperation.db.Work;
import com.jallevo.mediaoperation.db.Work_;

/**
 * Metadata for MusicNode that the store and the cursor depend on (ObjectBox generated-code shape,
 * written by hand; ids must match MyObjectBox).
 */
public final class MusicNode_ implements EntityInfo<MusicNode> {
    public static final String __DB_NAME = "MusicNode";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "MusicNode";
    public static final Class<MusicNode> __ENTITY_CLASS = MusicNode.class;
    public static final CursorFactory<MusicNode> __CURSOR_FACTORY = new MusicNodeCursor.Factory();
    @Internal
    static final MusicNodeIdGetter __ID_GETTER = new MusicNodeIdGetter();
    public static final MusicNode_ __INSTANCE = new MusicNode_();

    public static final Property<MusicNode> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<MusicNode> startTime = new Property<>(__INSTANCE, 1, 2, double.class, "startTime");
    public static final Property<MusicNode> endTime = new Property<>(__INSTANCE, 2, 3, double.class, "endTime");
    public static final Property<MusicNode> musicDuration = new Property<>(__INSTANCE, 3, 4, double.class, "musicDuration");
    public static final Property<MusicNode> weight = new Property<>(__INSTANCE, 4, 5, float.class, "weight");
    public static final Property<MusicNode> timeOffset = new Property<>(__INSTANCE, 5, 6, long.class, "timeOffset");
    public static final Property<MusicNode> layer = new Property<>(__INSTANCE, 6, 7, int.class, "layer");
    public static final Property<MusicNode> duration = new Property<>(__INSTANCE, 7, 8, long.class, "duration");
    public static final Property<MusicNode> filePath = new Property<>(__INSTANCE, 8, 9, String.class, "filePath");
    public static final Property<MusicNode> workId = new Property<>(__INSTANCE, 9, 10, long.class, "workId");

    public static final Property<MusicNode>[] __ALL_PROPERTIES = new Property[]{
            id,
            startTime,
            endTime,
            musicDuration,
            weight,
            timeOffset,
            layer,
            duration,
            filePath,
            workId
    };
    public static final Property<MusicNode> __ID_PROPERTY = id;

    public static final RelationInfo<MusicNode, Work> work = new RelationInfo<>(__INSTANCE, Work_.__INSTANCE, workId,
            new ToOneGetter<MusicNode, Work>() {
                @Override
                public ToOne<Work> getToOne(MusicNode entity) {
                    return entity.getWork();
                }
            });

    @Override
    public Property<MusicNode>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<MusicNode> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<MusicNode> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<MusicNode> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<MusicNode> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class MusicNodeIdGetter implements IdGetter<MusicNode> {
        @Override
        public long getId(MusicNode entity) {
            return entity.getId();
        }
    }
}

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
 * Metadata for SoundNode that the store and the cursor depend on (ObjectBox generated-code shape,
 * written by hand; ids must match MyObjectBox).
 */
public final class SoundNode_ implements EntityInfo<SoundNode> {
    public static final String __DB_NAME = "SoundNode";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "SoundNode";
    public static final Class<SoundNode> __ENTITY_CLASS = SoundNode.class;
    public static final CursorFactory<SoundNode> __CURSOR_FACTORY = new SoundNodeCursor.Factory();
    @Internal
    static final SoundNodeIdGetter __ID_GETTER = new SoundNodeIdGetter();
    public static final SoundNode_ __INSTANCE = new SoundNode_();

    public static final Property<SoundNode> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SoundNode> startTime = new Property<>(__INSTANCE, 1, 2, double.class, "startTime");
    public static final Property<SoundNode> endTime = new Property<>(__INSTANCE, 2, 3, double.class, "endTime");
    public static final Property<SoundNode> musicDuration = new Property<>(__INSTANCE, 3, 4, double.class, "musicDuration");
    public static final Property<SoundNode> weight = new Property<>(__INSTANCE, 4, 5, float.class, "weight");
    public static final Property<SoundNode> timeOffset = new Property<>(__INSTANCE, 5, 6, long.class, "timeOffset");
    public static final Property<SoundNode> layer = new Property<>(__INSTANCE, 6, 7, int.class, "layer");
    public static final Property<SoundNode> duration = new Property<>(__INSTANCE, 7, 8, long.class, "duration");
    public static final Property<SoundNode> filePath = new Property<>(__INSTANCE, 8, 9, String.class, "filePath");
    public static final Property<SoundNode> workId = new Property<>(__INSTANCE, 9, 10, long.class, "workId");

    public static final Property<SoundNode>[] __ALL_PROPERTIES = new Property[]{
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
    public static final Property<SoundNode> __ID_PROPERTY = id;

    public static final RelationInfo<SoundNode, Work> work = new RelationInfo<>(__INSTANCE, Work_.__INSTANCE, workId,
            new ToOneGetter<SoundNode, Work>() {
                @Override
                public ToOne<Work> getToOne(SoundNode entity) {
                    return entity.getWork();
                }
            });

    @Override
    public Property<SoundNode>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<SoundNode> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<SoundNode> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<SoundNode> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<SoundNode> getIdProperty() {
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
    static final class SoundNodeIdGetter implements IdGetter<SoundNode> {
        @Override
        public long getId(SoundNode entity) {
            return entity.getId();
        }
    }
}

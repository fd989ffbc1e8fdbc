package com.jallevo.mediaoperation.db;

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

/**
 * Metadata for SubtitleNode that the store and the cursor depend on (ObjectBox generated-code shape,
 * written by hand; ids must match MyObjectBox).
 */
public final class SubtitleNode_ implements EntityInfo<SubtitleNode> {
    public static final String __DB_NAME = "SubtitleNode";
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "SubtitleNode";
    public static final Class<SubtitleNode> __ENTITY_CLASS = SubtitleNode.class;
    public static final CursorFactory<SubtitleNode> __CURSOR_FACTORY = new SubtitleNodeCursor.Factory();
    @Internal
    static final SubtitleNodeIdGetter __ID_GETTER = new SubtitleNodeIdGetter();
    public static final SubtitleNode_ __INSTANCE = new SubtitleNode_();

    public static final Property<SubtitleNode> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SubtitleNode> info = new Property<>(__INSTANCE, 1, 2, String.class, "info");
    public static final Property<SubtitleNode> startTime = new Property<>(__INSTANCE, 2, 3, long.class, "startTime");
    public static final Property<SubtitleNode> endTime = new Property<>(__INSTANCE, 3, 4, long.class, "endTime");
    public static final Property<SubtitleNode> workId = new Property<>(__INSTANCE, 4, 5, long.class, "workId");

    public static final Property<SubtitleNode>[] __ALL_PROPERTIES = new Property[]{
            id,
            info,
            startTime,
            endTime,
            workId
    };
    public static final Property<SubtitleNode> __ID_PROPERTY = id;

    public static final RelationInfo<SubtitleNode, Work> work = new RelationInfo<>(__INSTANCE, Work_.__INSTANCE, workId,
            new ToOneGetter<SubtitleNode, Work>() {
                @Override
                public ToOne<Work> getToOne(SubtitleNode entity) {
                    return entity.getWork();
                }
            });

    @Override
    public Property<SubtitleNode>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<SubtitleNode> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<SubtitleNode> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<SubtitleNode> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<SubtitleNode> getIdProperty() {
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
    static final class SubtitleNodeIdGetter implements IdGetter<SubtitleNode> {
        @Override
        public long getId(SubtitleNode entity) {
            return entity.getId();
        }
    }
}

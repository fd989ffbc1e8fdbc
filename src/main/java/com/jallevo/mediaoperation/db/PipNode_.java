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
 * Metadata for PipNode that the store and the cursor depend on (ObjectBox generated-code shape,
 * written by hand; ids must match MyObjectBox).
 */
public final class PipNode_ implements EntityInfo<PipNode> {
    public static final String __DB_NAME = "PipNode";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "PipNode";
    public static final Class<PipNode> __ENTITY_CLASS = PipNode.class;
    public static final CursorFactory<PipNode> __CURSOR_FACTORY = new PipNodeCursor.Factory();
    @Internal
    static final PipNodeIdGetter __ID_GETTER = new PipNodeIdGetter();
    public static final PipNode_ __INSTANCE = new PipNode_();

    public static final Property<PipNode> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<PipNode> info = new Property<>(__INSTANCE, 1, 2, String.class, "info");
    public static final Property<PipNode> startTime = new Property<>(__INSTANCE, 2, 3, long.class, "startTime");
    public static final Property<PipNode> endTime = new Property<>(__INSTANCE, 3, 4, long.class, "endTime");
    public static final Property<PipNode> workId = new Property<>(__INSTANCE, 4, 5, long.class, "workId");

    public static final Property<PipNode>[] __ALL_PROPERTIES = new Property[]{
            id,
            info,
            startTime,
            endTime,
            workId
    };
    public static final Property<PipNode> __ID_PROPERTY = id;

    public static final RelationInfo<PipNode, Work> work = new RelationInfo<>(__INSTANCE, Work_.__INSTANCE, workId,
            new ToOneGetter<PipNode, Work>() {
                @Override
                public ToOne<Work> getToOne(PipNode entity) {
                    return entity.getWork();
                }
            });

    @Override
    public Property<PipNode>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<PipNode> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<PipNode> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<PipNode> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<PipNode> getIdProperty() {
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
    static final class PipNodeIdGetter implements IdGetter<PipNode> {
        @Override
        public long getId(PipNode entity) {
            return entity.getId();
        }
    }
}

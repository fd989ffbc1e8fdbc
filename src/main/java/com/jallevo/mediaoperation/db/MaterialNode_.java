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
 * Metadata for MaterialNode that the store and the cursor depend on (ObjectBox generated-code shape,
 * written by hand; ids must match MyObjectBox).
 */
public final class MaterialNode_ implements EntityInfo<MaterialNode> {
    public static final String __DB_NAME = "MaterialNode";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "MaterialNode";
    public static final Class<MaterialNode> __ENTITY_CLASS = MaterialNode.class;
    public static final CursorFactory<MaterialNode> __CURSOR_FACTORY = new MaterialNodeCursor.Factory();
    @Internal
    static final MaterialNodeIdGetter __ID_GETTER = new MaterialNodeIdGetter();
    public static final MaterialNode_ __INSTANCE = new MaterialNode_();

    public static final Property<MaterialNode> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<MaterialNode> startTime = new Property<>(__INSTANCE, 1, 2, long.class, "startTime");
    public static final Property<MaterialNode> duration = new Property<>(__INSTANCE, 2, 3, long.class, "duration");
    public static final Property<MaterialNode> endTime = new Property<>(__INSTANCE, 3, 4, long.class, "endTime");
    public static final Property<MaterialNode> materialIndex = new Property<>(__INSTANCE, 4, 5, int.class, "materialIndex");
    public static final Property<MaterialNode> currentSpeed = new Property<>(__INSTANCE, 5, 6, int.class, "currentSpeed");
    public static final Property<MaterialNode> scaling = new Property<>(__INSTANCE, 6, 7, float.class, "scaling");
    public static final Property<MaterialNode> lOffsetX = new Property<>(__INSTANCE, 7, 8, int.class, "lOffsetX");
    public static final Property<MaterialNode> lOffsetY = new Property<>(__INSTANCE, 8, 9, int.class, "lOffsetY");
    public static final Property<MaterialNode> mirror = new Property<>(__INSTANCE, 9, 10, int.class, "mirror");
    public static final Property<MaterialNode> bgBlur = new Property<>(__INSTANCE, 10, 11, int.class, "bgBlur");
    public static final Property<MaterialNode> bgColor = new Property<>(__INSTANCE, 11, 12, int.class, "bgColor");
    public static final Property<MaterialNode> backWeight = new Property<>(__INSTANCE, 12, 13, float.class, "backWeight");
    public static final Property<MaterialNode> transType = new Property<>(__INSTANCE, 13, 14, int.class, "transType");
    public static final Property<MaterialNode> transDuration = new Property<>(__INSTANCE, 14, 15, long.class, "transDuration");
    public static final Property<MaterialNode> workId = new Property<>(__INSTANCE, 15, 16, long.class, "workId");
    public static final Property<MaterialNode> materialId = new Property<>(__INSTANCE, 16, 17, long.class, "materialId");

    public static final Property<MaterialNode>[] __ALL_PROPERTIES = new Property[]{
            id,
            startTime,
            duration,
            endTime,
            materialIndex,
            currentSpeed,
            scaling,
            lOffsetX,
            lOffsetY,
            mirror,
            bgBlur,
            bgColor,
            backWeight,
            transType,
            transDuration,
            workId,
            materialId
    };
    public static final Property<MaterialNode> __ID_PROPERTY = id;

    public static final RelationInfo<MaterialNode, Work> work = new RelationInfo<>(__INSTANCE, Work_.__INSTANCE, workId,
            new ToOneGetter<MaterialNode, Work>() {
                @Override
                public ToOne<Work> getToOne(MaterialNode entity) {
                    return entity.getWork();
                }
            });

    public static final RelationInfo<MaterialNode, MaterialTable> material = new RelationInfo<>(__INSTANCE, MaterialTable_.__INSTANCE, materialId,
            new ToOneGetter<MaterialNode, MaterialTable>() {
                @Override
                public ToOne<MaterialTable> getToOne(MaterialNode entity) {
                    return entity.getMaterial();
                }
            });

    @Override
    public Property<MaterialNode>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<MaterialNode> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<MaterialNode> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<MaterialNode> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<MaterialNode> getIdProperty() {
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
    static final class MaterialNodeIdGetter implements IdGetter<MaterialNode> {
        @Override
        public long getId(MaterialNode entity) {
            return entity.getId();
        }
    }
}

package com.jallevo.mediaoperation.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Metadata for MaterialTable that the store and the cursor depend on (ObjectBox generated-code shape,
 * written by hand; ids must match MyObjectBox).
 */
public final class MaterialTable_ implements EntityInfo<MaterialTable> {
    public static final String __DB_NAME = "MaterialTable";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "MaterialTable";
    public static final Class<MaterialTable> __ENTITY_CLASS = MaterialTable.class;
    public static final CursorFactory<MaterialTable> __CURSOR_FACTORY = new MaterialTableCursor.Factory();
    @Internal
    static final MaterialTableIdGetter __ID_GETTER = new MaterialTableIdGetter();
    public static final MaterialTable_ __INSTANCE = new MaterialTable_();

    public static final Property<MaterialTable> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<MaterialTable> path = new Property<>(__INSTANCE, 1, 2, String.class, "path");
    public static final Property<MaterialTable> width = new Property<>(__INSTANCE, 2, 3, int.class, "width");
    public static final Property<MaterialTable> height = new Property<>(__INSTANCE, 3, 4, int.class, "height");
    public static final Property<MaterialTable> date = new Property<>(__INSTANCE, 4, 5, long.class, "date");
    public static final Property<MaterialTable> duration = new Property<>(__INSTANCE, 5, 6, long.class, "duration");
    public static final Property<MaterialTable> source = new Property<>(__INSTANCE, 6, 7, int.class, "source");
    public static final Property<MaterialTable> type = new Property<>(__INSTANCE, 7, 8, int.class, "type");
    public static final Property<MaterialTable> slash = new Property<>(__INSTANCE, 8, 9, boolean.class, "slash");
    public static final Property<MaterialTable> orientationData = new Property<>(__INSTANCE, 9, 10, String.class, "orientationData");
    public static final Property<MaterialTable> parentName = new Property<>(__INSTANCE, 10, 11, String.class, "parentName");

    public static final Property<MaterialTable>[] __ALL_PROPERTIES = new Property[]{
            id,
            path,
            width,
            height,
            date,
            duration,
            source,
            type,
            slash,
            orientationData,
            parentName
    };
    public static final Property<MaterialTable> __ID_PROPERTY = id;

    @Override
    public Property<MaterialTable>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<MaterialTable> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<MaterialTable> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<MaterialTable> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<MaterialTable> getIdProperty() {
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
    static final class MaterialTableIdGetter implements IdGetter<MaterialTable> {
        @Override
        public long getId(MaterialTable entity) {
            return entity.getId();
        }
    }
}

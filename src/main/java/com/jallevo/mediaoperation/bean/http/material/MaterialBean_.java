/*
 * Describes the MaterialBean entity to ObjectBox: its names, its entity id, eighteen properties
 * with their ordinals, ids and Java types, which one is the key, how to read that key, and which
 * factory builds its cursor. ObjectBox reads all this through the EntityInfo methods, while
 * MaterialBeanCursor reads the static property ids and the id getter directly, so a change here
 * changes what put writes.
 */
package com.jallevo.mediaoperation.bean.http.material;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MaterialBean_ implements EntityInfo<MaterialBean> {
    public static final String __DB_NAME = "MaterialBean";
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "MaterialBean";
    public static final Class<MaterialBean> __ENTITY_CLASS = MaterialBean.class;
    public static final CursorFactory<MaterialBean> __CURSOR_FACTORY = new MaterialBeanCursor.Factory();
    @Internal
    static final MaterialBeanIdGetter __ID_GETTER = new MaterialBeanIdGetter();
    /**
     * __INSTANCE must be initialised before the Property fields below, because each Property is
     * built with it; static fields run in order, so moving it lower would hand them null.
     */
    public static final MaterialBean_ __INSTANCE = new MaterialBean_();
    /**
     * The two numbers are the position in __ALL_PROPERTIES and the property id, which
     * MaterialBeanCursor uses to key each value it writes.
     */
    public static final Property<MaterialBean> strData = new Property<>(__INSTANCE, 0, 1, String.class, "strData");


    /**
     * The extra arguments flag materialId as the id property and give its store name; it is
     * separate from the int field id below, and the cursor sends it as the put's key rather than
     * as a value.
     */
    public static final Property<MaterialBean> materialId = new Property<>(__INSTANCE, 1, 2, long.class, "materialId", true, "materialId");
    public static final Property<MaterialBean> id = new Property<>(__INSTANCE, 2, 3, int.class, "id");
    public static final Property<MaterialBean> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");
    public static final Property<MaterialBean> description = new Property<>(__INSTANCE, 4, 5, String.class, "description");
    public static final Property<MaterialBean> vip = new Property<>(__INSTANCE, 5, 6, int.class, "vip");
    public static final Property<MaterialBean> share = new Property<>(__INSTANCE, 6, 7, int.class, "share");
    public static final Property<MaterialBean> price = new Property<>(__INSTANCE, 7, 8, double.class, "price");
    public static final Property<MaterialBean> productId = new Property<>(__INSTANCE, 8, 9, int.class, "productId");
    public static final Property<MaterialBean> iconUrl = new Property<>(__INSTANCE, 9, 10, String.class, "iconUrl");
    public static final Property<MaterialBean> categoryId = new Property<>(__INSTANCE, 10, 11, int.class, "categoryId");
    public static final Property<MaterialBean> downloadUrl = new Property<>(__INSTANCE, 11, 12, String.class, "downloadUrl");
    public static final Property<MaterialBean> contentUrl = new Property<>(__INSTANCE, 12, 13, String.class, "contentUrl");
    public static final Property<MaterialBean> playUrl = new Property<>(__INSTANCE, 13, 14, String.class, "playUrl");
    public static final Property<MaterialBean> downloadState = new Property<>(__INSTANCE, 14, 15, int.class, "downloadState");
    public static final Property<MaterialBean> lastTime = new Property<>(__INSTANCE, 15, 16, long.class, "lastTime");
    public static final Property<MaterialBean> type = new Property<>(__INSTANCE, 16, 17, int.class, "type");
    public static final Property<MaterialBean> saveData = new Property<>(__INSTANCE, 17, 18, String.class, "saveData");

    /**
     * Listed in ordinal order, so each property sits at the index given as its first constructor
     * number, 0 through 17.
     */
    public static final Property<MaterialBean>[] __ALL_PROPERTIES = new Property[]{
            strData,
            materialId,
            id,
            name,
            description,
            vip,
            share,
            price,
            productId,
            iconUrl,
            categoryId,
            downloadUrl,
            contentUrl,
            playUrl,
            downloadState,
            lastTime,
            type,
            saveData

    };
    public static final Property<MaterialBean> __ID_PROPERTY = materialId;

    @Override
    public Property<MaterialBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<MaterialBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<MaterialBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<MaterialBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<MaterialBean> getIdProperty() {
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
    static final class MaterialBeanIdGetter implements IdGetter<MaterialBean> {
        @Override
        public long getId(MaterialBean entity) {
            return entity.getMaterialId();
        }
    }
}

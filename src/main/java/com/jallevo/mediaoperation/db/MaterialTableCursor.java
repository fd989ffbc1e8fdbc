package com.jallevo.mediaoperation.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Writes MaterialTable rows (ObjectBox generated-code shape, written by hand). Values go to the native
 * side in collect calls: the first carries PUT_FLAG_FIRST, the last the id and PUT_FLAG_COMPLETE.
 */
public final class MaterialTableCursor extends Cursor<MaterialTable> {
    private static final MaterialTable_.MaterialTableIdGetter ID_GETTER = MaterialTable_.__ID_GETTER;

    private static final int __ID_path = MaterialTable_.path.id;
    private static final int __ID_width = MaterialTable_.width.id;
    private static final int __ID_height = MaterialTable_.height.id;
    private static final int __ID_date = MaterialTable_.date.id;
    private static final int __ID_duration = MaterialTable_.duration.id;
    private static final int __ID_source = MaterialTable_.source.id;
    private static final int __ID_type = MaterialTable_.type.id;
    private static final int __ID_slash = MaterialTable_.slash.id;
    private static final int __ID_orientationData = MaterialTable_.orientationData.id;
    private static final int __ID_parentName = MaterialTable_.parentName.id;

    public MaterialTableCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MaterialTable_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MaterialTable entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MaterialTable entity) {
        String __s_path = entity.getPath();
        String __s_orientationData = entity.getOrientationData();
        String __s_parentName = entity.getParentName();
        collect400000(cursor, 0, PUT_FLAG_FIRST, __s_path != null ? __ID_path : 0, __s_path, __s_orientationData != null ? __ID_orientationData : 0, __s_orientationData, __s_parentName != null ? __ID_parentName : 0, __s_parentName, 0, null);
        collect004000(cursor, 0, 0, __ID_width, entity.getWidth(), __ID_height, entity.getHeight(), __ID_date, entity.getDate(), __ID_duration, entity.getDuration());
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_source, entity.getSource(), __ID_type, entity.getType(), __ID_slash, entity.getSlash() ? 1 : 0, 0, 0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<MaterialTable> {
        @Override
        public Cursor<MaterialTable> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MaterialTableCursor(tx, cursor, boxStore);
        }
    }
}

/*
 * Writes MaterialBean objects into an ObjectBox store. put reads each field from the bean and
 * pushes the values to the native cursor in a fixed series of collect calls, keyed by the property
 * ids that MaterialBean_ defines, then returns the id the store assigned. getId reads the bean's
 * key through MaterialBean_'s id getter. The nested Factory is what MaterialBean_ hands to
 * ObjectBox so it can build this cursor for a transaction.
 */
package com.jallevo.mediaoperation.bean.http.material;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class MaterialBeanCursor extends Cursor<MaterialBean> {
    private static final MaterialBean_.MaterialBeanIdGetter ID_GETTER = MaterialBean_.__ID_GETTER;

    /**
     * Property ids are copied once from MaterialBean_, so each put uses the numbers the entity
     * info declares; for example, strData is 1 and saveData is 18.
     */
    private static final int __ID_strData = MaterialBean_.strData.id;
    private static final int __ID_id = MaterialBean_.id.id;
    private static final int __ID_name = MaterialBean_.name.id;
    private static final int __ID_description = MaterialBean_.description.id;
    private static final int __ID_vip = MaterialBean_.vip.id;
    private static final int __ID_share = MaterialBean_.share.id;
    private static final int __ID_price = MaterialBean_.price.id;
    private static final int __ID_productId = MaterialBean_.productId.id;
    private static final int __ID_iconUrl = MaterialBean_.iconUrl.id;
    private static final int __ID_categoryId = MaterialBean_.categoryId.id;
    private static final int __ID_downloadUrl = MaterialBean_.downloadUrl.id;
    private static final int __ID_contentUrl = MaterialBean_.contentUrl.id;
    private static final int __ID_playUrl = MaterialBean_.playUrl.id;
    private static final int __ID_downloadState = MaterialBean_.downloadState.id;
    private static final int __ID_lastTime = MaterialBean_.lastTime.id;
    private static final int __ID_type = MaterialBean_.type.id;
    private static final int __ID_saveData = MaterialBean_.saveData.id;


    public MaterialBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MaterialBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MaterialBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MaterialBean entity) {
        // Each string is paired with its property id, or with 0 when it is null; a 0 id makes the
        // collect call skip that slot, so null strings are left out rather than stored.
        String strData = entity.getStrData();
        int __id2 = strData != null ? __ID_strData : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String description = entity.getDescription();
        int __id4 = description != null ? __ID_description : 0;
        String iconUrl = entity.getIconUrl();
        int __id10 = iconUrl != null ? __ID_iconUrl : 0;




        // Flag 1 marks the first call of this put, and the middle calls pass 0.
        collect400000(cursor, 0, 1, __id2, strData, __id3, name, __id4, description, __id10, iconUrl);




        String downloadUrl = entity.getDownloadUrl();
        int __id12 = downloadUrl != null ? __ID_downloadUrl : 0;
        String contentUrl = entity.getContentUrl();
        int __id13 = contentUrl != null ? __ID_contentUrl : 0;
        String playUrl = entity.getPlayUrl();
        int __id14 = playUrl != null ? __ID_playUrl : 0;
        String saveData = entity.getSaveData();
        int __id18 = saveData != null ? __ID_saveData : 0;




        collect400000(cursor, 0, 0, __id12, downloadUrl, __id13, contentUrl, __id14, playUrl, __id18, saveData);




        // Numbers are primitives and are always written: lastTime and the five int fields go in
        // the long and int slots, price goes in the double slot, and every unused slot gets 0 or
        // null.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,

                __ID_lastTime, entity.getLastTime(), __ID_id, entity.getId(), __ID_vip, entity.getVip(),
                __ID_share, entity.getShare(), __ID_productId, entity.getProductId(), __ID_categoryId, entity.getCategoryId(),
                0, 0, __ID_price, entity.getPrice());




        // The last call sends the bean's current materialId as the key with flag 2 to complete the
        // put; the id it returns is written back so that a later put of the same bean targets the
        // same object.
        long __assignedId = collect004000(cursor, entity.getMaterialId(), 2, __ID_downloadState, entity.getDownloadState(),
                __ID_type, entity.getType(), 0, 0, 0, 0);

        entity.setMaterialId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<MaterialBean> {
        @Override
        public Cursor<MaterialBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MaterialBeanCursor(tx, cursor, boxStore);
        }
    }
}

/*
 * Writes CatStatusEntity objects into an ObjectBox store. put reads each field and pairs it with
 * the property id cached from CatStatusEntity_. It sends everything to the native cursor in one
 * collect313311 call, then sets the returned id back on the object. The nested Factory is what
 * CatStatusEntity_ hands to ObjectBox to build these cursors per transaction.
 */
package com.caltenex.kjshenqi.cat.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for CatStatusEntity
 *
 */
public final class CatStatusEntityCursor extends Cursor<CatStatusEntity> {

    private static final CatStatusEntity_.CatStatusEntityIdGetter ID_GETTER = CatStatusEntity_.__ID_GETTER;

    /**
     * Values are matched to columns by property id, not by ordinal, so these ids are cached once
     * from the metadata class.
     */
    private static final int __ID_floatValue = CatStatusEntity_.floatValue.id;
    private static final int __ID_stringValue = CatStatusEntity_.stringValue.id;
    private static final int __ID_longValue = CatStatusEntity_.longValue.id;
    private static final int __ID_updateTime = CatStatusEntity_.updateTime.id;
    private static final int __ID_comment = CatStatusEntity_.comment.id;

    public CatStatusEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CatStatusEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CatStatusEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CatStatusEntity entity) {
        String stringValue = entity.getStringValue();
        // A null string is sent with property id 0, so that slot is skipped and the property stays
        // unset rather than stored as empty.
        int __id2 = stringValue != null ? __ID_stringValue : 0;
        String comment = entity.getComment();
        int __id6 = comment != null ? __ID_comment : 0;

        // Flag 3 makes this call both the first and the last of the put, because every field fits
        // one call: two strings, longValue and updateTime in long slots, and floatValue in the
        // float slot, with zeros filling the unused slots.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, stringValue, __id6, comment, 0, null, 0,
                null, __ID_longValue, entity.getLongValue(), __ID_updateTime, entity.getUpdateTime(), 0, 0, 0, 0, 0, 0, 0,
                0, __ID_floatValue, entity.getFloatValue(), 0, 0);
        // An id of 0 makes the store assign a new one; writing it back makes a later put of the
        // same object update that record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<CatStatusEntity> {
        @Override
        public Cursor<CatStatusEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CatStatusEntityCursor(tx, cursor, boxStore);
        }
    }
}

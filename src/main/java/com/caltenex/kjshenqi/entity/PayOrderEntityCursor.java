/*
 * Writes PayOrderEntity objects into the store through ObjectBox's native cursor. Property ids are
 * read once from PayOrderEntity_ at class load. put sends all five properties in one collect call
 * and sets the id the store returns back on the entity. The nested Factory is what PayOrderEntity_
 * hands out as its cursor factory.
 */
package com.caltenex.kjshenqi.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

// ObjectBox's cursor for PayOrderEntity, in the form its generator gives.

public final class PayOrderEntityCursor extends Cursor<PayOrderEntity> {
    private final static PayOrderEntity_.PayOrderEntityIdGetter ID_GETTER = PayOrderEntity_.__ID_GETTER;

    private final static int __ID_prepayId = PayOrderEntity_.prepayId.id;
    private final static int __ID_aid = PayOrderEntity_.aid.id;
    private final static int __ID_payType = PayOrderEntity_.payType.id;
    private final static int __ID_status = PayOrderEntity_.status.id;

    public PayOrderEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PayOrderEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PayOrderEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PayOrderEntity entity) {
        String prepayId = entity.getPrepayId();
        String payType = entity.getPayType();
        // Each value goes as an id/value pair, and a pair with id 0 is skipped. So a null prepayId
        // or payType is sent with id 0 and not written, the unused slots all pass 0, and status
        // becomes the long 1 or 0. An entity id of 0 makes the store pick a new id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                prepayId != null ? __ID_prepayId : 0, prepayId, payType != null ? __ID_payType : 0, payType, 0, null, 0, null,
                __ID_aid, entity.getAid(), __ID_status, entity.getStatus() ? 1L : 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back means a later put of the same object updates its record instead of
        // inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Builds a cursor over the native cursor handle of the given transaction; the store reaches it
     * through PayOrderEntity_.__CURSOR_FACTORY.
     */
    @Internal
    static final class Factory implements CursorFactory<PayOrderEntity> {
        @Override
        public Cursor<PayOrderEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PayOrderEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}

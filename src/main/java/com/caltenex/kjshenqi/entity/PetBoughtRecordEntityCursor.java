/*
 * Writes PetBoughtRecordEntity objects into the store. put sends the three properties as longs in
 * one native collect call, with buy turned into 1 or 0, and stores the returned id on the entity.
 * Property ids come from PetBoughtRecordEntity_, and the nested Factory creates this cursor for
 * the store.
 */
package com.caltenex.kjshenqi.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

// ObjectBox's cursor for PetBoughtRecordEntity, in the form its generator gives.

public final class PetBoughtRecordEntityCursor extends Cursor<PetBoughtRecordEntity> {
    private final static PetBoughtRecordEntity_.PetBoughtRecordEntityIdGetter ID_GETTER = PetBoughtRecordEntity_.__ID_GETTER;

    private final static int __ID_petId = PetBoughtRecordEntity_.petId.id;
    private final static int __ID_userId = PetBoughtRecordEntity_.userId.id;
    private final static int __ID_buy = PetBoughtRecordEntity_.buy.id;

    public PetBoughtRecordEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PetBoughtRecordEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PetBoughtRecordEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PetBoughtRecordEntity entity) {
        // All three values travel as longs and none can be null, so every put writes all three;
        // the fourth long slot is unused and passes id 0.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __ID_petId, entity.getPetId(), __ID_userId, entity.getUserId(),
                __ID_buy, entity.getBuy() ? 1L : 0L, 0, 0L);
        // With the store-assigned id written back, putting the same object again overwrites its
        // record rather than adding a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<PetBoughtRecordEntity> {
        @Override
        public Cursor<PetBoughtRecordEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PetBoughtRecordEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}

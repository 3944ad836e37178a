/*
 * ObjectBox cursor that writes GameFunctionEntity objects into the native store. The nested
 * Factory builds it for the Box, the field-id constants come from GameFunctionEntity_, and put
 * copies img and position into one native collect call. It then stores the assigned id back on the
 * entity.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor used by {@link GameFunctionEntity}'s {@link io.objectbox.Box}.
 */
public final class GameFunctionEntityCursor extends Cursor<GameFunctionEntity> {
    /**
     * Reads an entity's id through the getter from GameFunctionEntity_, so getId and put see the
     * same id.
     */
    @Internal
    private static final GameFunctionEntity_.GameFunctionEntityIdGetter ID_GETTER = GameFunctionEntity_.__ID_GETTER;

    /**
     * Native property ids (img is 3, position is 5) that the collect call uses to tag each value.
     */
    private final static int __ID_img = GameFunctionEntity_.img.id;
    private final static int __ID_position = GameFunctionEntity_.position.id;

    /**
     * Registered as GameFunctionEntity_.__CURSOR_FACTORY. The store calls it each time it needs a
     * cursor inside a transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<GameFunctionEntity> {
        @Override
        public Cursor<GameFunctionEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new GameFunctionEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public GameFunctionEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GameFunctionEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GameFunctionEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the whole object in one call. An entity whose id is 0 is stored as a new object, and
     * the id the store assigns is returned.
     */
    @Override
    public final long put(GameFunctionEntity entity) {
        String img = entity.getImg();
        // A null img gets property id 0, so that slot is skipped and no string is written for it.
        int __id1 = img != null ? __ID_img : 0;

        // FIRST and COMPLETE together mark this single call as the whole put. Slots whose property
        // id is 0 are unused padding, so only img and position are written.
        long __assignedId = collect313311(cursor, entity.getId(),
                PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, img,
                0, null,
                0, null,
                0, null,
                __ID_position, entity.getPosition(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Writing the id back means a later put of the same instance updates this record instead
        // of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

}

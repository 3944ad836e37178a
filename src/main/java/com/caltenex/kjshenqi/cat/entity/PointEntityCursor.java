/*
 * Stores PointEntity records through an ObjectBox cursor. put packs the id and both int
 * coordinates into one native collect call and writes the resulting id back onto the entity. getId
 * and the nested Factory let the box read ids and create cursors for this entity.
 */
package com.caltenex.kjshenqi.cat.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PointEntityCursor extends Cursor<PointEntity> {
    private static final PointEntity_.PointEntityIdGetter ID_GETTER = PointEntity_.__ID_GETTER;

    private static final int __ID_x = PointEntity_.x.id;
    private static final int __ID_y = PointEntity_.y.id;

    public PointEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PointEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PointEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the box.
     * <p>
     * Returns the ID of the entity in any case.
     */
    @Override
    public final long put(PointEntity entity) {
        // Only two of the four numeric slots carry data, keyed by the x and y property ids; the
        // trailing zero id/value pairs leave the remaining slots empty.
        long __assignedId = collect004000(cursor, entity.getId(),
                3,
                __ID_x, entity.getX(), __ID_y, entity.getY(), 0, 0, 0, 0);
        // Writing the returned id back keeps the object in step with the stored record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<PointEntity> {
        @Override
        public Cursor<PointEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PointEntityCursor(tx, cursor, boxStore);
        }
    }

}

/*
 * Reads and writes StarEntity rows for ObjectBox. put passes the entity's id and its four int
 * properties to the native cursor and stores back the id that comes out. Factory lets the store
 * create this cursor for a transaction. The property ids are taken from StarEntity_, so both
 * classes must describe the same fields.
 */
package com.example.puqing.mypet.constant;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox使用基础：
 * Cursor：一个到数据库和它的数据的引用， 一个程序用/操作数据库的一个集合。
 * 还有用以读取/写得到数据库集合中的实体的方法
 *
 */
    public final class StarEntityCursor extends Cursor<StarEntity> {
        private static final StarEntity_.StarEntityIdGetter ID_GETTER = StarEntity_.__ID_GETTER;

        private static final int __ID_x = StarEntity_.x.id;
        private static final int __ID_y = StarEntity_.y.id;
        private static final int __ID_width = StarEntity_.width.id;

        private static final int __ID_height = StarEntity_.height.id;


        public StarEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
            super(tx, cursor, StarEntity_.__INSTANCE, boxStore);
        }

        @Override
        public final long getId(StarEntity entity) {
            return ID_GETTER.getId(entity);
        }

        @Override
        public final long put(StarEntity entity) {
            // FIRST together with COMPLETE marks this as the only collect call for the entity,
            // since all four values fit in one call; an id of 0 makes ObjectBox assign a new one.
            long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                    __ID_x, entity.getX(),__ID_y, entity.getY(),__ID_width, entity.getWidth(),__ID_height, entity.getHeight());

            // Writing the assigned id back makes a later put of the same object update its row
            // instead of inserting another.
            entity.setId(__assignedId);
            return __assignedId;
        }


        static final class Factory implements CursorFactory<StarEntity> {
            @Override
            public Cursor<StarEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
                return new StarEntityCursor(tx, cursorHandle, boxStoreForEntities);
            }
        }
    }

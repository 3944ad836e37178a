/*
 * Stores BannerImageUrlEntity objects in an ObjectBox box, using property ids read from
 * BannerImageUrlEntity_. put gathers the four string fields, pairs each with its property id (or 0
 * when the value is null) and hands them with the entity's current id to collect400000. It then
 * writes the returned id back into the entity. Factory lets the store build one of these cursors
 * for a given transaction.
 */
package com.caltenex.kjshenqi.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class BannerImageUrlEntityCursor extends Cursor<BannerImageUrlEntity> {
    private static final BannerImageUrlEntity_.BannerImageUrlEntityIdGetter ID_GETTER = BannerImageUrlEntity_.__ID_GETTER;

    private static final int __ID_image = BannerImageUrlEntity_.image.id;
    private static final int __ID_action = BannerImageUrlEntity_.action.id;
    private static final int __ID_url = BannerImageUrlEntity_.url.id;
    private static final int __ID_title = BannerImageUrlEntity_.title.id;

    public BannerImageUrlEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BannerImageUrlEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BannerImageUrlEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(BannerImageUrlEntity entity) {
        String image = entity.getImage();
        // A property id of 0 leaves the slot without a target property, so a null field is passed
        // but not tied to any column; the same holds for the three checks below.
        int __id1 = image != null ? __ID_image : 0;
        String action = entity.getAction();
        int __id2 = action != null ? __ID_action : 0;
        String url = entity.getUrl();
        int __id3 = url != null ? __ID_url : 0;
        String title = entity.getTitle();
        int __id4 = title != null ? __ID_title : 0;

        // The entity's current id goes in and the id the store used comes back, so a new object
        // (id 0) receives its assigned id here.
        long id = collect400000(cursor, entity.getId(), 3,
                __id1, image, __id2, action, __id3, url, __id4, title);
        // Storing the id on the entity makes a later put of the same object update that record
        // rather than add another.
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<BannerImageUrlEntity> {
        @Override
        public Cursor<BannerImageUrlEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BannerImageUrlEntityCursor(tx, cursor, boxStore);
        }
    }
}

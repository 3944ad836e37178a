/*
 * Writes Sundries objects into ObjectBox using two native calls per put. collect400000 sends name,
 * function, introduction and the classify value converted to a String. collect313311 then sends
 * imageFlie, count, maxCount and showOnOperating, completes the write and returns the id, which is
 * set back on the entity. Property ids are cached from Sundries_.
 */
package com.caltenex.kjshenqi.cat.entity;

import com.caltenex.kjshenqi.cat.constant.SundriesClassify;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for Sundries
 *
 */
public final class SundriesCursor extends Cursor<Sundries> {

    private static final Sundries_.SundriesIdGetter ID_GETTER = Sundries_.__ID_GETTER;

    private static final int __ID_name = Sundries_.name.id;
    private static final int __ID_function = Sundries_.function.id;
    private static final int __ID_introduction = Sundries_.introduction.id;
    private static final int __ID_classify = Sundries_.classify.id;
    private static final int __ID_count = Sundries_.count.id;
    private static final int __ID_maxCount = Sundries_.maxCount.id;
    private static final int __ID_imageFlie = Sundries_.imageFlie.id;
    private static final int __ID_showOnOperating = Sundries_.showOnOperating.id;

    /**
     * A single converter instance serves every put on this cursor, turning SundriesClassify into
     * the stored String.
     */
    private final Sundries.SundriesClassifyConverter classifyConverter = new Sundries.SundriesClassifyConverter();

    public SundriesCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Sundries_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Sundries entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Sundries entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;
        String function = entity.getFunction();
        int __id3 = function != null ? __ID_function : 0;
        String introduction = entity.getIntroduction();
        int __id4 = introduction != null ? __ID_introduction : 0;
        SundriesClassify classify = entity.getClassify();
        int __id5 = classify != null ? __ID_classify : 0;
        // Only a non-null classify is converted; a null one goes with id 0 and is not stored.
        String __converted5 = classify != null ? classifyConverter.convertToDatabaseValue(classify) : null;

        // Flag 1 with key 0 starts a put that is not yet complete, and nothing is finished for
        // this entity until the next call.
        collect400000(cursor, 0, 1, __id1, name, __id3, function, __id4, introduction, __id5, __converted5);
        String imageFlie = entity.getImageFlie();
        int __id8 = imageFlie != null ? __ID_imageFlie : 0;

        // Flag 2 completes the put with the entity's id. count, maxCount and showOnOperating fill
        // the three long slots, with the boolean sent as 1 or 0 (true gives 1).
        long __assignedId = collect313311(cursor, entity.getId(), 2, __id8, imageFlie, 0, null, 0, null, 0, null,
                __ID_count, entity.getCount(), __ID_maxCount, entity.getMaxCount(), __ID_showOnOperating,
                entity.getShowOnOperating() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Storing the returned id on the entity makes a second put of the same object update it
        // rather than add a duplicate.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Sundries> {
        @Override
        public Cursor<Sundries> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SundriesCursor(tx, cursor, boxStore);
        }
    }
}

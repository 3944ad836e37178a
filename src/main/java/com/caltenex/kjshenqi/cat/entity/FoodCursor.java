/*
 * Writes Food objects into ObjectBox using two native calls per put. Food has five string fields,
 * but collect313311 takes three. So collect400000 first sends name, function, introduction and the
 * classify value converted to a String. collect313311 then sends imageFlie, count and maxCount,
 * completes the write and returns the id, which is set back on the entity. Property ids are cached
 * from Food_.
 */
package com.caltenex.kjshenqi.cat.entity;

import com.caltenex.kjshenqi.cat.constant.FoodClassify;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for Food
 *
 */
public final class FoodCursor extends Cursor<Food> {

    private static final Food_.FoodIdGetter ID_GETTER = Food_.__ID_GETTER;

    private static final int __ID_name = Food_.name.id;
    private static final int __ID_function = Food_.function.id;
    private static final int __ID_introduction = Food_.introduction.id;
    private static final int __ID_classify = Food_.classify.id;
    private static final int __ID_count = Food_.count.id;
    private static final int __ID_maxCount = Food_.maxCount.id;
    private static final int __ID_imageFlie = Food_.imageFlie.id;

    /**
     * One converter per cursor is reused on every put to turn the FoodClassify value into the
     * String that is stored.
     */
    private final Food.FoodClassifyConverter classifyConverter = new Food.FoodClassifyConverter();

    public FoodCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Food_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Food entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Food entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;
        String function = entity.getFunction();
        int __id3 = function != null ? __ID_function : 0;
        String introduction = entity.getIntroduction();
        int __id4 = introduction != null ? __ID_introduction : 0;
        FoodClassify classify = entity.getClassify();
        int __id5 = classify != null ? __ID_classify : 0;
        // The converter runs only for a non-null classify; a null one is sent with id 0 and stays
        // unset.
        String __converted5 = classify != null ? classifyConverter.convertToDatabaseValue(classify) : null;

        // Key 0 and flag 1 open the put without finishing it, so these four strings wait until the
        // collect313311 call below completes the put.
        collect400000(cursor, 0, 1, __id1, name, __id3, function, __id4, introduction, __id5, __converted5);
        String imageFlie = entity.getImageFlie();
        int __id8 = imageFlie != null ? __ID_imageFlie : 0;

        // Flag 2 completes the put opened above and supplies the real id. The int fields count and
        // maxCount go into long slots, and the spare string slots carry id 0.
        long __assignedId = collect313311(cursor, entity.getId(), 2, __id8, imageFlie, 0, null, 0, null, 0, null,
                __ID_count, entity.getCount(), __ID_maxCount, entity.getMaxCount(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the store's id back makes a later put of this object update the record instead
        // of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Food> {
        @Override
        public Cursor<Food> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FoodCursor(tx, cursor, boxStore);
        }
    }
}

/*
 * Writes Toy objects into ObjectBox in the same two-step way as FoodCursor. collect400000 sends
 * name, function, introduction and the classify value converted to a String. collect313311 sends
 * imageFlie, count and maxCount, completes the put and returns the id, which is set back on the
 * toy. Property ids are cached from Toy_.
 */
package com.caltenex.kjshenqi.cat.entity;

import com.caltenex.kjshenqi.cat.constant.ToyClassify;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for Toy
 *
 */
public final class ToyCursor extends Cursor<Toy> {

    private static final Toy_.ToyIdGetter ID_GETTER = Toy_.__ID_GETTER;

    private static final int __ID_name = Toy_.name.id;
    private static final int __ID_function = Toy_.function.id;
    private static final int __ID_introduction = Toy_.introduction.id;
    private static final int __ID_classify = Toy_.classify.id;
    private static final int __ID_count = Toy_.count.id;
    private static final int __ID_maxCount = Toy_.maxCount.id;
    private static final int __ID_imageFlie = Toy_.imageFlie.id;

    /**
     * One converter is kept per cursor and reused to turn each ToyClassify value into the String
     * that is stored.
     */
    private final Toy.ToyClassifyConverter classifyConverter = new Toy.ToyClassifyConverter();

    public ToyCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Toy_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Toy entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Toy entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;
        String function = entity.getFunction();
        int __id3 = function != null ? __ID_function : 0;
        String introduction = entity.getIntroduction();
        int __id4 = introduction != null ? __ID_introduction : 0;
        ToyClassify classify = entity.getClassify();
        int __id5 = classify != null ? __ID_classify : 0;
        // The conversion is skipped for a null classify, which is then sent with id 0 and stays
        // unset.
        String __converted5 = classify != null ? classifyConverter.convertToDatabaseValue(classify) : null;

        // Key 0 and flag 1 begin a put that only the following call completes, so these four
        // strings are held until then.
        collect400000(cursor, 0, 1, __id1, name, __id3, function, __id4, introduction, __id5, __converted5);
        String imageFlie = entity.getImageFlie();
        int __id8 = imageFlie != null ? __ID_imageFlie : 0;

        // Flag 2 finishes the put and passes the toy's id. The ints count and maxCount go into
        // long slots, and the unused string and byte-array slots carry id 0.
        long __assignedId = collect313311(cursor, entity.getId(), 2, __id8, imageFlie, 0, null, 0, null, 0, null,
                __ID_count, entity.getCount(), __ID_maxCount, entity.getMaxCount(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back makes the next put of this toy update its record instead of
        // creating a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Toy> {
        @Override
        public Cursor<Toy> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ToyCursor(tx, cursor, boxStore);
        }
    }
}

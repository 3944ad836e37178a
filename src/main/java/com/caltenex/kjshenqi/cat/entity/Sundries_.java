/*
 * Describes the Sundries table to ObjectBox: its name, entity id, class, nine properties, id
 * getter and cursor factory. Each is a static constant returned by an interface method.
 * SundriesCursor caches its property ids from here, and the classify entry records that the
 * SundriesClassify value is stored as a String through Sundries.SundriesClassifyConverter.
 */
package com.caltenex.kjshenqi.cat.entity;

import com.caltenex.kjshenqi.cat.constant.SundriesClassify;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "Sundries".
 *
 */
public final class Sundries_ implements EntityInfo<Sundries> {

    public static final String __DB_NAME = "Sundries";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "Sundries";

    public static final Class<Sundries> __ENTITY_CLASS = Sundries.class;

    public static final CursorFactory<Sundries> __CURSOR_FACTORY = new SundriesCursor.Factory();
    @Internal
    static final SundriesIdGetter __ID_GETTER = new SundriesIdGetter();
    /**
     * Initialized before the Property fields that take it as their owner; declared after them,
     * they would capture null.
     */
    public static final Sundries_ __INSTANCE = new Sundries_();

    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property name = new Property(__INSTANCE, 1, 2, String.class, "name");

    public static final Property function = new Property(__INSTANCE, 2, 3, String.class, "function");

    public static final Property introduction = new Property(__INSTANCE, 3, 4, String.class, "introduction");

    /**
     * The column type is String.class, and the converter class and SundriesClassify describe how
     * the Java value is turned into that String.
     */
    public static final Property classify = new Property(__INSTANCE, 4, 5, String.class, "classify", false, "classify",
            Sundries.SundriesClassifyConverter.class, SundriesClassify.class);

    /**
     * Here each id is the ordinal plus one (count has ordinal 5 and id 6), while Food_ gives count
     * id 7. Each cursor must therefore read ids from its own metadata class.
     */
    public static final Property count = new Property(__INSTANCE, 5, 6, int.class, "count");

    public static final Property maxCount = new Property(__INSTANCE, 6, 7, int.class, "maxCount");

    public static final Property imageFlie = new Property(__INSTANCE, 7, 8, String.class, "imageFlie");

    /**
     * This is a boolean property, which SundriesCursor writes as 1 or 0 in a long slot.
     */
    public static final Property showOnOperating = new Property(__INSTANCE, 8, 9, boolean.class, "showOnOperating");

    /**
     * Entries are in ordinal order, 0 through 8, and the array is placed after all the properties
     * so none of them is still null.
     */
    public static final Property[] __ALL_PROPERTIES =
            {id, name, function, introduction, classify, count, maxCount, imageFlie, showOnOperating};

    public static final Property __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Sundries> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<Sundries> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Sundries> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    /**
     * Returns the entity's own id, which is 0 until a put assigns one.
     */
    @Internal
    static final class SundriesIdGetter implements io.objectbox.internal.IdGetter<Sundries> {
        @Override
        public long getId(Sundries object) {
            return object.getId();
        }
    }
}

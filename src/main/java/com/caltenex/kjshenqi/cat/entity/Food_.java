/*
 * Describes the Food table to ObjectBox: its name, entity id, class, eight properties, id getter
 * and cursor factory. These are static constants returned by the interface methods. FoodCursor
 * caches its property ids from here. The classify entry tells the store that the FoodClassify
 * value is kept as a String through Food.FoodClassifyConverter.
 */
package com.caltenex.kjshenqi.cat.entity;

import com.caltenex.kjshenqi.cat.constant.FoodClassify;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "Food".
 *
 */
public final class Food_ implements EntityInfo<Food> {

    public static final String __DB_NAME = "Food";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "Food";

    public static final Class<Food> __ENTITY_CLASS = Food.class;

    public static final CursorFactory<Food> __CURSOR_FACTORY = new FoodCursor.Factory();
    @Internal
    static final FoodIdGetter __ID_GETTER = new FoodIdGetter();
    /**
     * Created before the Property fields, each of which takes __INSTANCE as its owner. Moving it
     * below them would hand them null.
     */
    public static final Food_ __INSTANCE = new Food_();

    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property name = new Property(__INSTANCE, 1, 2, String.class, "name");

    public static final Property function = new Property(__INSTANCE, 2, 3, String.class, "function");

    public static final Property introduction = new Property(__INSTANCE, 3, 4, String.class, "introduction");

    /**
     * The stored type is String.class. The trailing arguments give the converter class and
     * FoodClassify, the Java type that the converter maps to and from.
     */
    public static final Property classify = new Property(__INSTANCE, 4, 5, String.class, "classify", false, "classify",
            Food.FoodClassifyConverter.class, FoodClassify.class);

    /**
     * count has ordinal 5 but property id 7, so ids are not contiguous here. Code must use .id, as
     * FoodCursor does, and never the ordinal.
     */
    public static final Property count = new Property(__INSTANCE, 5, 7, int.class, "count");

    public static final Property maxCount = new Property(__INSTANCE, 6, 8, int.class, "maxCount");

    public static final Property imageFlie = new Property(__INSTANCE, 7, 9, String.class, "imageFlie");

    /**
     * Entries are in ordinal order, 0 through 7, and the array is declared after the properties so
     * that every element is already set.
     */
    public static final Property[] __ALL_PROPERTIES = {id, name, function, introduction, classify, count, maxCount, imageFlie};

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
    public Class<Food> getEntityClass() {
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
    public io.objectbox.internal.IdGetter<Food> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Food> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    /**
     * Returns the entity's own id, which is 0 until a put assigns one.
     */
    @Internal
    static final class FoodIdGetter implements io.objectbox.internal.IdGetter<Food> {
        @Override
        public long getId(Food object) {
            return object.getId();
        }
    }
}

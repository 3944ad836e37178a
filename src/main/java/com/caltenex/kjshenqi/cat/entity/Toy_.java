/*
 * Describes Toy to ObjectBox: its names, entity id, cursor factory, id getter and one Property per
 * stored field. All of these are static singletons, handed out through the EntityInfo getters. The
 * properties cover the fields Toy inherits from BaseEntity as well as classify, which has a String
 * column and goes through ToyClassifyConverter.
 */
package com.caltenex.kjshenqi.cat.entity;

import com.caltenex.kjshenqi.cat.constant.ToyClassify;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "Toy".
 *
 */
public final class Toy_ implements EntityInfo<Toy> {

    public static final String __DB_NAME = "Toy";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "Toy";

    public static final Class<Toy> __ENTITY_CLASS = Toy.class;

    public static final CursorFactory<Toy> __CURSOR_FACTORY = new ToyCursor.Factory();
    @Internal
    static final ToyIdGetter __ID_GETTER = new ToyIdGetter();
    /**
     * Declared ahead of the properties, so it is already set when each Property below is built
     * with it.
     */
    public static final Toy_ __INSTANCE = new Toy_();

    /**
     * In each Property the first number is its position in __ALL_PROPERTIES; only id passes true
     * and becomes __ID_PROPERTY.
     */
    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property name = new Property(__INSTANCE, 1, 2, String.class, "name");

    public static final Property function = new Property(__INSTANCE, 2, 3, String.class, "function");

    public static final Property introduction = new Property(__INSTANCE, 3, 4, String.class, "introduction");

    public static final Property classify = new Property(__INSTANCE, 4, 5, String.class, "classify", false, "classify",
            Toy.ToyClassifyConverter.class, ToyClassify.class);

    public static final Property count = new Property(__INSTANCE, 5, 7, int.class, "count");

    public static final Property maxCount = new Property(__INSTANCE, 6, 8, int.class, "maxCount");

    public static final Property imageFlie = new Property(__INSTANCE, 7, 9, String.class, "imageFlie");

    /**
     * The array order follows the positions given to the properties, 0 to 7.
     */
    public static final Property[] __ALL_PROPERTIES = {id, name, function, introduction, classify, count, maxCount, imageFlie};

    public static final Property __ID_PROPERTY = id;

    /**
     * Each getter returns a static field, so every call hands out the same object.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Toy> getEntityClass() {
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
    public io.objectbox.internal.IdGetter<Toy> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Toy> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    @Internal
    static final class ToyIdGetter implements io.objectbox.internal.IdGetter<Toy> {
        @Override
        public long getId(Toy object) {
            // Reads the id that Toy inherits from BaseEntity through its Kotlin getter.
            return object.getId();
        }
    }
}

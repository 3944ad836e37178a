/*
 * Describes the CatStatusEntity table to ObjectBox: its name, entity id, Java class, six
 * properties with their ids and types, the id getter and the cursor factory. Each interface method
 * just returns one of these static constants. CatStatusEntityCursor reads the property ids from
 * here when it writes objects.
 */
package com.caltenex.kjshenqi.cat.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "CatStatusEntity".
 *
 */
public final class CatStatusEntity_ implements EntityInfo<CatStatusEntity> {

    public static final String __DB_NAME = "CatStatusEntity";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "CatStatusEntity";

    public static final Class<CatStatusEntity> __ENTITY_CLASS = CatStatusEntity.class;

    public static final CursorFactory<CatStatusEntity> __CURSOR_FACTORY = new CatStatusEntityCursor.Factory();
    @Internal
    static final CatStatusEntityIdGetter __ID_GETTER = new CatStatusEntityIdGetter();
    /**
     * Must be created before the Property fields below, because each of them takes __INSTANCE as
     * its owner. If it were declared after them, they would receive null during static
     * initialization.
     */
    public static final CatStatusEntity_ __INSTANCE = new CatStatusEntity_();

    /**
     * The arguments are ordinal, property id, type and name; true marks this as the id property,
     * and ordinal 0 is its position in __ALL_PROPERTIES.
     */
    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * floatValue has ordinal 1 and id 2, and the cursor passes the id (2), not the ordinal, to the
     * native put.
     */
    public static final Property floatValue = new Property(__INSTANCE, 1, 2, float.class, "floatValue");

    public static final Property stringValue = new Property(__INSTANCE, 2, 3, String.class, "stringValue");

    public static final Property longValue = new Property(__INSTANCE, 3, 4, long.class, "longValue");

    public static final Property updateTime = new Property(__INSTANCE, 4, 5, long.class, "updateTime");

    public static final Property comment = new Property(__INSTANCE, 5, 6, String.class, "comment");

    /**
     * Entries are in ordinal order, 0 through 5. The array must be declared after the properties,
     * or some entries would still be null.
     */
    public static final Property[] __ALL_PROPERTIES = {id, floatValue, stringValue, longValue, updateTime, comment};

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
    public Class<CatStatusEntity> getEntityClass() {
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
    public io.objectbox.internal.IdGetter<CatStatusEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CatStatusEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    /**
     * Reads the id through the entity's getter, which holds 0 until a put assigns one.
     */
    @Internal
    static final class CatStatusEntityIdGetter implements io.objectbox.internal.IdGetter<CatStatusEntity> {

        @Override
        public long getId(CatStatusEntity object) {
            return object.getId();
        }
    }
}

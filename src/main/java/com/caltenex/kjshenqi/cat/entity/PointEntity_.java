/*
 * Describes the PointEntity type to ObjectBox: its names, its numeric entity id, the three
 * properties id, x and y with their ordinals and ids, the id getter, and the cursor factory.
 * PointEntityCursor reads its x and y property ids from the constants here.
 */
package com.caltenex.kjshenqi.cat.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PointEntity_ implements EntityInfo<PointEntity> {

    public static final String __DB_NAME = "PointEntity";

    public static final int __ENTITY_ID = 25;

    public static final String __ENTITY_NAME = "PointEntity";

    public static final Class<PointEntity> __ENTITY_CLASS = PointEntity.class;

    public static final CursorFactory<PointEntity> __CURSOR_FACTORY = new PointEntityCursor.Factory();

    /**
     * These two are declared before the properties because static fields initialise in source
     * order. Each Property receives __INSTANCE, which would still be null if it were declared
     * later.
     */
    static final PointEntityIdGetter __ID_GETTER = new PointEntityIdGetter();
    public final static PointEntity_ __INSTANCE = new PointEntity_();

    public final static Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property x = new Property(__INSTANCE, 1, 2, int.class, "x");

    public final static Property y = new Property(__INSTANCE, 2, 3, int.class, "y");

    /**
     * Array order follows the ordinals 0, 1 and 2 given to id, x and y.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            x,
            y
    };

    public final static Property __ID_PROPERTY = id;


    @Override
    public Class<PointEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "PointEntity";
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
    public IdGetter<PointEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PointEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "PointEntity";
    }

    @Override
    public int getEntityId() {
        // Returns the literal 25, which must stay equal to __ENTITY_ID, just as getEntityName and
        // getDbName repeat the string held in __DB_NAME.
        return 25;
    }

    static final class PointEntityIdGetter implements IdGetter<PointEntity> {
        @Override
        public long getId(PointEntity object) {
            return object.getId();
        }
    }

}

/*
 * ObjectBox model metadata for GameFunctionEntity. It holds the entity name and model id, the id,
 * img and position properties, the id getter and the cursor factory. The interface methods just
 * return these static values. GameFunctionEntityCursor reads its property ids and id getter from
 * this class.
 */
package com.caltenex.kjshenqi.entity.pageDataEntity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "GameFunctionEntity".
 */
public final class GameFunctionEntity_ implements EntityInfo<GameFunctionEntity> {

    public static final String __ENTITY_NAME = "GameFunctionEntity";

    public static final String __DB_NAME = "GameFunctionEntity";

    public static final int __ENTITY_ID = 24;

    public static final Class<GameFunctionEntity> __ENTITY_CLASS = GameFunctionEntity.class;

    /**
     * Hands the store the factory that creates GameFunctionEntityCursor for this entity.
     */
    public static final CursorFactory<GameFunctionEntity> __CURSOR_FACTORY = new GameFunctionEntityCursor.Factory();

    @Internal
    static final GameFunctionEntityIdGetter __ID_GETTER = new GameFunctionEntityIdGetter();

    /**
     * Declared before the properties because each Property constructor takes __INSTANCE. Java runs
     * static fields in order, so placing it later would hand them null.
     */
    public static final GameFunctionEntity_ __INSTANCE = new GameFunctionEntity_();

    /**
     * Arguments are ordinal 0, model property id 1, type, name, the id flag and the database name.
     * Only this property is flagged as the id.
     */
    public final static Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property img = new Property(__INSTANCE, 1, 3, String.class, "img");

    public final static Property position = new Property(__INSTANCE, 2, 5, int.class, "position");

    /**
     * Ordered by ordinal: id 0, img 1, position 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            img,
            position
    };

    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<GameFunctionEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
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
    public IdGetter<GameFunctionEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GameFunctionEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the entity's own id field. GameFunctionEntityCursor.getId delegates here.
     */
    @Internal
    static final class GameFunctionEntityIdGetter implements IdGetter<GameFunctionEntity> {
        @Override
        public long getId(GameFunctionEntity object) {
            return object.getId();
        }
    }

}

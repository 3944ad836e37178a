/*
 * Gives ObjectBox the runtime description of PetBoughtRecordEntity: its name, entity id 29, class,
 * the four properties id, petId, userId and buy, the id getter and the cursor factory.
 * MyObjectBox.builder registers __INSTANCE, and PetBoughtRecordEntityCursor reads its property ids
 * from the Property fields here.
 */
package com.caltenex.kjshenqi.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

// ObjectBox's entity info for PetBoughtRecordEntity, in the form its generator gives.

public final class PetBoughtRecordEntity_ implements EntityInfo<PetBoughtRecordEntity> {
    public final static String __DB_NAME = "PetBoughtRecordEntity";
    /**
     * 29 must equal this entity's id in getModel, which is also the highest entity id given to
     * lastEntityId there.
     */
    public final static int __ENTITY_ID = 29;
    public static final String __ENTITY_NAME = "PetBoughtRecordEntity";
    public static final Class<PetBoughtRecordEntity> __ENTITY_CLASS = PetBoughtRecordEntity.class;
    public static final CursorFactory<PetBoughtRecordEntity> __CURSOR_FACTORY = new PetBoughtRecordEntityCursor.Factory();
    @Internal
    static final PetBoughtRecordEntityIdGetter __ID_GETTER = new PetBoughtRecordEntityIdGetter();
    /**
     * Declared ahead of the Property fields, which take __INSTANCE in their constructors; Java's
     * text-order static initialization would otherwise hand them null.
     */
    public final static PetBoughtRecordEntity_ __INSTANCE = new PetBoughtRecordEntity_();

    /**
     * Ordinals 0 to 3 give each property's place in __ALL_PROPERTIES, and ids 1 to 4 match
     * getModel. Only id is marked as the id property, with db name id.
     */
    public final static Property<PetBoughtRecordEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<PetBoughtRecordEntity> petId = new Property<>(__INSTANCE, 1, 2, long.class, "petId");
    public final static Property<PetBoughtRecordEntity> userId = new Property<>(__INSTANCE, 2, 3, long.class, "userId");
    public final static Property<PetBoughtRecordEntity> buy = new Property<>(__INSTANCE, 3, 4, boolean.class, "buy");

    @SuppressWarnings("unchecked")
    public final static Property<PetBoughtRecordEntity>[] __ALL_PROPERTIES = new Property[]{id, petId, userId, buy};
    public final static Property<PetBoughtRecordEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() { return __ENTITY_NAME; }

    @Override
    public int getEntityId() { return __ENTITY_ID; }

    @Override
    public Class<PetBoughtRecordEntity> getEntityClass() { return __ENTITY_CLASS; }

    @Override
    public String getDbName() { return __DB_NAME; }

    @Override
    public Property<PetBoughtRecordEntity>[] getAllProperties() { return __ALL_PROPERTIES; }

    @Override
    public Property<PetBoughtRecordEntity> getIdProperty() { return __ID_PROPERTY; }

    @Override
    public IdGetter<PetBoughtRecordEntity> getIdGetter() { return __ID_GETTER; }

    @Override
    public CursorFactory<PetBoughtRecordEntity> getCursorFactory() { return __CURSOR_FACTORY; }

    /**
     * Reads the id through the data class getter; the cursor's getId calls it.
     */
    @Internal
    static final class PetBoughtRecordEntityIdGetter implements IdGetter<PetBoughtRecordEntity> {
        @Override
        public long getId(PetBoughtRecordEntity object) { return object.getId(); }
    }
}

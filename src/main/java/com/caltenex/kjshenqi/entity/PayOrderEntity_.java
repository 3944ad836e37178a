/*
 * Describes PayOrderEntity to ObjectBox at runtime: its name, entity id 28, class, five
 * properties, id getter and cursor factory. MyObjectBox.builder registers __INSTANCE,
 * PayOrderEntityCursor takes its property ids from the Property fields here, and the overridden
 * getters only return these static fields.
 */
package com.caltenex.kjshenqi.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

// ObjectBox's entity info for PayOrderEntity, in the form its generator gives.

public final class PayOrderEntity_ implements EntityInfo<PayOrderEntity> {
    public final static String __DB_NAME = "PayOrderEntity";
    /**
     * 28 must match the id given to PayOrderEntity in MyObjectBox.getModel.
     */
    public final static int __ENTITY_ID = 28;
    public static final String __ENTITY_NAME = "PayOrderEntity";
    public static final Class<PayOrderEntity> __ENTITY_CLASS = PayOrderEntity.class;
    public static final CursorFactory<PayOrderEntity> __CURSOR_FACTORY = new PayOrderEntityCursor.Factory();
    @Internal
    static final PayOrderEntityIdGetter __ID_GETTER = new PayOrderEntityIdGetter();
    /**
     * __INSTANCE is declared before the properties because each Property takes it in its
     * constructor. Java runs static initializers in text order, so moving this line below them
     * would hand them null.
     */
    public final static PayOrderEntity_ __INSTANCE = new PayOrderEntity_();

    /**
     * The arguments are the info, the ordinal (its place in __ALL_PROPERTIES), the model property
     * id, the Java type, the name, an id-property flag and the db name. Ids 1 to 5 match getModel.
     */
    public final static Property<PayOrderEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<PayOrderEntity> prepayId = new Property<>(__INSTANCE, 1, 2, String.class, "prepayId");
    public final static Property<PayOrderEntity> aid = new Property<>(__INSTANCE, 2, 3, long.class, "aid");
    public final static Property<PayOrderEntity> payType = new Property<>(__INSTANCE, 3, 4, String.class, "payType");
    public final static Property<PayOrderEntity> status = new Property<>(__INSTANCE, 4, 5, boolean.class, "status");
    @SuppressWarnings("unchecked")
    public final static Property<PayOrderEntity>[] __ALL_PROPERTIES = new Property[]{id, prepayId, aid, payType, status};
    public final static Property<PayOrderEntity> __ID_PROPERTY = id;

    @Override
    public String getEntityName() { return __ENTITY_NAME; }

    @Override
    public int getEntityId() { return __ENTITY_ID; }

    @Override
    public Class<PayOrderEntity> getEntityClass() { return __ENTITY_CLASS; }

    @Override
    public String getDbName() { return __DB_NAME; }

    @Override
    public Property<PayOrderEntity>[] getAllProperties() { return __ALL_PROPERTIES; }

    @Override
    public Property<PayOrderEntity> getIdProperty() { return __ID_PROPERTY; }

    @Override
    public IdGetter<PayOrderEntity> getIdGetter() { return __ID_GETTER; }

    @Override
    public CursorFactory<PayOrderEntity> getCursorFactory() { return __CURSOR_FACTORY; }

    @Internal
    static final class PayOrderEntityIdGetter implements IdGetter<PayOrderEntity> {
        /**
         * Reads the id through the entity's getter; PayOrderEntityCursor.getId goes through this
         * object.
         */
        @Override
        public long getId(PayOrderEntity object) { return object.getId(); }
    }
}

/*
 * Describes BannerImageUrlEntity to ObjectBox as static constants: its names, entity id, five
 * properties, id getter and cursor factory, which the interface methods simply return.
 * BannerImageUrlEntityCursor reads the property ids of image, action, url and title, and uses
 * __ID_GETTER, so changes here must stay in step with that class.
 */
package com.caltenex.kjshenqi.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "BannerImageUrlEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BannerImageUrlEntity_ implements EntityInfo<BannerImageUrlEntity> {

    public static final String __DB_NAME = "BannerImageUrlEntity";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "BannerImageUrlEntity";

    public static final Class<BannerImageUrlEntity> __ENTITY_CLASS = BannerImageUrlEntity.class;

    public static final CursorFactory<BannerImageUrlEntity> __CURSOR_FACTORY = new BannerImageUrlEntityCursor.Factory();

    @Internal
    static final BannerImageUrlEntityIdGetter __ID_GETTER = new BannerImageUrlEntityIdGetter();
    /**
     * Static fields initialise in declaration order, so __INSTANCE must come before the Property
     * fields that pass it to their constructors.
     */
    public final static BannerImageUrlEntity_ __INSTANCE = new BannerImageUrlEntity_();

    /**
     * The second and third arguments are the ordinal and property id; id has ordinal 0 and
     * property id 1, and the last four properties follow with ordinals 1 to 4 and ids 2 to 5.
     */
    public final static Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");


    public final static Property image = new Property(__INSTANCE, 1, 2, String.class, "image");

    public final static Property action = new Property(__INSTANCE, 2, 3, String.class, "action");

    public final static Property url = new Property(__INSTANCE, 3, 4, String.class, "url");

    public final static Property title = new Property(__INSTANCE, 4, 5, String.class, "title");


    /**
     * The array order matches the ordinals, id first at 0 through title at 4.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            image,
            action,
            url,
            title
    };

    public final static Property __ID_PROPERTY = id;


    @Override
    public Class<BannerImageUrlEntity> getEntityClass() {
        return __ENTITY_CLASS;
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
    public io.objectbox.internal.IdGetter<BannerImageUrlEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BannerImageUrlEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class BannerImageUrlEntityIdGetter implements io.objectbox.internal.IdGetter<BannerImageUrlEntity> {
        @Override
        public long getId(BannerImageUrlEntity object) {
            // Both the cursor's getId and put rely on this getter to read the id stored on the
            // entity.
            return object.getId();
        }
    }
}

/*
 * Describes StarEntity to ObjectBox: entity name, numeric id, the id property and four int
 * properties, plus the id getter and cursor factory the store uses to read and write rows. The
 * overridden getters only return these static constants, so the instance holds no state of its
 * own. __INSTANCE is declared before the Property fields that take it as an argument. Static
 * fields initialize in declaration order, so moving it below them would hand them null.
 */
package com.example.puqing.mypet.constant;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox 使用基础：
 * EntityInfo<T>:一种实体类的元数据必须实现的接口,只有有ObjectBox标记的实体去实现
 * T 在ObjectBox里面代表一个实体的类型
 * 在普通的英文中来看，EntityInfo的意思是“实体信息”。
 * 此为星空数据实体类的元数据
 *
 */
public final class StarEntity_ implements EntityInfo<StarEntity> {
    public static final String __DB_NAME = "StarEntity";
    public static final Class<StarEntity> __ENTITY_CLASS = StarEntity.class;
    public static final String __ENTITY_NAME = "StarEntity";
    /**
     * Must agree with the id the store's model gives this entity.
     */
    public static final int __ENTITY_ID = 27;
    public static final CursorFactory<StarEntity> __CURSOR_FACTORY = new StarEntityCursor.Factory();

    static final StarEntityIdGetter __ID_GETTER = new StarEntityIdGetter();

    public static final StarEntity_ __INSTANCE = new StarEntity_();

    /**
     * Arguments are the owning entity, the property's position, its property id, Java type and
     * name; the id property adds true to mark it as the key, then its database name.
     */
    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property x = new Property(__INSTANCE, 1, 2, int.class, "x");
    public static final Property y = new Property(__INSTANCE, 2, 3, int.class, "y");
    public static final Property width = new Property(__INSTANCE, 3, 4, int.class, "width");
    public static final Property height = new Property(__INSTANCE, 4, 5, int.class, "height");

    /**
     * Order matches the positions 0 to 4 given to each property above.
     */
    public static final Property[] __ALL_PROPERTIES = {
            id,
            x,
            y,
            width,
            height
    };
    public static final Property __ID_PROPERTY = id;



    /**
     * Reads the id through the entity's getter; StarEntityCursor.getId calls this.
     */
    static final class StarEntityIdGetter implements IdGetter<StarEntity> {
        @Override
        public long getId(StarEntity entity) {
            return entity.getId();
        }
    }

    @Override
    public Class<StarEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<StarEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StarEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }


}

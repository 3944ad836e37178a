/*
 * Describes the Message table to ObjectBox: its name, entity id, class, five properties, id getter
 * and cursor factory. Each is returned by the matching interface method. MessageCursor reads its
 * property ids from here when writing.
 */
package com.caltenex.kjshenqi.cat.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "Message".
 *
 */
public final class Message_ implements EntityInfo<Message> {

    public static final String __DB_NAME = "Message";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "Message";

    public static final Class<Message> __ENTITY_CLASS = Message.class;

    public static final CursorFactory<Message> __CURSOR_FACTORY = new MessageCursor.Factory();
    @Internal
    static final MessageIdGetter __ID_GETTER = new MessageIdGetter();
    /**
     * Must come before the Property fields, which take __INSTANCE as their owner and would get
     * null if it were initialized after them.
     */
    public static final Message_ __INSTANCE = new Message_();

    public static final Property id = new Property(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property message = new Property(__INSTANCE, 1, 2, String.class, "message");

    public static final Property title = new Property(__INSTANCE, 2, 3, String.class, "title");

    /**
     * Declared as int; MessageCursor widens it into a long slot when storing.
     */
    public static final Property noticeTime = new Property(__INSTANCE, 3, 4, int.class, "noticeTime");

    /**
     * This is a boolean property; the cursor stores true as 1 and false as 0.
     */
    public static final Property viewed = new Property(__INSTANCE, 4, 5, boolean.class, "viewed");

    /**
     * Entries are ordered by ordinal, 0 to 4, and the array is declared last so that no entry is
     * null.
     */
    public static final Property[] __ALL_PROPERTIES = {id, message, title, noticeTime, viewed};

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
    public Class<Message> getEntityClass() {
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
    public io.objectbox.internal.IdGetter<Message> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Message> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    /**
     * Returns the message's own id, which is 0 until a put assigns one.
     */
    @Internal
    static final class MessageIdGetter implements io.objectbox.internal.IdGetter<Message> {
        @Override
        public long getId(Message object) {
            return object.getId();
        }
    }
}

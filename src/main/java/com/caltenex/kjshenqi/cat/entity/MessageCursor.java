/*
 * Writes Message objects into ObjectBox with one native call per put, using property ids cached
 * from Message_. The returned id is then stored on the message. Factory builds a cursor for a
 * given transaction.
 */
package com.caltenex.kjshenqi.cat.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for Message
 *
 */
public final class MessageCursor extends Cursor<Message> {

    private static final Message_.MessageIdGetter ID_GETTER = Message_.__ID_GETTER;

    private static final int __ID_message = Message_.message.id;
    private static final int __ID_title = Message_.title.id;
    private static final int __ID_noticeTime = Message_.noticeTime.id;
    private static final int __ID_viewed = Message_.viewed.id;

    public MessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Message_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Message entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Message entity) {
        String message = entity.getMessage();
        // A null message or title is sent with property id 0, so that slot is skipped and the
        // property stays unset.
        int __id1 = message != null ? __ID_message : 0;
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;

        // Flag 3 both starts and completes the put in this single call. noticeTime goes into a
        // long slot, and viewed is sent as 1 or 0, so a viewed message stores 1.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, message, __id2, title, 0, null, 0, null,
                __ID_noticeTime, entity.getNoticeTime(), __ID_viewed, entity.getViewed() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Writing the assigned id back makes the next put of this object update the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Message> {
        @Override
        public Cursor<Message> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MessageCursor(tx, cursor, boxStore);
        }
    }
}

/*
 * Delivers a loaded page of chat messages with a more-available flag, and an unread count.
 */
package com.syvitia.im.core.listener.event;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.listener.ListenerTag;

import java.util.List;

public interface MessageListener extends ListenerTag {
    void onMessagesLoaded(long id, List<ChatMsg> messages, boolean hasMore);

    void onUnreadCount(int count);
}

/*
 * Reports a chat message's send result and each message sent, with its ChatMsg.
 */
package com.syvitia.im.core.listener.event;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.listener.ListenerTag;

public interface ChatMsgListener extends ListenerTag {
    void onMsgResult(int code, String chatName, boolean success, ChatMsg chatMsg);

    void onMsgSent(int type, String chatName, String pathName, ChatMsg chatMsg, boolean isNew);
}

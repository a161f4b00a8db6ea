/*
 * Empty implementation of ChatMsgListener; subclasses override only the callbacks they need.
 */
package com.syvitia.im.core.listener.event;

import com.syvitia.im.core.dao.model.ChatMsg;

public class ChatMsgAdapter implements ChatMsgListener {
    @Override
    public void onMsgSent(int type, String chatName, String pathName, ChatMsg chatMsg, boolean isNew) {
    }

    @Override
    public void onMsgResult(int code, String chatName, boolean success, ChatMsg chatMsg) {
    }
}

package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.QuitChatRoom;
/**
 * Same shape as the chat room quit: one QuitChatRoom object built at construction.
 */
public class QuitGroupRequest extends Request {
    public QuitChatRoom tQuitChatRoom = new QuitChatRoom();
}

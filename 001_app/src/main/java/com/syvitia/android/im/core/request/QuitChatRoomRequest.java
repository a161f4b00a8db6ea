package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.QuitChatRoom;
/**
 * Quit payload wrapping one QuitChatRoom object created at construction, so it starts non-null.
 */
public class QuitChatRoomRequest extends Request {
    public QuitChatRoom tQuitChatRoom = new QuitChatRoom();
}

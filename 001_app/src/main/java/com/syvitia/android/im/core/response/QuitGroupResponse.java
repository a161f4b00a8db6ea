/*
 * Holds one QuitChatRoom allocated up front, the same shape as QuitChatRoomResponse.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.QuitChatRoom;

public class QuitGroupResponse extends Response {
    public QuitChatRoom tQuitChatRoom = new QuitChatRoom();
}

/*
 * Wraps one ChatRoomInfo that has no initializer and so starts null.
 */
package com.syvitia.android.im.core.model;

public class UserChatRoomInfo {
    public ChatRoomInfo tChatRoomInfo;
}

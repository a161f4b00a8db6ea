package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.ChatRoomInfo;

/**
 * Matching ChatRoomInfo entries, with their count kept as a separate long.
 */
public class FuzzySearchChatRoomResponse extends Response {
    public long iChatRoomCount;
    public ChatRoomInfo[] ptChatRooms;
}

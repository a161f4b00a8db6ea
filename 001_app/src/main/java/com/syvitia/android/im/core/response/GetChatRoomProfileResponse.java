package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.ChatRoomInfo;
import com.syvitia.android.im.core.model.ChatRoomMemberInfo;

/**
 * Chat room profile: a ChatRoomInfo that starts empty, a member count, and a ChatRoomMemberInfo
 * list that starts null.
 */
public class GetChatRoomProfileResponse extends Response {
    public long iMemberCount;
    public ChatRoomMemberInfo[] ptMemberList;
    public ChatRoomInfo tRoomInfo = new ChatRoomInfo();
}

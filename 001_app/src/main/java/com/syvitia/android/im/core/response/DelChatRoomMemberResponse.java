/*
 * Per-member DelMemberResp results for a chat room, plus the room's id.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.DelMemberResp;

public class DelChatRoomMemberResponse extends Response {
    public long iChatRoomId;
    public DelMemberResp[] ptMemberList;
}

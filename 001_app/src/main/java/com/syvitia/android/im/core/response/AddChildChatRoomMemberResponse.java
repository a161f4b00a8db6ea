/*
 * MemberResp entries for members added to a child chat room, with the room's id.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MemberResp;

public class AddChildChatRoomMemberResponse extends Response {
    public long iChatRoomId;
    public MemberResp[] ptMemberList;
}

/*
 * Room id, current and maximum member counts, and per-member MemberResp results after members are
 * added.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MemberResp;

public class AddGroupMemberResponse extends Response {
    public long iChatRoomId;
    public long iMaxMemberCount;
    public long iMemberCount;
    public MemberResp[] ptMemberList;
}

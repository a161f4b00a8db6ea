/*
 * Adds members to a child room under a parent room; iMemberCount is set by the caller beside
 * ptMemberList.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.MemberReq;

public class AddChildChatRoomMemberRequest extends Request {
    public long iChatRoomId;
    public long iMemberCount;
    public long iParentRoomId;
    public MemberReq[] ptMemberList;
}

/*
 * Adds the members in ptMemberList to a chat room; the count is set separately.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.MemberReq;
public class AddGroupMemberRequest extends Request {
    public long iChatRoomId;
    public long iMemberCount;
    public MemberReq[] ptMemberList;
}

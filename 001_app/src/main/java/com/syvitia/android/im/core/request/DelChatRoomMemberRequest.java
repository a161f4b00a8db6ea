/*
 * Removes the members in ptMemberList from a chat room, sent with their count.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.DelMemberReq;
public class DelChatRoomMemberRequest extends Request {
    public long iChatRoomId;
    public long iMemberCount;
    public DelMemberReq[] ptMemberList;
}

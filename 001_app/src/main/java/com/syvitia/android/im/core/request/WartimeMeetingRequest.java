/*
 * Operation on a chat room, with a WartimeMemberStatus array and a member count kept apart from
 * it.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.WartimeMemberStatus;

public class WartimeMeetingRequest extends Request {
    public long iChatRoomId;
    public long iMemberCount;
    public long iOptType;
    public WartimeMemberStatus[] ptMemberList;
}

/*
 * Response subclass that carries a chat room id, an operation type and WartimeMemberStatusResp
 * member entries.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.WartimeMemberStatusResp;

public class WartimeMeetingResponse extends Response {
    public long iChatRoomId;
    public long iOptType;
    public WartimeMemberStatusResp[] ptMemberList;
}

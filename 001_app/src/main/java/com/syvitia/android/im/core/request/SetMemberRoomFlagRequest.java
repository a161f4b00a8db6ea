package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.MemberRoomFlag;
/**
 * Room flag payload: chat room id, op type and a MemberRoomFlag array with a count set apart from
 * it.
 */
public class SetMemberRoomFlagRequest extends Request {
    public long iChatRoomId;
    public long iOptType;
    public long iRoomCount;
    public MemberRoomFlag[] ptRoomList;
}

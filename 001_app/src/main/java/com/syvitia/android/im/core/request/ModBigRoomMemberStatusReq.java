package com.syvitia.android.im.core.request;

public class ModBigRoomMemberStatusReq extends Request {
    public long iOpType;
    public long iRoomId;
}

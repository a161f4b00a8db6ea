package com.syvitia.android.im.core.request;

public class NewCreateWarVoipChannelReq extends Request {
    public int iInviteType;
    public long iNetType;
    public int iRoomId;
}

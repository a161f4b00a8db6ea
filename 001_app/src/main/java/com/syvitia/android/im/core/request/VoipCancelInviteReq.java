package com.syvitia.android.im.core.request;

public class VoipCancelInviteReq extends Request {
    public String iInviteType;
    public int iRoomId;
    public String pcRoomKey;
    public String pcToUserName;
}

package com.syvitia.android.im.core.request;

public class VoipCancelInviteReq extends Request {
    public int iInviteType;
    public int iRoomId;
    public String pcRoomKey;
    public String pcToUserName;
}

package com.syvitia.android.im.core.request;

public class VoipShutDownReq extends Request {
    public int iRoomId;
    public String pcRoomKey;
}

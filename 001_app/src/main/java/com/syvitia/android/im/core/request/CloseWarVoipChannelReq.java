package com.syvitia.android.im.core.request;

public class CloseWarVoipChannelReq extends Request {
    public int iRoomId;
    public String pcRoomKey;
}

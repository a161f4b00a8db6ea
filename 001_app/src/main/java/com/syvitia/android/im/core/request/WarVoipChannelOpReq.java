package com.syvitia.android.im.core.request;

public class WarVoipChannelOpReq extends Request {
    public long iOpType;
    public int iRoomId;
    public String pcRoomKey;
    public String pcUserName;
}

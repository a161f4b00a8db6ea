package com.syvitia.android.im.core.response;

public class NewCreateWarVoipChannelResp extends Response {
    public long iSdkType;
    public int pcRoomKey;
    public int pcSdkKey;
}

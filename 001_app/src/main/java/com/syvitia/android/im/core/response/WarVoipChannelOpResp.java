package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class WarVoipChannelOpResp extends Response {
    public int iMemberCount;
    public long iSdkType;
    public int pcRoomKey;
    public int pcSdkKey;
    public String pcUserName;
    public SKBuiltinString_t[] ptSyncList;
}

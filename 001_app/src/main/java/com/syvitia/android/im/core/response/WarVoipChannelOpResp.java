/*
 * Response subclass with a member count, an SDK type, room and SDK keys, a user name and a
 * VoipStatusItem array.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.VoipStatusItem;

public class WarVoipChannelOpResp extends Response {
    public long iMemberCount;
    public long iSdkType;
    public String pcRoomKey;
    public String pcSdkKey;
    public String pcUserName;
    public VoipStatusItem[] ptSyncList;
}

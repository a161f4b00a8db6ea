package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.UserProfileGroupsItem;

public class SyncTalkRoomsResponse extends Response {
    public int iCount;
    public long iUpdateRoomsTimespan;
    public long iVersion;
    public UserProfileGroupsItem[] ptFenneVanList;
}

package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.UserProfileGroupsItem;

public class FenneVanHeartbeatResponse extends Response {
    public long iNewVersion;
    public UserProfileGroupsItem[] ptFenneVanList;
}

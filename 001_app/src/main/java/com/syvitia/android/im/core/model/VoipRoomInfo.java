package com.syvitia.android.im.core.model;

public class VoipRoomInfo {
    public long iGroupType;
    public int iInviteType;
    public int iMemberCount;
    public int iRoomId;
    public long iSdkType;
    public String llCreateTime;
    public String pcCallerUserName;
    public String pcRoomKey;
    public String pcSdkKey;
    public VoipStatusItem[] ptMemberStatus;
}

package com.syvitia.android.im.core.model;

public class VoipRoomInfo {
    public long iGroupType;
    public int iInviteType;
    public int iMemberCount;
    public int iRoomId;
    public long iSdkType;
    public int llCreateTime;
    public String pcCallerUserName;
    public int pcRoomKey;
    public int pcSdkKey;
    public VoipStatusItem[] ptMemberStatus;
}

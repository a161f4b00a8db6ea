/*
 * Describes one voice room: ids, type codes, member count, keys, caller and per-member statuses;
 * the creation time is kept as a String.
 */
package com.syvitia.android.im.core.model;

public class VoipRoomInfo {
    public long iGroupType;
    public long iInviteType;
    public long iMemberCount;
    public long iRoomId;
    public long iSdkType;
    public String llCreateTime;
    public String pcCallerUserName;
    public String pcRoomKey;
    public String pcSdkKey;
    public VoipStatusItem[] ptMemberStatus;
}

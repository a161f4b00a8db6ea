/*
 * Holds a chat room's activity statistics with per-member entries in ptMemberStatList, which
 * starts null until assigned.
 */
package com.syvitia.android.im.core.model;

public class GroupActivityStatInfo {
    public long iChatRoomId;
    public long iCreatorFlag;
    public long iMemberCount;
    public long iPostDays;
    public AcMemberStatInfo[] ptMemberStatList;
    public SKBuiltinString_t tChatRoomName = new SKBuiltinString_t();
    public SKBuiltinString_t tCreatorName = new SKBuiltinString_t();
}

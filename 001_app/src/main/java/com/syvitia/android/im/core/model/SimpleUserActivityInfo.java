/*
 * Five longs at 0, llActivityId as a String null until set, and tTopic built at construction.
 */
package com.syvitia.android.im.core.model;

public class SimpleUserActivityInfo {
    public long iActivityStatus;
    public long iBeginTime;
    public long iChatRoomId;
    public long iGroupId;
    public long iUserStatus;
    public String llActivityId;
    public SKBuiltinString_t tTopic = new SKBuiltinString_t();
}

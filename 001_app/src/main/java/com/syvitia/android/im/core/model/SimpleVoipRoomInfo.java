/*
 * Three longs at 0 and pcRoomKey, a String null until set.
 */
package com.syvitia.android.im.core.model;

public class SimpleVoipRoomInfo {
    public long iGroupType;
    public long iRoomId;
    public long iRoomType;
    public String pcRoomKey;
}

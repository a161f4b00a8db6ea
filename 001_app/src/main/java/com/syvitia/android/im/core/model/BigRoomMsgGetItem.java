/*
 * Five public long values with no logic, each 0 until a caller sets it.
 */
package com.syvitia.android.im.core.model;

public class BigRoomMsgGetItem {

    public long iRoomId;

    public long iOffType;

    public long iMsgSeq;

    public long iStartSeq;

    public long iEndSeq;

    public BigRoomMsgGetItem() {
    }
}

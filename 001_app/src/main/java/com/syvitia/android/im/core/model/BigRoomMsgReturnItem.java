/*
 * Holds a BigRoomMsg array and six long values; the array stays null because the constructor
 * leaves it unset.
 */
package com.syvitia.android.im.core.model;

public class BigRoomMsgReturnItem {

    public long iRoomId;

    public BigRoomMsg[] ptMsgList;

    public long iMsgCount;

    public long iOffMsgCount;

    public long iNextStartSeq;

    public long iNextEndSeq;

    public long iIsAdequate;

    public BigRoomMsgReturnItem() {
    }
}

/*
 * Request subclass with two long values and two strings, all set by callers after construction.
 */
package com.syvitia.android.im.core.request;

public class BigRoomMemberOptReq extends Request {

    public long iRoomId;

    public long iOpCode;

    public String pcPassWord;
    public String pcUserName;

    public BigRoomMemberOptReq() {
    }
}

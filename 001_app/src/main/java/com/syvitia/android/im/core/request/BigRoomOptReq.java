/*
 * Applies an op code to one big room.
 */
package com.syvitia.android.im.core.request;

public class BigRoomOptReq extends Request {
    public long iOpCode;
    public long iRoomId;
}

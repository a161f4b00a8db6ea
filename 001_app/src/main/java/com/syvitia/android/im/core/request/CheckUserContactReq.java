/*
 * Request subclass carrying only iRoomId, which defaults to 0.
 */
package com.syvitia.android.im.core.request;

public class CheckUserContactReq extends Request {

    public long iRoomId;

    public CheckUserContactReq() {
    }
}

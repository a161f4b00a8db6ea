/*
 * Request subclass with three long fields, iRoomId, iSkip and iTake, all 0 by default.
 */
package com.syvitia.android.im.core.request;

public class GetBigRoomActiveMemberListReq extends Request {

    public long iRoomId;

    public long iSkip;

    public long iTake;

    public GetBigRoomActiveMemberListReq() {
    }
}

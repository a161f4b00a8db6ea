/*
 * Request subclass with four long fields plus llSeq, which is held as a String.
 */
package com.syvitia.android.im.core.request;

public class GetBigRoomMemberListReq extends Request {

    public long iRoomId;

    public long iSkip;

    public long iTake;

    public long iGetType;

    public String llSeq;

    public GetBigRoomMemberListReq() {
    }
}

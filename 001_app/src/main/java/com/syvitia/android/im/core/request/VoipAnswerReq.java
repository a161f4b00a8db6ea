/*
 * Answer to a call room, giving answer type, network type, room id and key.
 */
package com.syvitia.android.im.core.request;

public class VoipAnswerReq extends Request {
    public long iAnswerType;
    public long iNetType;
    public long iRoomId;
    public String pcRoomKey;
}

/*
 * Closes a voip channel identified by room id and room key.
 */
package com.syvitia.android.im.core.request;

public class CloseWarVoipChannelReq extends Request {
    public long iRoomId;
    public String pcRoomKey;
}

/*
 * One typed operation on a user's channel in a call room given by id and key.
 */
package com.syvitia.android.im.core.request;

public class WarVoipChannelOpReq extends Request {
    public long iOpType;
    public long iRoomId;
    public String pcRoomKey;
    public String pcUserName;
}

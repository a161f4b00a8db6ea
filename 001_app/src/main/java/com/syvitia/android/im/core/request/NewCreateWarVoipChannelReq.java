package com.syvitia.android.im.core.request;

/**
 * Channel creation payload with a room id, an invite type and a net type.
 */
public class NewCreateWarVoipChannelReq extends Request {
    public long iInviteType;
    public long iNetType;
    public long iRoomId;
}

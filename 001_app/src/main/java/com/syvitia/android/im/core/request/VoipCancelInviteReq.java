/*
 * Cancels an invite to a call room, naming invite type, room id, key and recipient.
 */
package com.syvitia.android.im.core.request;

public class VoipCancelInviteReq extends Request {
    public long iInviteType;
    public long iRoomId;
    public String pcRoomKey;
    public String pcToUserName;
}

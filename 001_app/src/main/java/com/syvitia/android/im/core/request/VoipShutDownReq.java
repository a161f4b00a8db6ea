/*
 * Ends a call room, identified by its id and key.
 */
package com.syvitia.android.im.core.request;

public class VoipShutDownReq extends Request {
    public long iRoomId;
    public String pcRoomKey;
}

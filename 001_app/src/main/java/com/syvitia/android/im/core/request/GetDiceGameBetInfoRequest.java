/*
 * Gets bet info of one dice game in a room, with its creation time.
 */
package com.syvitia.android.im.core.request;

public class GetDiceGameBetInfoRequest extends Request {
    public long iCreateTime;
    public long iRoomId;
    public String llDiceGameId;
}

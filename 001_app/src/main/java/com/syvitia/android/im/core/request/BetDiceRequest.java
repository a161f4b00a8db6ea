/*
 * Places a bet in the dice game llDiceGameId of one room.
 */
package com.syvitia.android.im.core.request;

public class BetDiceRequest extends Request {
    public long iRoomId;
    public String llDiceGameId;
}

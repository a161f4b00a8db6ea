package com.syvitia.android.im.core.response;

/**
 * Current points and the room id for a dice game.
 */
public class GetDiceGameSimpleInfoResponse extends Response {
    public long iCurPoints;
    public long iRoomId;
}

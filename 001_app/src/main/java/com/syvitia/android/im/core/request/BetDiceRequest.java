package com.syvitia.android.im.core.request;

public class BetDiceRequest extends Request {
    public int iRoomId;
    public String llDiceGameId;
}

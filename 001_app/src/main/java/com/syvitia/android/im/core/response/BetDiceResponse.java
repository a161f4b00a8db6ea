package com.syvitia.android.im.core.response;

public class BetDiceResponse extends Response {
    public String iCurPoints;
    public String iDice;
    public long iMyPointSpent;
    public long iWinStatus;
    public String llDiceGameId;
}

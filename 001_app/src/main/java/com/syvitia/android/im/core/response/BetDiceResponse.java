/*
 * Bet outcome: dice value, win status, points spent, current points and a String game id.
 */
package com.syvitia.android.im.core.response;

public class BetDiceResponse extends Response {
    public long iCurPoints;
    public long iDice;
    public long iMyPointSpent;
    public long iWinStatus;
    public String llDiceGameId;
}

package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.DiceGameMemberInfo;

/**
 * Bet info: DiceGameMemberInfo list, win points and a data over time value.
 */
public class GetDiceGameBetInfoResponse extends Response {
    public long iDataOverTime;
    public long iWinPoints;
    public DiceGameMemberInfo[] ptMemberList;
}

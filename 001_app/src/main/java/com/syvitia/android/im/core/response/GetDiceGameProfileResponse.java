package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.DiceGameMemberInfo;

/**
 * Dice game profile: a String game id, members and member count, available, current, spent and
 * needed points, create time, and play time left.
 */
public class GetDiceGameProfileResponse extends Response {
    public long iAvailablePoints;
    public long iCreateTime;
    public long iCurPoints;
    public long iLeftPlayTime;
    public long iMemberCount;
    public long iMyPointSpent;
    public long iNeedPoint;
    public String llDiceGameId;
    public DiceGameMemberInfo[] ptMemberList;
}

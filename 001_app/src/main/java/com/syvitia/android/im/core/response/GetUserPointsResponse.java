/*
 * User points: available and total points, an int current level type, child level, level name and
 * level maximum, system time and time left before the reset timer.
 */
package com.syvitia.android.im.core.response;

public class GetUserPointsResponse extends Response {
    public long iCurChildLevel;
    public long iCurLevelMaxPoints;
    public int iCurLevelType;
    public long iLeftLenForResetTimer;
    public long iSysTime;
    public long iUserAvailablePoints;
    public long iUserTotalPoints;
    public String pcCurLevelName;
}

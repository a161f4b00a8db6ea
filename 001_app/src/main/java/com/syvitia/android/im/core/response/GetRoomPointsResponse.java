/*
 * Room points: total, current level, the current level's maximum and a top-level flag.
 */
package com.syvitia.android.im.core.response;

public class GetRoomPointsResponse extends Response {
    public long iCurLevelMaxPoints;
    public long iIsTopLevel;
    public long iRoomPointsLevel;
    public long iRoomTotalPoints;
}

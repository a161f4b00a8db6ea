package com.syvitia.android.im.core.request;

/**
 * Request payload with a room id and a statistics type code, both plain longs.
 */
public class GetRoomPointsRankingsRequest extends Request {
    public long iRoomId;
    public long iRoomPointsStatisticsType;
}

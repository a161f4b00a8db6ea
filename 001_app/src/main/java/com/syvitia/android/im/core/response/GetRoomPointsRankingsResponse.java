/*
 * Response wrapping a RoomMemberScoreItem array, null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.RoomMemberScoreItem;

public class GetRoomPointsRankingsResponse extends Response {
    public RoomMemberScoreItem[] ptList;
}

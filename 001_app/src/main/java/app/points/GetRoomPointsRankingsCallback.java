/*
 * Filters the room points rankings response before it reaches the CacheHolder: transform passes
 * the response through only when errType is 0 and returns null for every other error type.
 */
package app.points;

import com.syvitia.android.im.core.response.GetRoomPointsRankingsResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

class GetRoomPointsRankingsCallback extends IdentityResultCallback<GetRoomPointsRankingsResponse> {

    private final PointsManager pointsManager;

    public GetRoomPointsRankingsCallback(PointsManager pointsManager, CacheHolder holder) {
        super(holder);
        this.pointsManager = pointsManager;
    }


    @Override
    public GetRoomPointsRankingsResponse transform(int errType, String errMsg, int errCode, GetRoomPointsRankingsResponse response) {
        return errType == 0 ? response : null;
    }
}

/*
 * Filters the room points response before it reaches the CacheHolder: transform passes the
 * response through only when errType is 0 and yields null for any other error type.
 */
package app.points;

import com.syvitia.android.im.core.response.GetRoomPointsResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

class GetRoomPointsCallback extends IdentityResultCallback<GetRoomPointsResponse> {

    private final PointsManager pointsManager;

    public GetRoomPointsCallback(PointsManager pointsManager, CacheHolder holder) {
        super(holder);
        this.pointsManager = pointsManager;
    }


    @Override
    public GetRoomPointsResponse transform(int errType, String errMsg, int errCode, GetRoomPointsResponse response) {
        return errType == 0 ? response : null;
    }
}

/*
 * Filters the user points details response before it reaches the CacheHolder: transform passes the
 * response through only when errType is 0 and returns null for every other error type.
 */
package app.points;

import com.syvitia.android.im.core.response.GetUserPointsDetailsResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

class GetUserPointsDetailsCallback extends IdentityResultCallback<GetUserPointsDetailsResponse> {

    private final PointsManager pointsManager;

    public GetUserPointsDetailsCallback(PointsManager pointsManager, CacheHolder holder) {
        super(holder);
        this.pointsManager = pointsManager;
    }


    @Override
    public GetUserPointsDetailsResponse transform(int errType, String errMsg, int errCode, GetUserPointsDetailsResponse response) {
        return errType == 0 ? response : null;
    }
}

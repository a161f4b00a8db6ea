/*
 * Filters the user points response for its CacheHolder: transform hands the response on only when
 * errType is 0, and any other error type produces null instead.
 */
package app.points;

import com.syvitia.android.im.core.response.GetUserPointsResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

class GetUserPointsCallback extends IdentityResultCallback<GetUserPointsResponse> {

    private final PointsManager pointsManager;

    public GetUserPointsCallback(PointsManager pointsManager, CacheHolder holder) {
        super(holder);
        this.pointsManager = pointsManager;
    }


    @Override
    public GetUserPointsResponse transform(int errType, String errMsg, int errCode, GetUserPointsResponse response) {
        return errType == 0 ? response : null;
    }
}

/*
 * Filters the user task info response for the CacheHolder it wraps: transform hands the response
 * on only when errType is 0 and returns null for any other error type.
 */
package app.points;

import com.syvitia.android.im.core.response.GetUserTaskInfoResp;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

class GetUserTaskInfoCallback extends IdentityResultCallback<GetUserTaskInfoResp> {

    private final PointsManager pointsManager;

    public GetUserTaskInfoCallback(PointsManager pointsManager, CacheHolder holder) {
        super(holder);
        this.pointsManager = pointsManager;
    }


    @Override
    public GetUserTaskInfoResp transform(int errType, String errMsg, int errCode, GetUserTaskInfoResp response) {
        return errType == 0 ? response : null;
    }
}

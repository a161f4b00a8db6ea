/*
 * Filters the task-notice response for its CacheHolder: transform returns the response when
 * errType is 0 and null for any other error type.
 */
package app.points;

import com.syvitia.android.im.core.response.SetTaskNoticeResp;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

class SetTaskNoticeCallback extends IdentityResultCallback<SetTaskNoticeResp> {

    private final PointsManager pointsManager;

    public SetTaskNoticeCallback(PointsManager pointsManager, CacheHolder holder) {
        super(holder);
        this.pointsManager = pointsManager;
    }


    @Override
    public SetTaskNoticeResp transform(int errType, String errMsg, int errCode, SetTaskNoticeResp response) {
        return errType == 0 ? response : null;
    }
}

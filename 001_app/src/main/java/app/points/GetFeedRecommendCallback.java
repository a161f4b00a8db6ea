/*
 * Filters the feed recommendation response for the CacheHolder it wraps: transform hands the
 * response on only when errType is 0 and returns null for every other error type.
 */
package app.points;

import com.syvitia.android.im.core.response.GetFeedRecommendResp;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

class GetFeedRecommendCallback extends IdentityResultCallback<GetFeedRecommendResp> {

    private final PointsManager pointsManager;

    public GetFeedRecommendCallback(PointsManager pointsManager, CacheHolder holder) {
        super(holder);
        this.pointsManager = pointsManager;
    }


    @Override
    public GetFeedRecommendResp transform(int errType, String errMsg, int errCode, GetFeedRecommendResp response) {
        return errType == 0 ? response : null;
    }
}

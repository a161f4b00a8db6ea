/*
 * Untyped result callback for a like sent as a comment request: on code 0 with a payload it
 * rebuilds the moment from the returned SnsObject, merges it with the stored copy, saves it and
 * schedules MomentRemovedNotifier; the response is returned unchanged either way.
 */
package app.sns;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

import com.syvitia.android.im.core.response.SnsCommentResponse;
import com.syvitia.im.core.dao.model.Moment;

class SnsLikeCallback extends AbstractResultCallback {

    private final SnsManager snsManager;

    SnsLikeCallback(SnsManager snsManager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.snsManager = snsManager;
    }

    @Override
    public Object transform(int code, String errorMsg, int sendTime, Object params) {
        // The raw supertype forces this cast; a payload of another type throws ClassCastException.
        SnsCommentResponse cmResponse = (SnsCommentResponse) params;
        handleCommentResponse(code, errorMsg, sendTime, cmResponse);
        return cmResponse;
    }

    public SnsCommentResponse handleCommentResponse(int code, String errorMsg, int sendTime, SnsCommentResponse cmResponse) {
        if (code == 0 && cmResponse != null) {
            Moment moment = snsManager.getMomentStore().buildMoment(cmResponse.tSnsObject, 5);
            if (moment != null) {
                // 更新
                Moment oldMoment = snsManager.getMomentStore().getMoment(moment.getMomentId(), false);
                snsManager.getMomentStore().mergeMoment(moment, oldMoment);
                snsManager.getMomentStore().saveMoment(moment);
                snsManager.attach(new MomentRemovedNotifier(this, moment));
            }

        }
        return cmResponse;
    }
}

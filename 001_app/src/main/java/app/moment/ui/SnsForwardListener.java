/*
 * When the share data for the detail moment is ready, reports a client comment event of kind
 * "create" and "forward". It passes the share info fields and a reason code mapped from the
 * activity's fragment type.
 */
package app.moment.ui;

import app.analytics.event.ClientCommentEvent;
import app.moment.share.MomentShareInfo;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

public class SnsForwardListener implements SnsDetailActivity.ShareBeanCallback {

    private final SnsDetailActivity activity;

    public SnsForwardListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareBeanReady(MomentShareInfo shareInfo) {
        String reasonCode = ReasonCodeMapper.toReasonCode(SnsDetailActivity.getFragmentType(activity));
        // The room id from the share info fills two argument slots. Only the fragment type is read
        // from the activity.
        ClientCommentEvent.reportClientComment("create",
                "forward", shareInfo.mRoomId,
                shareInfo.momentId, shareInfo.gameId,
                shareInfo.mRoomId, reasonCode, shareInfo.pllTagId,
                shareInfo.tagActivityIds, shareInfo.iAuthorFollowed);
    }
}

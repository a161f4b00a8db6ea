/*
 * Runs once the share details for a moment are ready. It reports a forward-create analytics event
 * built from those details, using a reason code mapped from the activity's fragment type, and then
 * may open a chat.
 */
package app.moment.ui;

import android.content.Intent;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

import app.chat.navigation.ChatLauncher;
import app.analytics.event.ClientCommentEvent;
import app.moment.share.MomentShareInfo;

public class ForwardListener implements SnsDetailActivity.ShareBeanCallback {
    public final SnsDetailActivity activity;
    public final Intent data;

    public ForwardListener(SnsDetailActivity activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onShareBeanReady(MomentShareInfo shareInfo) {
        ClientCommentEvent.reportClientComment("create", "forward", shareInfo.mRoomId,
                shareInfo.momentId, shareInfo.gameId, shareInfo.userName,
                ReasonCodeMapper.toReasonCode(SnsDetailActivity.getFragmentType(activity)),
                shareInfo.pllTagId, shareInfo.tagActivityIds, shareInfo.iAuthorFollowed);
        // The analytics event is sent even without a result Intent. A chat opens only when an
        // Intent is present, and then with the user name from its "result_username" extra.
        if (data != null) {
            ChatLauncher.startChat(activity, data.getStringExtra("result_username"));
        }
    }
}

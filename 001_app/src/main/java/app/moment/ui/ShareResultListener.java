/*
 * Finishes a successful Facebook share once the detail activity has produced share data. It
 * reports a share to client-comment analytics, posts a finished TaskEvent on the default EventBus,
 * tracks the action with AppsFlyer, and then clears the loading indicator.
 */
package app.moment.ui;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.eventbus.model.TaskEvent;

import app.analytics.AppsFlyerHelper;
import app.analytics.event.ClientCommentEvent;
import app.moment.share.MomentShareInfo;
import app.parse.util.ToastUtil;
import com.syvitia.util2.AppUtil;

import org.greenrobot.eventbus.EventBus;

public class ShareResultListener implements SnsDetailActivity.ShareBeanCallback {

    public final FacebookShareCallback2 shareCallback;

    public ShareResultListener(FacebookShareCallback2 shareCallback) {
        this.shareCallback = shareCallback;
    }

    @Override
    public void onShareBeanReady(MomentShareInfo shareInfo) {
        // The last analytics argument is the moment's author-followed value, or 0 when the
        // activity holds no moment.
        long tagId = 0;
        if (SnsDetailActivity.getMoment(shareCallback.activity) != null) {
            tagId = SnsDetailActivity.getMoment(shareCallback.activity).getIAuthorFollowed();
        }
            /* 客户端评论 */
        ClientCommentEvent.reportClientComment("create", "share",
                shareInfo.mRoomId, shareInfo.momentId, shareInfo.gameId,
                shareInfo.userName, ReasonCodeMapper.toReasonCode(SnsDetailActivity.getFragmentType(shareCallback.activity)),
                shareInfo.pllTagId, shareInfo.tagActivityIds, tagId);
        // The success toast appears only when the package com.facebook.katana is not installed on
        // the device.
        if (!AppUtil.isAppInstalled(shareCallback.activity, "com.facebook.katana")) {

            ToastUtil.showResShort(R.string.more_social_msg_share_success);
        }
        // The event carries fixed values, action 1000, showType 3 and isFinish true, for EventBus
        // subscribers to read.
        TaskEvent event = new TaskEvent();
        event.action = 1000;
        event.showType = 3;
        event.isFinish = true;
        EventBus.getDefault().post(event);
        AppsFlyerHelper.trackInnerActionEvent(String.valueOf(shareInfo.gameId), "4", System.currentTimeMillis());
        // Loading is cleared only after all reporting and posting.
        shareCallback.activity.showLoading(false);
    }
}

/*
 * Handles like, share, comment and reward taps on the moment detail screen. Each action goes
 * through its own guards, such as the login prompt, network, a null or hidden moment, or the
 * user's own moment. It then logs analytics and calls the presenter. State shared with the
 * activity, such as the last like time and the share tip flags, is read and written through
 * SnsDetailActivity's static accessors. The like and reward paths read the activity's moment
 * rather than only the argument.
 */
package app.moment.ui;

import app.analytics2.IGGAgent;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.fenbevo.ui.sns.share.MomentShareActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.CommonComment2;

import app.analytics.event.ClientCommentEvent;
import app.chat.room.MomentUtils;
import app.error.ErrorMessages;
import app.login.tips.LoginTipsManager;
import app.parse.util.ToastUtil;
import app.util.DeviceUtils;

public class SnsDetailActionListener implements CommonComment2.OnMomentActionListener {

    public final SnsDetailActivity detailActivity;

    public SnsDetailActionListener(SnsDetailActivity momentDetailActivity) {
        detailActivity = momentDetailActivity;
    }

    @Override
    public void onLikeClick(Moment moment) {
        // The guards run in order: login, network, null moment, hidden moment, then the one-second
        // debounce. Any of them ends the tap with no state change.
        if (LoginTipsManager.getInstance().loginIfEnabled(detailActivity)) {
            return;
        }

        if (!detailActivity.checkNetwork(true)) {
            return;
        }
        if (SnsDetailActivity.getMoment(detailActivity) == null) {
            return;
        }
        if (MomentUtils.isMomentHidden(SnsDetailActivity.getMoment(detailActivity))) {
            return;
        }
        // Example: if the last like was at 5000 ms, a tap at 5600 ms gives 600 < 1000 and is
        // ignored. A tap at 6000 ms goes through.
        if (System.currentTimeMillis() - SnsDetailActivity.getLastLikeTime(detailActivity) < 1000) {
            return;
        }
        // The time and the liked flag are recorded before the toggle, so a second tap inside one
        // second is dropped even while the request is pending.
        SnsDetailActivity.setLastLikeTime(detailActivity, System.currentTimeMillis());
        SnsDetailActivity.setHasLiked(detailActivity, true);

        // The like state is captured before toggleLike, so the analytics that follow describe the
        // state before the change.
        boolean lastLikeState = SnsDetailActivity.callIsLiked(detailActivity);

        detailActivity.getPresenter().toggleLike(SnsDetailActivity.getMoment(detailActivity));

        String unionId = "0";
        // unionId stays "0" unless the moment has another union id. It picks which analytics event
        // is sent and is also passed in the report.
        if (SnsDetailActivity.getMoment(detailActivity) != null && !"0".equals(SnsDetailActivity.getMoment(detailActivity).getUnionId())) {
            unionId = SnsDetailActivity.getMoment(detailActivity).getUnionId();
        }
        // The animation and the like events fire only when the moment was not liked before;
        // unliking logs only the delete report below.
        if (!lastLikeState) {
            SnsDetailActivity.callPlayLikeAnimation(detailActivity);
            IGGAgent.getInstance().onEvent("07040001");
            if ("0".equals(unionId)) {
                IGGAgent.getInstance().onEvent("07040005");
            } else {
                IGGAgent.getInstance().onEvent("07040006");
            }
        }

        String reasonCode = ReasonCodeMapper.toReasonCode(SnsDetailActivity.getFragmentType(detailActivity));
        // If the moment was liked before, the tap is reported as a "delete" of "good"; otherwise
        // it is reported as a "create".
        if (lastLikeState) {
            ClientCommentEvent.reportClientComment("delete", "good", unionId, SnsDetailActivity.getMomentId(detailActivity), SnsDetailActivity.getMoment(detailActivity).getIGameId(),
                    SnsDetailActivity.getMoment(detailActivity).getUserName(), reasonCode, SnsDetailActivity.getMoment(detailActivity).getPllTagId(),
                    SnsDetailActivity.getMoment(detailActivity).getTagActivitIds(), SnsDetailActivity.getMoment(detailActivity).getIAuthorFollowed());
        } else {
            ClientCommentEvent.reportClientComment("create", "good", unionId, SnsDetailActivity.getMomentId(detailActivity), SnsDetailActivity.getMoment(detailActivity).getIGameId(),
                    SnsDetailActivity.getMoment(detailActivity).getUserName(), reasonCode, SnsDetailActivity.getMoment(detailActivity).getPllTagId(),
                    SnsDetailActivity.getMoment(detailActivity).getTagActivitIds(), SnsDetailActivity.getMoment(detailActivity).getIAuthorFollowed());
        }
    }

    @Override
    public void onShareClick(Moment moment) {
        // The tip is dismissed only while it is flagged as shown and the bottom share icon is
        // visible. The analytics event is sent only while isShareReported is false, and the flag
        // is then set.
        if (SnsDetailActivity.isShareTipShown(detailActivity)
                && SnsDetailActivity.getCommentBar(detailActivity) != null
                && SnsDetailActivity.getCommentBar(detailActivity).getIvDetailBottomShare() != null
                && SnsDetailActivity.getCommentBar(detailActivity).getIvDetailBottomShare().getVisibility() == View.VISIBLE) {
            if (!SnsDetailActivity.isShareReported(detailActivity)) {
                SnsDetailActivity.logEvent("04103002");
                SnsDetailActivity.setShareReported(detailActivity, true);
            }
            SnsDetailActivity.getCommentBar(detailActivity).dismissShareTip();
        }
        // Sharing runs whether or not the tip was handled. Without a network connection or a
        // moment, it shows the network error toast instead.
        if (DeviceUtils.isNetworkConnected(detailActivity)
                && null != SnsDetailActivity.getMoment(detailActivity)) {
            MomentShareActivity.startMomentShareFromSource(detailActivity, SnsDetailActivity.getMoment(detailActivity),
                    1, SnsDetailActivity.getFragmentType(detailActivity), 88);
        } else {
            ErrorMessages.toastNetErrorIfStale();
        }
    }

    @Override
    public void onCommentClick() {
        // This event is logged before the null check, so it counts every tap, even when there is
        // no moment.
        IGGAgent.getInstance().onEvent("07060001");
        if (SnsDetailActivity.getMoment(detailActivity) == null) {
            return;
        }

        // An empty union id and "0" are treated alike and log the same event.
        if (TextUtils.isEmpty(SnsDetailActivity.getMoment(detailActivity).getUnionId()) || "0".equals(SnsDetailActivity.getMoment(detailActivity).getUnionId())) {
            IGGAgent.getInstance().onEvent("07060005");
        } else {
            IGGAgent.getInstance().onEvent("07060006");
        }
        IGGAgent.getInstance().onEvent("07060007");

        // The reply input opens only when the login manager did not take over.
        if (!LoginTipsManager.getInstance().loginIfEnabled(detailActivity)) {
            SnsDetailActivity.callShowReplyInput(detailActivity);
        }

    }

    @Override
    public void onRewardClick(Moment moment) {
        // Both the activity's moment and the tapped moment must be non-null. Later steps use the
        // tapped one for analytics and the activity's one for the reward call.
        if (SnsDetailActivity.getMoment(detailActivity) == null || moment == null) {
            return;
        }

        if (LoginTipsManager.getInstance().loginIfEnabled(detailActivity)) {
            return;
        }

        if (!DeviceUtils.isNetworkConnected(detailActivity)) {
            ToastUtil.showResShort(R.string.announcement_network_txt);
            return;
        }

        // Rewarding is refused when the signed-in account's non-empty user name equals the moment
        // author's, which shows a toast instead.
        if (!TextUtils.isEmpty(SnsDetailActivity.callGetCurrentAccount(detailActivity).getUserName())
                && SnsDetailActivity.callGetCurrentAccount(detailActivity).getUserName().equals(SnsDetailActivity.getMoment(detailActivity).getUserName())) {
            ToastUtil.showResShort(R.string.wenet_rewards_txt_own);
            return;
        }

        // The comment bar collapses before any event is logged or the reward request is made.
        SnsDetailActivity.getCommentBar(detailActivity).collapse();

        IGGAgent.getInstance().onEvent("07050001");

        // The fragment type picks an extra event: 8 and 1 each log one event, and 4 picks one of
        // two by union id. Any other type logs no extra event.
        if (SnsDetailActivity.getFragmentType(detailActivity) == 8) {
            IGGAgent.getInstance().onEvent("07050003");
        } else if (SnsDetailActivity.getFragmentType(detailActivity) == 4) {
            if (TextUtils.isEmpty(moment.getUnionId()) || "0".equals(moment.getUnionId())) {
                IGGAgent.getInstance().onEvent("07050004");
            } else {
                IGGAgent.getInstance().onEvent("07050006");
            }
        } else if (SnsDetailActivity.getFragmentType(detailActivity) == 1) {
            IGGAgent.getInstance().onEvent("07050006");
        }


        IGGAgent.getInstance().onEvent("07050002");

        String reasonCode = ReasonCodeMapper.toReasonCode(SnsDetailActivity.getFragmentType(detailActivity));
        ClientCommentEvent.reportClientComment("create", "award", moment.getUnionId(), moment.getMomentId(), moment.getIGameId(),
                moment.getUserName(), reasonCode, moment.getPllTagId(), moment.getTagActivitIds(),
                moment.getIAuthorFollowed());

        // The reward goes to the activity's moment, not the moment passed in, after the analytics
        // report has been sent.
        detailActivity.getPresenter().rewardMoment(SnsDetailActivity.getMoment(detailActivity));
    }

}

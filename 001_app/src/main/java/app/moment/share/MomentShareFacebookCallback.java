/*
 * Receives the Facebook share result for a moment. On success it reports a share event built from
 * the activity's share info, may toast, posts a finished TaskEvent on the default EventBus and
 * tracks an AppsFlyer action for the moment id. All three outcomes clear the loading state. Unlike
 * the chat room callback, success does not close the activity, so the user stays on the share
 * screen.
 */
package app.moment.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.ui.sns.share.MomentShareActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.eventbus.model.TaskEvent;

import app.analytics.AppsFlyerHelper;
import app.analytics.event.ClientCommentEvent;
import app.moment.ui.ReasonCodeMapper;
import app.parse.util.ToastUtil;
import com.syvitia.util2.AppUtil;

import org.greenrobot.eventbus.EventBus;

public class MomentShareFacebookCallback implements FacebookCallback<Sharer.Result> {

	public final MomentShareActivity activity;

	public MomentShareFacebookCallback(MomentShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Sharer.Result result) {
		// Every field comes from getShareInfo(), which is read again for each argument; sourceFlag
		// is passed through ReasonCodeMapper rather than sent raw.
		ClientCommentEvent.reportClientComment(
				"create",
				"share",
				activity.getShareInfo().mRoomId,
				activity.getShareInfo().momentId,
				activity.getShareInfo().gameId,
				activity.getShareInfo().userName,
				ReasonCodeMapper.toReasonCode(activity.getShareInfo().sourceFlag),
				activity.getShareInfo().pllTagId,
				activity.getShareInfo().tagActivityIds,
				activity.getShareInfo().iAuthorFollowed);

		// The success toast is shown only when the Facebook app package is not installed.
		if (!AppUtil.isAppInstalled(activity, "com.facebook.katana")) {
			ToastUtil.showResShort(R.string.more_social_msg_share_success);
		}
		// Subscribers receive action 1000 with showType 3 and isFinish true; all three are set
		// before the post.
		TaskEvent taskEvent = new TaskEvent();
		taskEvent.action = 1000;
		taskEvent.showType = 3;
		taskEvent.isFinish = true;
		EventBus.getDefault().post(taskEvent);
		// The moment id is sent as a string together with the current time in milliseconds.
		AppsFlyerHelper.trackInnerActionEvent(String.valueOf(activity.getShareInfo().momentId),
				"4", System.currentTimeMillis());
		activity.showLoading(false);
	}

	/**
	 * Failure clears the loading state and shows a toast but sends no report or events.
	 */
	@Override
	public void onError(FacebookException e) {
		activity.showLoading(false);
		ToastUtil.showResShort(R.string.more_social_msg_share_fail);
	}

	@Override
	public void onCancel() {
		activity.showLoading(false);
	}
}

/*
 * Receives the Facebook share result for the chat room share screen. Every outcome clears the
 * loading state. Success may show a toast and closes the activity, failure shows an error toast,
 * and cancelling leaves the screen open so the user can pick again.
 */
package app.moment.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.ui.sns.share.ChatRoomShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import com.syvitia.util2.AppUtil;

public class ChatRoomShareFacebookCallback implements FacebookCallback<Sharer.Result> {

	public final ChatRoomShareActivity activity;

	public ChatRoomShareFacebookCallback(ChatRoomShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Sharer.Result result) {
		// The toast appears only when the Facebook app package is absent, so the in-app SDK dialog
		// path still gets visible confirmation.
		if (!AppUtil.isAppInstalled(activity, "com.facebook.katana")) {
			ToastUtil.showResShort(R.string.more_social_msg_share_success);
		}
		activity.showLoading(false);
		// Only success closes the screen; errors and cancels keep it open.
		activity.finish();
	}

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

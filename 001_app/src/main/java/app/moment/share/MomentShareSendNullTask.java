/*
 * Sends the activity's current share link through sendLinkWithExtra with a null extra. When no
 * link is held, nothing happens.
 */
package app.moment.share;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.share.MomentShareActivity;

public class MomentShareSendNullTask implements Runnable {

	public final MomentShareActivity.ShareLinkHandler outer;

	public MomentShareSendNullTask(MomentShareActivity.ShareLinkHandler outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		if (TextUtils.isEmpty(outer.activity.shareLink)) {
			return;
		}
		MomentShareActivity activity = outer.activity;
		// The activity is read into a local once, so the link and the target come from the same
		// object.
		MomentShareActivity.sendLinkWithExtra(activity, activity.shareLink, null);
	}

}

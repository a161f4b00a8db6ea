/*
 * Sends the activity's current share link through MomentShareActivity.sendLink. The link is read
 * when the task runs, and nothing is sent when it is empty.
 */
package app.moment.share;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.share.MomentShareActivity;

public class MomentShareSendTask implements Runnable {

	public final MomentShareActivity.ShareLinkHandler outer;

	public MomentShareSendTask(MomentShareActivity.ShareLinkHandler outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		if (TextUtils.isEmpty(outer.activity.shareLink)) {
			return;
		}
		MomentShareActivity activity = outer.activity;
		MomentShareActivity.sendLink(activity, activity.shareLink);
	}

}

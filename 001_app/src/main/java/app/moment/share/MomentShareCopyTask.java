/*
 * Copies the moment's share link to the clipboard, confirms with a toast and closes the share
 * activity. It reads the link from the activity behind the given ShareLinkHandler when run, not
 * when built.
 */
package app.moment.share;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.share.MomentShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.ui.util.IntentUtils;

public class MomentShareCopyTask implements Runnable {

	public final MomentShareActivity.ShareLinkHandler outer;

	public MomentShareCopyTask(MomentShareActivity.ShareLinkHandler outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// With no link yet, nothing is copied and the activity stays open.
		if (TextUtils.isEmpty(outer.activity.shareLink)) {
			return;
		}
		IntentUtils.copyToClipboard(outer.activity.getApplicationContext(), outer.activity.shareLink);
		ToastUtil.showShort(outer.activity.getString(R.string.chat_link_post_succeed_txt));
		outer.activity.finish();
	}

}

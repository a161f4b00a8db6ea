package app.moment.ui;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

import app.parse.util.ChatUtil;

public class ShareFeedRunnable implements Runnable {
    public final SnsDetailCallbacks callbacks;

    public ShareFeedRunnable(SnsDetailCallbacks detailCallbacks) {
        this.callbacks = detailCallbacks;
    }

    @Override
    public void run() {
        // A null or empty moment id aborts the share. The id is fetched again for the send call.
        if (TextUtils.isEmpty(SnsDetailActivity.getMomentId(callbacks.detailActivity))) {
            return;
        }
        ChatUtil.sendShare(callbacks.detailActivity, SnsDetailActivity.getMomentId(callbacks.detailActivity), null);
    }
}

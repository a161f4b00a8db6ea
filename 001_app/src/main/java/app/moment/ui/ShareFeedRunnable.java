package app.moment.ui;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

import com.syvitia.android.fenbevo.utils.ShareHelper;

public class ShareFeedRunnable implements Runnable {
    public final SnsDetailCallbacks callbacks;

    public ShareFeedRunnable(SnsDetailCallbacks detailCallbacks) {
        this.callbacks = detailCallbacks;
    }

    @Override
    public void run() {
        // A null or empty moment id aborts the share. The runnable runs once the share URL was
        // requested, and that URL is the text sent to WhatsApp.
        if (TextUtils.isEmpty(SnsDetailActivity.getMomentId(callbacks.detailActivity))) {
            return;
        }
        ShareHelper.share(callbacks.detailActivity, SnsDetailActivity.getShareUrl(callbacks.detailActivity), null);
    }
}

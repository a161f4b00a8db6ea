package com.syvitia.android.fenbevo.ui.sns.details;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;

import lib.client.im.core.module.moment.upload.MomentTranscodeTask;

/**
 * When transcoding the detail screen's failed video post cannot be asked for again, the
 * transcoding failure hint shows.
 */
public class TranscodeResultListener implements MomentTranscodeTask.Listener {

    public final SnsDetailActivity activity;

    public TranscodeResultListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTranscodeRequested(String momentId, boolean sent) {
        if (!sent && !activity.isFinishing()) {
            ToastUtil.show(R.string.moments_videopost_hint_transcodingfailed);
        }
    }
}

package lib.client.app.ui.feature.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;

import lib.client.im.core.module.moment.upload.MomentTranscodeTask;

/**
 * When transcoding a failed video post cannot be asked for again, the feed shows the transcoding
 * failure hint; the row stays marked failed.
 */
public class TranscodeResultListener implements MomentTranscodeTask.Listener {

    public final SnsBaseFragment<?> fragment;

    public TranscodeResultListener(SnsBaseFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTranscodeRequested(String momentId, boolean sent) {
        if (!sent && fragment.getSafeActivity() != null) {
            ToastUtil.show(R.string.moments_videopost_hint_transcodingfailed);
        }
    }
}

package app.ui.sns.game.listener;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;

import lib.client.im.core.module.moment.upload.MomentTranscodeTask;

/**
 * When transcoding a failed video post of a game page cannot be asked for again, the transcoding
 * failure hint shows; the row stays marked failed.
 */
public class TranscodeListener implements MomentTranscodeTask.Listener {

    public final BaseGameMonentFragment fragment;

    public TranscodeListener(BaseGameMonentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTranscodeRequested(String momentId, boolean sent) {
        if (!sent && fragment.getSafeActivity() != null) {
            ToastUtil.show(R.string.moments_videopost_hint_transcodingfailed);
        }
    }
}

package app.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;
import com.syvitia.android.fenbevo.ui.view.PlayVideoView;
import com.syvitia.im.core.dao.model.Moment;

import app.chat.room.MomentUtils;
import app.moment.ui.SnsDetailLauncher;

public class VideoPlayCallback implements PlayVideoView.OnVideoFragmentListener {

    public final SnsBaseFragment<?> fragment;

    public VideoPlayCallback(SnsBaseFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerClicked() {
        // The video view must be set when this runs. A missing or hidden moment is ignored.
        Moment moment = SnsBaseFragment.getVideoView(fragment).getRelateMoment();
        if (moment == null || MomentUtils.isMomentHidden(moment)) {
            return;
        }
        // A playing video hands its position on to the detail, and is then stopped and taken out
        // of its row. Otherwise the detail opens at 0.
        long position = 0;
        if (SnsBaseFragment.getVideoView(fragment) != null
                && SnsBaseFragment.getVideoView(fragment).isPlaying()) {
            position = SnsBaseFragment.getVideoView(fragment).getVideoPosition();
            SnsBaseFragment.getVideoView(fragment).pauseAndStop();
            fragment.removeVideoFromCell();
        }
        // Type 10 opens the plain detail and needs its live history share data. Other moments open
        // the video detail only if they have video.
        if (moment.getType() == 10) {
            if (moment.liveHistoryShareBean == null) {
                return;
            }
            SnsDetailLauncher.openDetail(SnsBaseFragment.getActivityContext(fragment), moment.getMomentId(),
                    fragment.getSourceType());
        } else if (moment.isExistVideo()) {
            fragment.beforeNavigate();
            SnsDetailLauncher.openVideoDetail(fragment, moment.getMomentId(),
                    fragment.getSourceType(), position);
        }
    }

    @Override
    public void onPlaybackReady(boolean shouldPause) {
        // A new start clears any earlier error flag, so scroll autoplay may pick this moment
        // again.
        Moment mo = SnsBaseFragment.getVideoView(fragment).getRelateMoment();
        if (mo != null) {
            mo.isPlayVideoError = false;
        }
    }

    @Override
    public void onPlaybackStopped() {
        if (SnsBaseFragment.getVideoView(fragment) != null) {
            // The moment is marked only when the player stopped on an error, so scrolling does not
            // start it again. The video leaves its row in every case.
            if (SnsBaseFragment.getVideoView(fragment).hasError) {
                Moment mo = SnsBaseFragment.getVideoView(fragment).getRelateMoment();
                if (mo != null) {
                    mo.isPlayVideoError = true;
                }
            }
        }
        fragment.removeVideoFromCell();
    }

    /** The row already shows the player; the first frame needs nothing more. */
    @Override
    public void onFirstFrameRendered() {
    }

    public void onVideoEnded() {

    }
}

package app.ui.sns.game.listener;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.android.fenbevo.ui.view.PlayVideoView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.chat.room.MomentUtils;
import app.moment.ui.SnsDetailLauncher;
import app.parse.util.ToastUtil;

/**
 * 播放事件的监听
 */
public class VideoPlayListener implements PlayVideoView.OnVideoFragmentListener {
    public final BaseGameMonentFragment fragment;

    public VideoPlayListener(BaseGameMonentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerClicked() {
        Moment moment = fragment.videoView.getRelateMoment();
        // Clicks with no linked moment, or on a hidden moment, are ignored.
        if (moment == null || MomentUtils.isMomentHidden(moment)) {
            return;
        }

        // Playback position passed to the detail screen. It stays 0 unless the inline player is
        // playing; it is then stopped here first and taken out of its row.
        long postion = 0;
        if (fragment.videoView != null &&
                fragment.videoView.isPlaying()) {
            postion = fragment.videoView.videoPlayer.player.getCurrentPosition();
            fragment.videoView.pauseAndStop();
            fragment.detachVideoFromView();
        }
        // Type 10 never opens the detail. It shows a removal toast only when a live history share
        // exists.
        if (moment.getType() == 10) {
            if (moment.liveHistoryShareBean == null) {
                return;
            } else {
                ToastUtil.showResShort(R.string.live_msg_weremove);
                return;
            }
        }
        // Only moments that have a video open the video detail.
        if (moment.isExistVideo()) {
            SnsDetailLauncher.openVideoDetail(fragment, moment.getMomentId(), fragment.getFlag(), postion);
        }
    }

    @Override
    public void onFirstFrameRendered() {

    }

    /**
     * Any playback start clears the moment's error mark, so scroll autoplay can pick it again.
     */
    @Override
    public void onPlaybackReady(boolean active) {
        Moment moment = fragment.videoView.getRelateMoment();
        if (moment != null)
            moment.isPlayVideoError = false;
    }

    @Override
    public void onPlaybackStopped() {
        // If playback stopped on an error, the moment is marked so scroll autoplay skips it.
        // The video leaves its row either way.
        if (fragment.videoView != null &&
                fragment.videoView.hasError) {
            Moment moment = fragment.videoView.getRelateMoment();
            if (moment != null)
                moment.isPlayVideoError = true;
        }
        fragment.detachVideoFromView();
    }
}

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
public class VideoPlayListener implements PlayVideoView.VideoFragmentListener {
    public final BaseGameMonentFragment fragment;

    public VideoPlayListener(BaseGameMonentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayClick() {
        Moment moment = BaseGameMonentFragment.getVideoView(fragment).getRelateMoment();
        // Clicks with no linked moment, or on a hidden moment, are ignored.
        if (moment == null || MomentUtils.isMomentHidden(moment)) {
            return;
        }

        // Playback position passed to the detail screen. It stays 0 unless the inline player is
        // stopped here first.
        long postion = 0;
        if (BaseGameMonentFragment.getVideoView(fragment) != null &&
                BaseGameMonentFragment.getVideoView(fragment).isStopped()) {
            postion = BaseGameMonentFragment.getVideoView(fragment).getVideoPosition();
            BaseGameMonentFragment.getVideoView(fragment).stopPlayer();
            BaseGameMonentFragment.resetVideoState(fragment);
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
    public void onReset() {

    }

    /**
     * Any playback change clears the moment's error mark, so scroll autoplay can pick it again.
     */
    @Override
    public void onPlaybackChanged(boolean active) {
        Moment moment = BaseGameMonentFragment.getVideoView(fragment).getRelateMoment();
        if (moment != null)
            moment.isPlayVideoError = false;
    }

    @Override
    public void releasePlayer() {
        // If playback has ended on release, the moment is marked so scroll autoplay skips it.
        // Video state is reset either way.
        if (BaseGameMonentFragment.getVideoView(fragment) != null &&
                BaseGameMonentFragment.getVideoView(fragment).isPlaybackEnded()) {
            Moment moment = BaseGameMonentFragment.getVideoView(fragment).getRelateMoment();
            if (moment != null)
                moment.isPlayVideoError = true;
        }
        BaseGameMonentFragment.resetVideoState(fragment);
    }
}

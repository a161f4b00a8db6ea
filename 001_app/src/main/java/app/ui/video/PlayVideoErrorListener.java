/*
 * ExoPlayer event listener that turns player state changes and errors into flags and UI changes on
 * a video view. When the player is ready, it records the flags, sets view status 4 and passes
 * readiness to an optional fragment listener. When playback ends or fails, the view goes back to
 * its cover. The loading, position, timeline and track callbacks are empty.
 */
package app.ui.video;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.syvitia.android.fenbevo.ui.view.PlayVideoView;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class PlayVideoErrorListener implements ExoPlayer.EventListener {
    public final PlayVideoView videoView;

    public PlayVideoErrorListener(PlayVideoView videoView2) {
        this.videoView = videoView2;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 3 is ExoPlayer's ready state; playWhenReady tells whether playback is running or paused
        // while ready.
        if (playbackState == 3) {
            PlayVideoView.setPlaybackEnded(this.videoView, false);
            PlayVideoView.setStopped(this.videoView, true);
            PlayVideoView.setReady(this.videoView, playWhenReady);
            this.videoView.setViewStatue(4);
            // The fragment listener is looked up on each call and may be absent.
            if (PlayVideoView.getOnVideoFragmentListener(this.videoView) != null) {
                PlayVideoView.getOnVideoFragmentListener(this.videoView).onPlaybackReady(playWhenReady);
            }
        } else if (playbackState == 4) {
            // 4 is the ended state, so finished playback returns the view to its cover image.
            PlayVideoView.triggerResetToCover(this.videoView);
        }
    }

    @Override
    public void onPositionDiscontinuity() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The ended flag is set before the toast and the reset, so an error is recorded the same
        // way as a finished playback.
        PlayVideoView.setPlaybackEnded(this.videoView, true);
        error.printStackTrace();
        ToastUtil.showResShort(R.string.live_scene_txt_videodelete);
        PlayVideoView.triggerResetToCover(this.videoView);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }
}

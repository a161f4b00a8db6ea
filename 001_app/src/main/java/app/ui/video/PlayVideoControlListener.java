/*
 * Visibility callback for a video view's playback controls; it keeps the view but takes no action
 * when the controls are shown or hidden.
 */
package app.ui.video;

import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.syvitia.android.fenbevo.ui.view.PlayVideoView;

public class PlayVideoControlListener implements PlaybackControlView.VisibilityListener {
    public final PlayVideoView videoView;

    public PlayVideoControlListener(PlayVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onVisibilityChange(int visibility) {
    }
}

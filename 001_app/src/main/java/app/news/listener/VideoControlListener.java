/*
 * Visibility listener for the video player's playback controls. onVisibilityChange has an empty
 * body, so showing or hiding the controller changes nothing on the fragment.
 */
package app.news.listener;

import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.syvitia.android.fenbevo.ui.news.NewsVideoFragment;

public class VideoControlListener implements PlaybackControlView.VisibilityListener {
    public final NewsVideoFragment fragment;

    public VideoControlListener(NewsVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChange(int visibility) {

    }
}

/*
 * Long-click handler that returns true for every long press, so the event is reported as consumed
 * and no default long-click action follows.
 */
package app.ui.media;

import android.view.View;

import com.syvitia.android.fenbevo.ui.video.youtubeplayer.YoutubePlayerView;

public class YoutubeLongClickListener implements View.OnLongClickListener {
    public final YoutubePlayerView youtubePlayerView;

    public YoutubeLongClickListener(YoutubePlayerView youtubePlayerView) {
        this.youtubePlayerView = youtubePlayerView;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}

/*
 * Click handler for the video page: in fullscreen it leaves fullscreen, otherwise it closes the
 * activity. The video fragment must exist.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsVideoActivity;

public class VideoFullScreenClickListener implements View.OnClickListener {
    public final NewsVideoActivity activity;

    public VideoFullScreenClickListener(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NewsVideoActivity.getVideoFragment(this.activity).isFullScreen()) {
            this.activity.toggleFullScreen(false);
        } else {
            this.activity.finish();
        }
    }
}

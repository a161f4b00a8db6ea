/*
 * Handles a tap on one half of a video row by reading back the VideoBean that bindVideoItem tagged
 * onto the view and passing it to onVideoClick, if a callback is set.
 */
package fenbevo.video.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.video.VideoBean;

import app.imageshow.glide.ViewTags;

public class VideoClickListener implements View.OnClickListener {
    private final GameVideoAdapter adapter;

    public VideoClickListener(GameVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback != null) {
            adapter.callback.onVideoClick((VideoBean) ViewTags.getDefaultTag(view));
        }
    }
}

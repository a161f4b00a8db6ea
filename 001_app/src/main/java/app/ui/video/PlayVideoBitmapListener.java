/*
 * Glide bitmap listener for a video view's cover image: once the bitmap is ready it makes the
 * view's cover visible, then lets the base listener holder handle the rest of the callback.
 */
package app.ui.video;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.syvitia.android.fenbevo.ui.view.PlayVideoView;

import app.imageshow.glide.ListenerHolder;

public class PlayVideoBitmapListener extends ListenerHolder<Bitmap> {
    public final PlayVideoView videoView;

    public PlayVideoBitmapListener(PlayVideoView videoView2) {
        this.videoView = videoView2;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        PlayVideoView.getCoverView(this.videoView).setVisibility(View.VISIBLE);
        // The base class result is returned unchanged, so it alone decides whether Glide still
        // sets the bitmap on the target.
        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }
}

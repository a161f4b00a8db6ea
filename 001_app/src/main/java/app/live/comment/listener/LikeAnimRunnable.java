/*
 * Posted after a like tap to clean up: it hides the like animation image and re-enables the like
 * button that the click listener disabled.
 */
package app.live.comment.listener;

import android.view.View;

import com.syvitia.imageshow.GlideImageView;

public class LikeAnimRunnable implements Runnable {

    public final LikeClickListener owner;
    public final GlideImageView likeImage;

    public LikeAnimRunnable(LikeClickListener owner, GlideImageView likeImage) {
        this.owner = owner;
        this.likeImage = likeImage;
    }

    @Override
    public void run() {
        likeImage.setVisibility(View.GONE);
        owner.likeButton.setEnabled(true);
    }
}

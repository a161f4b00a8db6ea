/*
 * Runs 500 ms after a like tap, hiding the like animation image and re-enabling the like button
 * the owning listener disabled.
 */
package app.news.listener;

import android.view.View;
import com.syvitia.imageshow.GlideImageView;

public class LikeAnimationEndTask implements Runnable {
    public final LikeClickListener owner;
    public final GlideImageView animView;

    public LikeAnimationEndTask(LikeClickListener owner, GlideImageView animView) {
        this.owner = owner;
        this.animView = animView;
    }

    @Override
    public void run() {
        this.animView.setVisibility(View.GONE);
        this.owner.likeView.setEnabled(true);
    }
}

package app.moment.feed.holder2;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

/**
 * Runnable that MomentViewHolder2.playLikeAnimation posts 700 ms after starting a frame animation.
 * When it runs, it stops that animation and sets the holder's like view to GONE.
 */
public class LikeAnimHideTask implements Runnable {
    public final MomentViewHolder2 holder;
    public final AnimationDrawable animation;

    public LikeAnimHideTask(MomentViewHolder2 holder, AnimationDrawable animation) {
        this.holder = holder;
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.stop();
        holder.likeAnimView.setVisibility(View.GONE);
    }
}

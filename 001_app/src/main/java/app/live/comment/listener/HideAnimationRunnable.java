/*
 * Ends the like animation on the bottom comment fragment. When run, it stops the given animation
 * drawable and hides the fragment's like animation view with GONE, so the view takes no layout
 * space.
 */
package app.live.comment.listener;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentBottomFragment;

public class HideAnimationRunnable implements Runnable {

    public final VideoCommentBottomFragment fragment;
    public final AnimationDrawable animation;

    public HideAnimationRunnable(VideoCommentBottomFragment fragment, AnimationDrawable animation) {
        this.fragment = fragment;
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.stop();
        VideoCommentBottomFragment.getLikeAnimView(fragment).setVisibility(View.GONE);
    }
}

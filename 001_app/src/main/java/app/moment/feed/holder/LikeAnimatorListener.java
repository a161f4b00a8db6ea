package app.moment.feed.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * playLikeAnimation shows the row's like animation; when it has played, the view is hidden again.
 */
public class LikeAnimatorListener extends AnimatorListenerAdapter {
    private final MomentPostHolder holder;

    public LikeAnimatorListener(MomentPostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.likeAnim.setVisibility(View.GONE);
    }
}

package app.moment.feed.holder2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * playLikeAnimation shows the like animation; when it has played, the view is hidden again.
 */
public class LikeAnimListener extends AnimatorListenerAdapter {
    public final MomentPostViewHolder holder;

    public LikeAnimListener(MomentPostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.likeAnimView.setVisibility(View.GONE);
    }
}

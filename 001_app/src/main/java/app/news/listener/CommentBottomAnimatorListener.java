/*
 * Reacts to an animation on the comment panel of a NewsCommentBottomFragment. When the animation
 * starts, the panel gets a bottom margin that lifts it toward mid-screen. When it ends, the margin
 * is cleared and the panel is hidden.
 */
package app.news.listener;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment;

import app.util.DisplayUtils;

public class CommentBottomAnimatorListener implements Animator.AnimatorListener {
    private final NewsCommentBottomFragment fragment;

    /**
     * Nothing is done here because a cancelled Animator still calls onAnimationEnd, which resets
     * and hides the panel.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public CommentBottomAnimatorListener(NewsCommentBottomFragment newsCommentBottomFragment) {
        this.fragment = newsCommentBottomFragment;
    }

    /**
     * The bottom margin is half of the screen height minus 134 dp, using integer division: on a
     * 2000 px screen where 134 dp is 402 px, it is 799 px. The cast requires the panel's parent to
     * be a LinearLayout.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        ((LinearLayout.LayoutParams) NewsCommentBottomFragment.getCommentLayout(this.fragment).getLayoutParams()).setMargins(0, 0, 0, (DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(134.0f)) / 2);
    }

    /**
     * The margin is cleared before the panel is hidden, so the next start recomputes it from a
     * zero baseline.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ((LinearLayout.LayoutParams) NewsCommentBottomFragment.getCommentLayout(this.fragment).getLayoutParams()).setMargins(0, 0, 0, 0);
        NewsCommentBottomFragment.getCommentLayout(this.fragment).setVisibility(View.GONE);
    }
}

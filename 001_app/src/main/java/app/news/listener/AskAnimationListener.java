/*
 * Clears the ask fragment's animating flag when an animation ends and leaves the view's visibility
 * unchanged, unlike AskAnimationEndListener, which also hides it.
 */
package app.news.listener;

import android.view.animation.Animation;

import com.syvitia.android.fenbevo.ui.news.NewsAskFragment;

public class AskAnimationListener implements Animation.AnimationListener {
    public final NewsAskFragment owner;

    public AskAnimationListener(NewsAskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Start and repeat are ignored, so the flag stays set for the whole run.
        NewsAskFragment.setAnimating(owner, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

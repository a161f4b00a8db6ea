/*
 * Clears the ask fragment's animating flag and hides the animated view once a slide animation
 * finishes.
 */
package app.news.listener;

import android.view.View;
import android.view.animation.Animation;

import com.syvitia.android.fenbevo.ui.news.NewsAskFragment;

public class AskAnimationEndListener implements Animation.AnimationListener {
    public final NewsAskFragment owner;
    public final View view;

    public AskAnimationEndListener(NewsAskFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is set GONE only at the end, so it stays visible for the whole animation. Start
        // and repeat events change nothing.
        NewsAskFragment.setAnimating(owner, false);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

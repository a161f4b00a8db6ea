/*
 * Animation callback that hides the fragment's overlay and search-tips views once an animation
 * ends; start and repeat events are ignored.
 */
package app.norberia.ui;

import android.view.View;
import android.view.animation.Animation;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListFragment;

/**
 * Animation listener that hides the tips overlay and search tips when animation ends.
 */
public class GiftListAnimationListener implements Animation.AnimationListener {
    public final NorbeRiaGameGiftListFragment owner;

    public GiftListAnimationListener(NorbeRiaGameGiftListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both views are set to GONE, so they stop taking layout space as well as being hidden.
        NorbeRiaGameGiftListFragment.getOverlayView(owner).setVisibility(View.GONE);
        NorbeRiaGameGiftListFragment.getSearchTipsView(owner).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Runnable that, when run, starts the owner fragment's fade-out animation on the fragment's
 * overlay view, fetching both from the fragment on each run.
 */
package app.norberia.ui;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaGameGiftListFragment;

/**
 * Runnable that starts the animation on the overlay view.
 */
public class AnimationStarter implements Runnable {
    public final NorbeRiaGameGiftListFragment owner;

    public AnimationStarter(NorbeRiaGameGiftListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NorbeRiaGameGiftListFragment.getOverlayView(owner)
                .startAnimation(NorbeRiaGameGiftListFragment.getFadeOutAnimation(owner));
    }
}

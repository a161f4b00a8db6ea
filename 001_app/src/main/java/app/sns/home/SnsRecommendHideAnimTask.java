/*
 * Runnable that slides the fragment's top tip view out and hides it, and does nothing if the view
 * is gone.
 */
package app.sns.home;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.syvitia.android.fenbevo.ui.sns.home.SnsRecommendFragment;
import com.syvitia.android.pelvobex.R;

class SnsRecommendHideAnimTask implements Runnable {
    final SnsRecommendFragment fragment;

    SnsRecommendHideAnimTask(SnsRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The null check guards against the view being released before the task runs; each step
        // reads the view again through the getter.
        if (SnsRecommendFragment.getTopTipView(this.fragment) == null) {
            return;
        }
        // The animation is attached before GONE is set, so the exit animation goes with the
        // visibility change.
        SnsRecommendFragment.getTopTipView(this.fragment).setAnimation(AnimationUtils.loadAnimation(SnsRecommendFragment.getAnimContext(this.fragment), R.anim.push_top_out));
        SnsRecommendFragment.getTopTipView(this.fragment).setVisibility(View.GONE);
    }
}

/*
 * Runnable that hides both the recommend tips text and the layout that holds it.
 */
package app.sns.home;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.home.SnsRecommendFragment;

class SnsRecommendHideTipTask implements Runnable {
    final SnsRecommendFragment fragment;

    SnsRecommendHideTipTask(SnsRecommendFragment snsRecommendFragment) {
        this.fragment = snsRecommendFragment;
    }

    @Override
    public void run() {
        // The guard checks the root view, not the tips views themselves; with no root view the
        // task does nothing.
        if (SnsRecommendFragment.getRootView(this.fragment) == null) {
            return;
        }
        SnsRecommendFragment.getTipsTextView(this.fragment).setVisibility(View.GONE);
        SnsRecommendFragment.getTipsLayout(this.fragment).setVisibility(View.GONE);
    }
}

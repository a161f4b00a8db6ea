/*
 * Tracks whether the recommend feed is being touched: down and move actions mark scrolling as not
 * idle, and any other action marks it idle.
 */
package app.sns.home;

import android.view.MotionEvent;

import com.syvitia.android.fenbevo.ui.sns.home.SnsRecommendFragment;
import com.pelvobex.appres.view.CommonFeed2_3_1;

class SnsRecommendTouchListener implements CommonFeed2_3_1.TouchListener {

    final SnsRecommendFragment fragment;

    SnsRecommendTouchListener(SnsRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchAction(MotionEvent event) {
        // Up, cancel and every other action count as idle, so a cancelled gesture also resets the
        // flag.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            SnsRecommendFragment.setScrollIdle(fragment, false);
        } else {
            SnsRecommendFragment.setScrollIdle(fragment, true);
        }
    }
}

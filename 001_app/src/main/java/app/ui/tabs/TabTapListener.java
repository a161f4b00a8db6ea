/*
 * Handles a confirmed single tap on the tab at a fixed position: it sets the strip's current
 * position, notifies the tab click listener if one is set, moves the pager to that page when a
 * pager is attached, and scrolls the strip to that tab with zero offset. Double taps do nothing.
 */
package app.ui.tabs;

import android.view.MotionEvent;

import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.app.framework.lm.ui.widget.TitleView;

public class TabTapListener implements TitleView.TapListener {
    public final int position;
    public final PagerSlidingTabStrip tabStrip;

    public TabTapListener(PagerSlidingTabStrip pagerSlidingTabStrip, int i) {
        this.tabStrip = pagerSlidingTabStrip;
        this.position = i;
    }

    @Override
    public void onDoubleTap(MotionEvent motionEvent) {
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent motionEvent) {
        PagerSlidingTabStrip pagerSlidingTabStrip = this.tabStrip;
        PagerSlidingTabStrip.setSmoothScroll(pagerSlidingTabStrip, PagerSlidingTabStrip.isSmoothScroll(this.tabStrip));
        PagerSlidingTabStrip.setCurrentPosition(this.tabStrip, this.position);
        if (this.tabStrip.onTabClickListener != null) {
            this.tabStrip.onTabClickListener.onTabClick(this.position);
        }
        // The pager may be absent; in that case only the strip itself moves.
        if (PagerSlidingTabStrip.getPager(this.tabStrip) != null) {
            PagerSlidingTabStrip.getPager(this.tabStrip).setCurrentItem(this.position, PagerSlidingTabStrip.isSmoothScroll(this.tabStrip));
        }
        PagerSlidingTabStrip.scrollToChild(this.tabStrip, this.position, 0);
    }
}

/*
 * One-shot global layout listener: on the first layout pass after registration it removes itself,
 * sets the strip's current position to the pager's current item, scrolls that tab into view with
 * zero offset, and refreshes the tab styles.
 */
package app.ui.tabs;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;

public class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PagerSlidingTabStrip tabStrip;

    public TabLayoutListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        this.tabStrip = pagerSlidingTabStrip;
    }

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout() {
        // Before Jelly Bean only the older removeGlobalOnLayoutListener name exists, so the SDK
        // check picks the call that the running version provides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.tabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        PagerSlidingTabStrip.setCurrentPosition(this.tabStrip, PagerSlidingTabStrip.getPager(this.tabStrip).getCurrentItem());
        PagerSlidingTabStrip.scrollToChild(this.tabStrip, PagerSlidingTabStrip.getCurrentPosition(this.tabStrip), 0);
        PagerSlidingTabStrip.updateTabStyles(this.tabStrip);
    }
}

/*
 * Deferred runnable that simulates a tap on the tab at the given index of the strip. It does
 * nothing if the activity is finishing, if the strip is not visible (0 is View.VISIBLE) or if no
 * tab view exists at that index.
 */
package app.main.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;

public class TabClickRunnable implements Runnable {
    public final PagerSlidingTabStrip strip;
    public final int index;
    public final MainActivity mainActivity;

    public TabClickRunnable(MainActivity activity, PagerSlidingTabStrip tabStrip, int tabIndex) {
        this.mainActivity = activity;
        this.strip = tabStrip;
        this.index = tabIndex;
    }


    @Override
    public void run() {
        if (mainActivity.isFinishing()) {
            return;
        }
        if (strip.getVisibility() == 0) {
            View tabView = strip.getTabAt(index);
            if (tabView != null) {
                tabView.performClick();
            }
        }
    }
}

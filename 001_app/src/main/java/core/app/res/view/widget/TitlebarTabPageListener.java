package core.app.res.view.widget;

import android.support.v4.view.ViewPager;

import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;

/**
 * Restyles a title bar's tabs when the pager settles on another page, so the selected tab shows
 * the selected text size and colour.
 */
public class TitlebarTabPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final PagerSlidingTabStrip tabStrip;

    public TitlebarTabPageListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onPageSelected(int position) {
        PagerSlidingTabStrip.updateTabStyles(tabStrip);
    }
}

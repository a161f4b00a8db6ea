/*
 * Pager listener that forwards the selected page position to the timeline activity; scroll
 * progress and scroll state are not handled.
 */
package app.sns.home;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.sns.home.TimeLineActivity;

public class TimeLinePageChangeListener implements ViewPager.OnPageChangeListener {

    final TimeLineActivity activity;

    public TimeLinePageChangeListener(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is passed on exactly as the pager reports it.
        TimeLineActivity.selectPage(this.activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

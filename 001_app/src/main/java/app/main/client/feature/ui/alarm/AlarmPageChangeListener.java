/*
 * Page change listener for the alarm dialog pager; only selection is handled, moving the
 * activity's indicator to the new page index.
 */
package app.main.client.feature.ui.alarm;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.alarm.AlarmDialogActivity;

/**
 * Passes the selected page on to the alarm dialog.
 */
public class AlarmPageChangeListener implements ViewPager.OnPageChangeListener {

    private final AlarmDialogActivity activity;

    public AlarmPageChangeListener(AlarmDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress and scroll state changes need no handling.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        AlarmDialogActivity.setActivityIndicator(activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

/*
 * Sends a SignStepReport tag whenever the guide pager settles on pages 1 to 3. The two scroll
 * callbacks do nothing.
 */
package com.syvitia.android.fenbevo.guide;

import android.support.v4.view.ViewPager;

import com.syvitia.im.core.event.SignStepReport;

public final class GuidePageListener implements ViewPager.OnPageChangeListener {
    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        // Each reported tag number is the position plus one, so position 2 sends "guide3".
        // Position 0 and any position above 3 fall through to the default branch and report
        // nothing.
        switch (position) {
            case 0:
            default:
                return;
            case 1:
                SignStepReport.report("guide2");
                return;
            case 2:
                SignStepReport.report("guide3");
                return;
            case 3:
                SignStepReport.report("guide4");
                return;
        }
    }
}

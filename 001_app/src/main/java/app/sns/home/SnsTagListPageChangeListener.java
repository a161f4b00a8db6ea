/*
 * Pager listener that tells the tag list activity which page became selected; scroll progress and
 * scroll state changes are ignored.
 */
package app.sns.home;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;

public class SnsTagListPageChangeListener implements ViewPager.OnPageChangeListener {

    final SnsTagListActivity activity;

    public SnsTagListPageChangeListener(SnsTagListActivity snsTagListActivity) {
        this.activity = snsTagListActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The selected position is forwarded to selectPage exactly as the pager reports it.
        SnsTagListActivity.selectPage(this.activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

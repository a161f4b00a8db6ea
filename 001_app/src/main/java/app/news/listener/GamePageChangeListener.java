/*
 * Passes the newly selected pager position to NewsGameFragment.loadTabAt. Scroll progress and
 * scroll state changes do nothing.
 */
package app.news.listener;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.news.NewsGameFragment;

public class GamePageChangeListener implements ViewPager.OnPageChangeListener {
    public final NewsGameFragment owner;

    public GamePageChangeListener(NewsGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        NewsGameFragment.loadTabAt(owner, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}

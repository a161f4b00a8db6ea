/*
 * Page-change listener for the discussion pager that ignores scroll progress and scroll state
 * changes. On each page selection it asks the fragment to refresh its current fragment.
 */
package app.game.discussion.ui;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.game.GameDiscussionFragment;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final GameDiscussionFragment fragment;

    public TabPageChangeListener(GameDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.refreshCurrentFragment();
    }
}

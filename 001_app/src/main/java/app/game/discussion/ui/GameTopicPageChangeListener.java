/*
 * Keeps the topic fragment's current tab in step with its ViewPager by passing each selected page
 * index to setCurrentTab. Scroll progress and scroll state changes are ignored, so the tab updates
 * only once a page is selected.
 */
package app.game.discussion.ui;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.game.GameTopicFragment;

public class GameTopicPageChangeListener implements ViewPager.OnPageChangeListener {

    public final GameTopicFragment fragment;
    public GameTopicPageChangeListener(GameTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        GameTopicFragment.setCurrentTab(fragment, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

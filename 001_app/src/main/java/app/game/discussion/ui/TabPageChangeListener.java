package app.game.discussion.ui;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.game.GameDiscussionFragment;

/**
 * Only page selection reaches the fragment; onPageScrolled does nothing.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final GameDiscussionFragment fragment;

    public TabPageChangeListener(GameDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void Mc(int state) {
    }

    @Override
    public void Tc(int position) {
        GameDiscussionFragment.onTabSelected(fragment, position);
    }
}

/*
 * Page-change listener for the game screen. Its three ViewPager callbacks and its two extra public
 * methods all have empty bodies, so attaching it changes nothing about paging.
 */
package app.news.listener;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.news.NewsGameActivity;

public class GamePagerListener implements ViewPager.OnPageChangeListener {
    public final NewsGameActivity activity;

    public GamePagerListener(NewsGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    public void Mc(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void Tc(int state) {

    }
}

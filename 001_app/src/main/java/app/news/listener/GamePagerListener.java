package app.news.listener;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.news.NewsGameActivity;

/**
 * Every page callback is empty, so page changes cause no action here.
 */
public class GamePagerListener implements ViewPager.OnPageChangeListener {
    public final NewsGameActivity activity;

    public GamePagerListener(NewsGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    public void Mc(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void Tc(int state) {

    }
}

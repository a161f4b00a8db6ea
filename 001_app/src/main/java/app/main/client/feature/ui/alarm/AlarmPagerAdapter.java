/*
 * Supplies pages to a ViewPager by adding and removing the same view instances, so the object for
 * each position is its page view itself.
 */
package app.main.client.feature.ui.alarm;

import android.support.v4.view.PagerAdapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of page views.
 */

public class AlarmPagerAdapter extends PagerAdapter {

    private List<View> pageViews =  new ArrayList<>();

    public AlarmPagerAdapter(List<View> pageViews) {
        super();
        // Copies the elements, so later changes to the caller's list do not change the page count;
        // the View objects themselves are shared.
        this.pageViews.addAll(pageViews);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the stored view for the position rather than the object argument, which is the
        // same instance.
        container.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position), 0);
        return pageViews.get(position);
    }
}

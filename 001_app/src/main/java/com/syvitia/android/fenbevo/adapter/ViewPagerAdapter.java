/*
 * Pages through a fixed list of prebuilt views and uses each view itself as the page key, so
 * isViewFromObject compares identity.
 */
package com.syvitia.android.fenbevo.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public final class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Removes the same view that instantiateItem added, so it can be added again when the page
     * returns.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);

        // Returning the view makes it the page key that isViewFromObject checks.
        return views.get(position);
    }

}

/*
 * Serves a fixed list of pre-built views to a ViewPager. The constructor copies the given views
 * into its own list. instantiateItem adds the view at a position to the container and returns that
 * view as the page key, and destroyItem removes it again.
 */
package com.syvitia.android.fenbevo.ui.alarm;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class PagerViewAdapter extends PagerAdapter {
    private List<View> items = new ArrayList<>();

    public PagerViewAdapter(List<View> views) {
        this.items.addAll(views);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.items.get(position));
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.items.get(position), 0);
        return this.items.get(position);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Matching by identity works because instantiateItem returns the view itself as the key.
        return view == object;
    }
}

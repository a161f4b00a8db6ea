/*
 * Provides a pager screen. onCreateView inflates fragment_pager, keeps its IndexViewPager and then
 * calls initViews, which subclasses override to build their pages. TabPagerAdapter supplies those
 * pages from a fragment array, and it builds each tab's title view for PagerSlidingTabStrip with a
 * shared text size and color list.
 */
package com.syvitia.android.fenbevo.ui.main;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;

public class PagerFragment extends BaseFragment {

    protected IndexViewPager viewPager;

    protected TabPagerAdapter tabAdapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_pager, container, false);
        viewPager = (IndexViewPager) v.findViewById(R.id.viewpager);
        // Called after viewPager is set, so overrides can use it.
        initViews(v);
        return v;
    }

    public void initViews(View view) {
    }

    public final class TabPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

        /*
            Fragment array
         */
        public Fragment[] fragments;
        /*
            Item view textSize
         */
        public int textSize = getResources().getDimensionPixelOffset(R.dimen.title_text_size);
        /*
            Item view textColorList
         */
        public ColorStateList tabTextColor;
        /*
            Title array
         */
        public String[] titles;

        /**
         * This reads resources and the context's theme, so the fragment must be attached when the
         * adapter is built. The textSize initializer has the same need.
         */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            tabTextColor = ResourcesCompat.getColorStateList(getResources(), R.drawable.skin_title_tab_selector, getContext().getTheme());
        }

        @Override
        public final View getCustomTabView(int index) {
            // Each call inflates a fresh tab view, with the text size applied in pixels and the
            // shared color list.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pagersliding_item, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(titles[index]);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvTitle.setTextColor(tabTextColor);

            return view;
        }

        @Override
        public final int getCount() {
            // The count comes from titles, so fragments needs at least as many entries. Both
            // arrays must be set before the adapter is used.
            return titles.length;
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments[position];
        }
    }
}

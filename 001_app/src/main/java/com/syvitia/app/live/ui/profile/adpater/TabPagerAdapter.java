/*
 * Serves a caller-supplied list of fragments to a ViewPager, with titles added separately through
 * addTitle. getPageTitle indexes titles by page, so addTitle must be called once per fragment, in
 * page order, before titles are requested, or the lookup throws.
 */
package com.syvitia.app.live.ui.profile.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        titles = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    public final void addTitle(String title) {
        titles.add(title);
    }
}

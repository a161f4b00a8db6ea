/*
 * Pager adapter for the top-tag pages built by ExcellentLoadCallback. It supplies titles from tags
 * and pages from fragments by position. The page count comes from tags alone, so both lists must
 * have the same length and order.
 */
package com.belrito.newslibrary.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belrito.newslibrary.bean.NewsTag;

import java.util.List;

final class TagPagerAdapter extends FragmentPagerAdapter {
    final ExcellentLoadCallback loadCallback;
    final List<NewsTag> tags;
    final List<Fragment> fragments;

    TagPagerAdapter(ExcellentLoadCallback loadCallback, FragmentManager fragmentManager, List<NewsTag> tags, List<Fragment> fragments) {
        super(fragmentManager);
        this.loadCallback = loadCallback;
        this.tags = tags;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).tagName;
    }

    @Override
    public int getCount() {
        return tags.size();
    }
}

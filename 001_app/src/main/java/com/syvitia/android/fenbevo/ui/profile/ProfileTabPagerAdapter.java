/*
 * Supplies a two-tab pager holding a scrolling home page and a list of posts; each page is built
 * once in code and reused whenever the pager asks for its position. Both pages are passed the
 * MagicHeaderViewPager together with their own page index, and the tab titles come from string
 * resources.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.culiu.mhvp.core.InnerListView;
import com.culiu.mhvp.core.InnerScrollView;
import com.syvitia.android.fenbevo.ui.widget.MagicHeaderViewPager;
import com.syvitia.android.pelvobex.R;

public final class ProfileTabPagerAdapter extends PagerAdapter {

	View[] pages = new View[2];

	private String[] titles = new String[2];

	public ProfileTabPagerAdapter(MagicHeaderViewPager headerViewPager) {
		Context context = headerViewPager.getContext();
		InnerScrollView scrollView = new InnerScrollView(context);
		// The index passed here matches the page's slot in pages: 0 for this scroll view and 1 for
		// the list below.
		scrollView.a(headerViewPager, 0);
		scrollView.setVerticalFadingEdgeEnabled(false);
		scrollView.setFadingEdgeLength(0);
		scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		scrollView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		pages[0] = scrollView;

		InnerListView listView = new InnerListView(context);
		listView.a(headerViewPager, 1);
		listView.setCacheColorHint(0);
		listView.setDivider(ContextCompat.getDrawable(context, R.drawable.skin_ic_moment_divider));
		listView.setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.skin_dimen_moment_divider));
		// With a transparent selector and footer dividers turned off, tapped rows show no
		// selector, and only the skin divider appears between items.
		listView.setSelector(android.R.color.transparent);
		listView.setFooterDividersEnabled(false);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setFadingEdgeLength(0);
		listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		pages[1] = listView;

		titles[0] = context.getString(R.string.profile_txt_home);
		titles[1] = context.getString(R.string.profile_txt_posts);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions at or beyond the two stored titles return null.
		if (position < titles.length) {
			return titles[position];
		}
		return null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = null;
		// Positions outside 0 and 1 add nothing to the container and return null.
		if (position >= 0 && position <= 1) {
			page = pages[position];
			ViewPager.LayoutParams params = new ViewPager.LayoutParams();
			container.addView(page, params);
		}
		return page;
	}
}

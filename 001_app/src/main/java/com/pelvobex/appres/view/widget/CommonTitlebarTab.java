/*
 * Styles a PagerSlidingTabStrip as a title-bar tab row and supplies its pager adapter.
 * createAdapter builds a TabAdapter holding the titles and fragments and links it back to this
 * strip, so each custom tab view copies the strip's text size and color when that view is built.
 * applyTabStyle sets sizes, colors, padding and spacing, and adds a TitlebarTabSkinCallback for
 * attach-state changes. setViewPager also registers a TitlebarTabPageListener on the pager.
 * Because getCustomTabView reads size and color only when it builds a view, later style changes do
 * not reach existing tab views through the adapter.
 */
package com.pelvobex.appres.view.widget;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;

import core.app.res.ColorRes;
import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import core.app.res.view.widget.TitlebarTabPageListener;
import core.app.res.view.widget.TitlebarTabSkinCallback;
import core.lib.theme.base.manager.ImageLoader2;
import com.syvitia.util2.ScreenUtil;

public class CommonTitlebarTab extends PagerSlidingTabStrip {

    public CommonTitlebarTab(Context context) {
        super(context);
    }

    public CommonTitlebarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTitlebarTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The strip is linked after the adapter is constructed; an adapter with no strip builds tab
     * views that keep the size and color from their layout.
     */
    public TabAdapter createAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        TabAdapter adapter = new TabAdapter(fm, getContext(), titles, fragments);
        adapter.setTabStrip(this);
        return adapter;
    }

    /**
     * Turns off tab expansion, all-caps text, the indicator (height 0) and dividers. Normal and
     * selected tab text each get their size in pixels from a dimension resource, and text color
     * comes from a skin-resolved color selector. Tab padding and extra spacing are each 6 dp
     * converted to pixels.
     */
    public void applyTabStyle() {
        setShouldExpand(false);
        setAllCaps(false);
        setTextSize(getResources().getDimensionPixelSize(DimenRes.common_txt_size_16));
        setTabSelectTextSize(getResources().getDimensionPixelSize(DimenRes.common_txt_size_19));
        setIndicatorHeight(0);
        setTextColorResource(ImageLoader2.getInstance().getSkinResId(ColorRes.skinning_title_tab_selector));
        setTabPaddingLeftRight(ScreenUtil.dp2px(6));
        setExtraSpacing(ScreenUtil.dp2px(6));
        setNeedDrawDivider(false);

        // A new callback is added on every call, so calling applyTabStyle twice registers two skin
        // callbacks.
        addOnAttachStateChangeListener(new TitlebarTabSkinCallback(this));
    }

    @Override
    public void setViewPager(ViewPager pager) {
        super.setViewPager(pager);

        // A new listener is added on every call, so binding the same pager twice leaves two
        // listeners on it.
        pager.addOnPageChangeListener(new TitlebarTabPageListener(this));
    }

    /**
     * Serves fragments by position and builds each tab view from a layout labeled with titles. The
     * arrays are kept as given, and titles sets the count, so fragments needs at least as many
     * entries or getItem throws ArrayIndexOutOfBoundsException.
     */
    public static class TabAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        public Context mContext;
        public String[] titles;
        public Fragment[] fragments;

        public PagerSlidingTabStrip tabStrip;

        public TabAdapter(FragmentManager fm, Context context, String[] titles, Fragment[] fragments) {
            super(fm);
            this.mContext = context;
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // A null titles array yields zero pages instead of an exception.
            return titles != null ? titles.length : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public View getCustomTabView(int position) {
            // The view is inflated with no parent, so the layout root's layout attributes are not
            // turned into layout params here.
            View view = LayoutInflater.from(mContext).inflate(LayoutRes.layout_pagersliding_item, null);
            TextView tv = (TextView) view.findViewById(IdRes.tv_title);
            tv.setText(titles[position]);
            // The strip's sizes were set from getDimensionPixelSize, so the stored size is in
            // pixels and COMPLEX_UNIT_PX keeps it unscaled. For example, 48 px stays 48 px rather
            // than becoming 48 sp.
            if (tabStrip != null) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabStrip.getTextSize());
                tv.setTextColor(tabStrip.getTextColor());
            }
            return view;
        }

        @Override
        public boolean shouldShowTab(View view, int pos, boolean cur) {
            return false;
        }

        /**
         * Tab views created before this call do not get the strip's size and color.
         */
        public void setTabStrip(PagerSlidingTabStrip tabStrip) {
            this.tabStrip = tabStrip;
        }
    }
}

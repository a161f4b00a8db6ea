/*
 * A horizontal header that puts a PagerSlidingTabStrip next to a right-side tips text and styles
 * its tabs without an indicator or dividers. Tabs are built by the inner TabAdapter, which
 * createAdapter() returns. For each position it inflates a custom view, fills it from
 * CommonL7ViewData and pads it using the spacing fields held by this outer view. Those fields must
 * be set before the strip asks for tab views, because the adapter reads them when each tab view is
 * made.
 */
package com.pelvobex.appres.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.model.CommonL7ViewData;

import com.syvitia.util2.ScreenUtil;
import core.lib.theme.base.manager.ImageLoader2;
import core.app.res.ColorRes;
import app.resource.ids.DimenRes;
import core.res.app.IdRes;
import core.res.app.LayoutRes;
import app.skin.SkinUtils;
import core.ui.res.listener.TabSkinListener;

import java.util.List;

/**
 * CommonL7布局的自定义组件，头部多tab的实现
 */

public class CommonL7 extends LinearLayout {
    public PagerSlidingTabStrip tab;
    public TextView rightTips;

    /**
     * The three spacing fields are read by TabAdapter.getCustomTabView, so a change only affects
     * tab views built after it.
     */
    public int itemVerticalPadding;
    public int itemSpacing;
    public int itemEndPadding;
    /**
     * Kept here and also passed to the strip in setOnTabItemClickListener.
     */
    public PagerSlidingTabStrip.OnTabItemClickListener tabItemClickListener;

    public CommonL7(Context context) {
        super(context);
        init();
    }

    public CommonL7(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonL7(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonL7(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_common_l7, this);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        itemSpacing = ScreenUtil.dp2px(7.0F);
        itemEndPadding = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
        itemVerticalPadding = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
        // Container padding starts at zero, because the outer margins come from the padding of the
        // first and last tabs.
        ViewCompat.setPaddingRelative(this, 0, 0, 0, 0);

        tab = (PagerSlidingTabStrip) findViewById(IdRes.tab);
        rightTips = (TextView) findViewById(IdRes.tv_right_tips);


        tab.setUseDefPadding(false);
        tab.setShouldExpand(false);
        tab.setAllCaps(false);
        // getDimensionPixelSize returns whole pixels, so the strip is given pixel sizes: 14
        // normally and 16 when selected.
        tab.setTextSize(getResources().getDimensionPixelSize(DimenRes.common_txt_size_14));   //  默认保持14
        tab.setTabSelectTextSize(getResources().getDimensionPixelSize(DimenRes.common_txt_size_16));
        tab.setIndicatorHeight(0);
        // The colour selector is resolved through the skin manager, so its id can differ from
        // ColorRes.skinning_title_tab_selector.
        tab.setTextColorResource(ImageLoader2.getInstance().getSkinResId(ColorRes.skinning_title_tab_selector));
        tab.setTabPaddingLeftRight(0);
        tab.setNeedDrawDivider(false);
        ImageLoader2.getInstance().addListener(new TabSkinListener(this));
    }

    /**
     * Sets the outer padding of the first and last tabs. With 0, the side margin is moved onto the
     * container instead; any other value leaves the container padding unchanged.
     */
    public void setItemFirstEndPadding(int padding) {
        itemEndPadding = padding;
        if (padding==0){
            int leftRight = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
            ViewCompat.setPaddingRelative(this, leftRight, 0, leftRight, 0);
        }

    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        tab.setOnPageChangeListener(listener);
    }

    public void setOnTabItemClickListener(PagerSlidingTabStrip.OnTabItemClickListener tabItemClickListener) {
        this.tabItemClickListener = tabItemClickListener;
        tab.setTabItemClickListener(this.tabItemClickListener);
    }

    /**
     * An inner, non-static class: it reads the outer strip and spacing fields, so every adapter
     * belongs to one CommonL7.
     */
    public class TabAdapter extends android.support.v4.app.FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        public Context mContext;
        public List<CommonL7ViewData> tabData;

        public TabAdapter(FragmentManager fm, Context context, List<CommonL7ViewData> tab) {
            super(fm);
            this.mContext = context;
            this.tabData = tab;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages, but getItem and the tab views still assume the list is
            // present.
            return tabData != null ? tabData.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment stored in the data; it is not created here.
            return tabData.get(position).fragment;
        }

        /**
         * Updates the stored title and then rebuilds and restyles the strip so the tab shows the
         * new text.
         */
        public void setTabTitle(int position, String text) {
            tabData.get(position).strTitle = text;
            tab.notifyDataSetChanged();
            PagerSlidingTabStrip.updateTabStyles(tab);
        }

        @Override
        public View getCustomTabView(int position) {
            View view = LayoutInflater.from(mContext).inflate(LayoutRes.item_l7, tab, false);
            TextView tv = (TextView) view.findViewById(IdRes.tv_l7_title);
            TextView tvSecond = (TextView) view.findViewById(IdRes.tv_l7_second);
            GlideImageView ivMore = (GlideImageView) view.findViewById(IdRes.iv_l7_more);

            CommonL7ViewData data = tabData.get(position);
            tv.setText(data.strTitle);

            // An empty second tip clears the text and removes the view, so no stale text or gap is
            // left when the view is reused.
            if (TextUtils.isEmpty(data.strSecondTip)) {
                tvSecond.setText("");
                tvSecond.setVisibility(View.GONE);
            } else {
                tvSecond.setText(data.strSecondTip);
                tvSecond.setVisibility(View.VISIBLE);
            }

            // Tabs sit itemSpacing apart on each side, so two neighbours are separated by 2 × 7dp
            // = 14dp, and the outer edges use itemEndPadding. With a single tab, position 0 takes
            // the first branch, so its end edge gets itemSpacing rather than itemEndPadding.
            if (position == 0) {
                ViewCompat.setPaddingRelative(view, itemEndPadding, itemVerticalPadding,
                        itemSpacing, itemVerticalPadding);
            } else if (position == getCount() - 1) {
                ViewCompat.setPaddingRelative(view, itemSpacing, itemVerticalPadding,
                        itemEndPadding, itemVerticalPadding);
            } else {
                ViewCompat.setPaddingRelative(view, itemSpacing, itemVerticalPadding,
                        itemSpacing, itemVerticalPadding);
            }
            ivMore.setVisibility(data.isShowMore ? VISIBLE : GONE);
            return view;
        }

        @Override
        public boolean updateTabView(View tabView, int position, boolean isSelected) {
            TextView tv = (TextView) tabView.findViewById(IdRes.tv_l7_title);
            if (isSelected) {
                tv.setTextColor(ImageLoader2.getInstance().getColor(ColorRes.t3));
            } else {
                tv.setTextColor(ImageLoader2.getInstance().getColor(ColorRes.t1));
            }
            return true;
        }
    }

    public void setSmoothScroll(boolean smoothScroll) {
        tab.setSmoothScroll(smoothScroll);
    }

    /**
     * The adapter uses this view's context for inflation, and its paddings come from this
     * instance.
     */
    public TabAdapter createAdapter(FragmentManager fm, List<CommonL7ViewData> tabData) {

        return new TabAdapter(fm, getContext(), tabData);
    }
}

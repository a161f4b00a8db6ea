/*
 * Fills a MagicHeaderLayout with a white tab strip and a full-size IndexViewPager, each created in
 * an override (lp for the pager, a for the tab area). setPagerAdapter attaches the adapter to the
 * pager and then binds the strip to it. Page selections reported through the strip call lh() on
 * the matching entry of aHV.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.culiu.mhvp.core.MagicHeaderLayout;
import com.culiu.mhvp.core.b_2;
import com.culiu.mhvp.core.c;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;

public class MagicHeaderViewPager extends MagicHeaderLayout implements ViewPager.OnPageChangeListener {
    private PagerSlidingTabStrip tabStrip;
    private IndexViewPager viewPager;

    public MagicHeaderViewPager(Context context) {
        this(context, null);
    }

    public MagicHeaderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicHeaderViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IndexViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected final void lp() {
        viewPager = new IndexViewPager(getContext());
        // Gives the pager an id taken from its hash code, since fragment-based pager adapters use
        // the container id to tag their pages. One page on each side of the current one is kept
        // alive.
        viewPager.setId(viewPager.hashCode());
        viewPager.setOffscreenPageLimit(1);
        addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public PagerSlidingTabStrip getPagerSlidingTabStrip() {
        return tabStrip;
    }

    @Override
    protected final void a(LinearLayout container) {
        PagerSlidingTabStrip tabStrip = new PagerSlidingTabStrip(container.getContext());
        tabStrip.setBackgroundColor(0xffffffff);
        // This view becomes the strip's page listener, which is how onPageSelected is reached.
        tabStrip.setOnPageChangeListener(this);
        // Width -1 is MATCH_PARENT, so the strip spans the container.
        container.addView(tabStrip, new LinearLayout.LayoutParams(-1, c.b(getContext(), 36.0f)));
        setTabsArea(tabStrip);
        this.tabStrip = tabStrip;
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        // Does nothing before lp() has created the pager. The strip is bound only after the
        // adapter is in place.
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            if (tabStrip != null) {
                tabStrip.setViewPager(viewPager);
            }
        }
    }

    @Override
    public int getCurrentInnerScrollerIndex() {
        // Returns -2 while there is no pager.
        return viewPager != null ? viewPager.getCurrentItem() : -2;
    }

    @Override
    public final void onPageSelected(int position) {
        // Looks up the entry for the newly selected page in aHV and calls its lh(); a missing
        // collection or entry is skipped.
        if (aHV != null) {
            b_2 scroller = aHV.get(position);
            if (scroller != null) {
                scroller.lh();
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}

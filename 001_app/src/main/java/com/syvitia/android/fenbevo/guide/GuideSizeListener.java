/*
 * Recomputes the guide title's top padding when the pager reports a new width. The spare height is
 * the pager height minus the intrinsic height of the first guide image. The result is stored on
 * the adapter for pages built later and is pushed directly onto title views of pages already
 * attached. Size changes that keep the same width do nothing.
 */
package com.syvitia.android.fenbevo.guide;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.CustomViewPager;

public final class GuideSizeListener implements CustomViewPager.OnSizeChangedListener {
    /**
     * Starts at 0, so the first callback with a nonzero width always recomputes.
     */
    private int lastWidth;
    final GuidePagerAdapter val$guidePagerAdapter;
    final CustomViewPager val$pager;

    public GuideSizeListener(GuidePagerAdapter guidePagerAdapter, CustomViewPager customViewPager) {
        this.val$guidePagerAdapter = guidePagerAdapter;
        this.val$pager = customViewPager;
        this.lastWidth = 0;
    }

    @Override // com.syvitia.widget.CustomViewPager.OnSizeChangedListener
    public final void onSizeChanged(int pw, int ph) {
        if (this.lastWidth != pw) {
            this.lastWidth = pw;
            // The first image stands in for all pages when measuring spare height.
            Drawable background = this.val$pager.getResources().getDrawable(this.val$guidePagerAdapter.guideImageIds[0]);
            if (background != null) {
                int bh = background.getIntrinsicHeight();
                // For example, ph 1000 and bh 800 leave diff 200, which gives 40 px unless
                // maxPadding is smaller. ph 600 gives a negative diff and falls to the zero
                // branch.
                int diff = ph - bh;
                // Title top padding: a fifth of the spare height, capped at 35dp
                if (diff > 0) {
                    int maxPadding = ScreenUtil.dp(35.0f);
                    this.val$guidePagerAdapter.titlePaddingTop = diff / 5;
                    if (this.val$guidePagerAdapter.titlePaddingTop > maxPadding) {
                        this.val$guidePagerAdapter.titlePaddingTop = maxPadding;
                    }
                } else {
                    // Zero replaces the -1 sentinel, so later pages also get their padding forced
                    // to 0.
                    this.val$guidePagerAdapter.titlePaddingTop = 0;
                }
                // Only pages currently attached as children are updated. A child without a title
                // view is skipped.
                int chi = this.val$pager.getChildCount();
                for (int i = 0; i < chi; i++) {
                    View tvTitle = this.val$pager.getChildAt(i).findViewById(R.id.tv_guide_title);
                    if (tvTitle != null) {
                        tvTitle.setPadding(tvTitle.getPaddingLeft(), this.val$guidePagerAdapter.titlePaddingTop, tvTitle.getPaddingRight(), tvTitle.getPaddingBottom());
                    }
                }
            }
        }
    }
}

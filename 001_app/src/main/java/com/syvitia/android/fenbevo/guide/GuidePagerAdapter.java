/*
 * Builds each of the three guide pages on demand. It inflates the item layout, sets the image from
 * guideImageIds, sets the title and content from the text table, and attaches the page to the
 * container. The package-visible titlePaddingTop is written from outside the class, and only pages
 * inflated after that write pick it up in instantiateItem. Returning POSITION_NONE from
 * getItemPosition makes the pager rebuild every page on notifyDataSetChanged.
 */
package com.syvitia.android.fenbevo.guide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public final class GuidePagerAdapter extends PagerAdapter {
    /**
     * -1 means unset, and while it holds, the title keeps the padding from the layout.
     */
    int titlePaddingTop = -1;
    /**
     * Row i holds the title string resource at index 0 and the content at index 1. It needs at
     * least three rows of two entries each.
     */
    private final int[][] guideTexts;
    final int[] guideImageIds = {R.drawable.ic_guide_01, R.drawable.ic_guide_02, R.drawable.ic_guide_03};

    public GuidePagerAdapter(int[][] point) {
        this.guideTexts = point;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the inflated view itself, as returned by instantiateItem.
        return view.equals(object);
    }

    @Override // android.support.v4.view.PagerAdapter
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override // android.support.v4.view.PagerAdapter
    public final Object instantiateItem(ViewGroup container, int position) {
        View pageView = View.inflate(container.getContext(), R.layout.item_login_guide, null);
        ImageView imageView = (ImageView) pageView.findViewById(R.id.iv_guide_img);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(this.guideImageIds[position]);
        TextView tvTitle = (TextView) pageView.findViewById(R.id.tv_guide_title);
        tvTitle.setText(this.guideTexts[position][0]);
        ((TextView) pageView.findViewById(R.id.tv_guide_content)).setText(this.guideTexts[position][1]);
        if (this.titlePaddingTop != -1) {
            tvTitle.setPadding(tvTitle.getPaddingLeft(), this.titlePaddingTop, tvTitle.getPaddingRight(), tvTitle.getPaddingBottom());
        }
        // -1 for both width and height is MATCH_PARENT.
        container.addView(pageView, -1, -1);
        return pageView;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final int getCount() {
        // Fixed to three, which matches the length of guideImageIds, so positions 0 to 2 stay in
        // range.
        return 3;
    }

    @Override // android.support.v4.view.PagerAdapter
    public final int getItemPosition(Object object) {
        // -2 is POSITION_NONE.
        return -2;
    }
}

package com.culiu.mhvp.core;

import android.content.Context;
import android.view.View;

/**
 * Part of the MagicHeaderViewPager stand-in: the empty space at the top of a page, as high as the
 * header block lying over it.
 */
final class HeaderSpace extends View {
    private final MagicHeaderLayout layout;

    HeaderSpace(Context context, MagicHeaderLayout layout) {
        super(context);
        this.layout = layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), layout.getHeaderHeight());
    }
}

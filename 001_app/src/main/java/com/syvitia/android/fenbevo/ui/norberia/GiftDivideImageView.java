/*
 * Custom view that draws a row of identical divider images across its width. The number of copies
 * and the centring offsets are computed in onSizeChanged and then used by onDraw. Copies sit
 * ITEM_SPACING apart and the row is centred both horizontally and vertically.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.ScreenUtil;

public class GiftDivideImageView extends View {

    Drawable dividerDrawable;
    public static final int ITEM_SPACING = ScreenUtil.dpToPx(8.0F);
    private int offsetX;
    private int offsetY;
    private int columnCount;
    private int stepWidth;

    private void initDrawable() {
        setWillNotDraw(false);
        dividerDrawable = getResources().getDrawable(R.drawable.ic_gift_line);
    }

    public GiftDivideImageView(Context context) {
        super(context);
        initDrawable();
    }

    public GiftDivideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    public GiftDivideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawable();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Size is only recomputed for a positive height, so a zero-height pass keeps the previous
        // layout. Example with width 100, divider width 10 and spacing 16: stepWidth is 26 and
        // 100/26 gives 3 columns with a row width of 62.
        if (h > 0) {
            int dividerWidth = dividerDrawable.getIntrinsicWidth();
            int dividerHeight = dividerDrawable.getIntrinsicHeight();
            int viewWidth = getWidth();

            offsetY = getHeight() / 2 - dividerHeight / 2;
            stepWidth = dividerWidth + ITEM_SPACING;
            columnCount = viewWidth / stepWidth;
            int itemWidthSum = columnCount * dividerWidth + (columnCount - 1) * ITEM_SPACING;
            // The division counts a trailing gap for every copy, so one more copy may still fit.
            // In the example, 62+16+10=88 fits in 100, so there are 4 columns, the row width is 88
            // and offsetX is (100-88)/2=6.
            if (itemWidthSum + ITEM_SPACING + dividerWidth <= viewWidth) {
                columnCount++;
                itemWidthSum = columnCount * dividerWidth + (columnCount - 1) * ITEM_SPACING;
            }
            offsetX = (viewWidth - itemWidthSum) / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until onSizeChanged has produced at least one column.
        if (getHeight() <= 0 || columnCount <= 0) {
            return;
        }
        int dividerHeight = dividerDrawable.getIntrinsicHeight();
        int dividerWidth = dividerDrawable.getIntrinsicWidth();
        for (int i = 0; i < columnCount; i++) {
            // Bounds go back to the origin on every pass, so column i lands at exactly offsetX +
            // i*stepWidth and offsets do not pile up.
            dividerDrawable.setBounds(0, 0, dividerWidth, dividerHeight);
            dividerDrawable.getBounds().offset(offsetX + i * stepWidth, offsetY);
            dividerDrawable.draw(canvas);
        }
    }

}

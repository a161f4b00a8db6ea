/*
 * Draws a vertical column of copies of one drawable, loaded through ImageLoader2, separated by a
 * fixed gap and centred in the view. onSizeChanged computes the copy count, the step between
 * copies and the starting point. onDraw then stacks the copies downward from there. Nothing is
 * drawn while the count is zero, which is the case until a positive height has been seen.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.syvitia.android.pelvobex.R;

import com.syvitia.util2.ScreenUtil;
import core.lib.theme.base.manager.ImageLoader2;

public class GiftVerticalDivideImageView extends View {

    /**
     * The gap between copies in pixels, converted once from 3.5 dp when the class loads.
     */
    public static final int spacingPx = ScreenUtil.dp2px(3.5f);
    public Drawable circle;
    public int       circleCount;
    public int offsetX;
    public int offsetY;
    public int       itemStep;

    public GiftVerticalDivideImageView(Context context) {
        super(context);
        initDrawable();
    }

    public GiftVerticalDivideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    public GiftVerticalDivideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawable();
    }

    public final void initDrawable() {
        setWillNotDraw(false);
        circle = ImageLoader2.getInstance().getDrawable(R.drawable.skinning_gift_divide_vertical_line_image);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(getHeight() > 0 && circleCount > 0) {
            int intrinsicHeight = circle.getIntrinsicHeight();
            final int intrinsicWidth = circle.getIntrinsicWidth();
            for(int i = 0; i < circleCount; i++) {
                // The offset changes the Rect returned by getBounds, so setBounds restores the
                // origin each iteration. Without it the copies would drift further down on every
                // pass.
                circle.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                Rect bounds = circle.getBounds();
                bounds.offset(offsetX, offsetY + itemStep * i);
                circle.draw(canvas);
            }
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int height = h;
        // Returns early for a zero height and keeps the earlier layout values.
        if(height <= 0) {
            return;
        }
        int intrinsicWidth = circle.getIntrinsicWidth();
        int intrinsicHeight = circle.getIntrinsicHeight();

        int total = getHeight();
        // Centres the column horizontally: half the view width minus half the drawable width.
        offsetX = getWidth() / 2 - intrinsicWidth / 2;

        itemStep = intrinsicHeight + spacingPx;
        // Despite its name, totalWidth holds the column's height. Example: with a 6 px tall
        // drawable, a 3 px gap and a 60 px height, itemStep is 9 and the count is 6. totalWidth is
        // 51 and spare is 0, so a seventh copy is added, totalWidth becomes 60 and offsetY 0.
        circleCount = total / itemStep;
        int totalWidth = intrinsicHeight * circleCount + spacingPx * (circleCount - 1);
        int spare = totalWidth + intrinsicHeight + spacingPx - total;
        if(spare <= 0) {
            totalWidth += intrinsicHeight + spacingPx;
            circleCount++;
        }
        offsetY = (total - totalWidth) / 2;
    }
}

/*
 * Draws a horizontal row of copies of one drawable, separated by a fixed gap and centred in the
 * view. onSizeChanged works out how many copies fit and where the row starts. onDraw then repeats
 * the drawable at those positions. Nothing is drawn until a size with positive height has been
 * seen, because circleCount stays 0 until then.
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

public class GiftHorizontalDivideImageView extends View {

    /**
     * The gap between copies in pixels, converted once from 8 dp when the class loads.
     */
    public static final int spacingPx = ScreenUtil.dp2px(8.0F);
    public Drawable circle;
    public int       circleCount;
    public int offsetX;
    public int offsetY;
    public int       itemStep;

    public GiftHorizontalDivideImageView(Context context) {
        super(context);
        initDrawable();
    }

    public GiftHorizontalDivideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    public GiftHorizontalDivideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawable();
    }

    public final void initDrawable() {
        // Makes the view run onDraw even though it has no background of its own.
        setWillNotDraw(false);
        circle = getResources().getDrawable(R.drawable.gift_divide_horizontal_line_image);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(getHeight() > 0 && circleCount > 0) {
            int intrinsicHeight = circle.getIntrinsicHeight();
            final int intrinsicWidth = circle.getIntrinsicWidth();
            for(int i = 0; i < circleCount; i++) {
                // The bounds are reset on every pass because the offset moves the Rect returned by
                // getBounds. Without the reset, the shifts would add up from one copy to the next.
                circle.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                Rect bounds = circle.getBounds();
                bounds.offset(offsetX + itemStep * i, offsetY);
                circle.draw(canvas);
            }
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int height = h;
        if(height <= 0) {
            return;
        }
        int intrinsicWidth = circle.getIntrinsicWidth();
        int intrinsicHeight = circle.getIntrinsicHeight();

        int total = getWidth();
        // Centres the drawable vertically, using integer halves of both heights.
        offsetY = getHeight() / 2 - intrinsicHeight / 2;

        itemStep = intrinsicWidth + spacingPx;
        // The row needs no gap after its last copy, so one more copy fits whenever spare is zero
        // or less. Example: with a 4 px drawable, an 8 px gap and a 90 px width, itemStep is 12
        // and the count is 7. totalWidth is 76 and spare is -2, so the count becomes 8, totalWidth
        // 88 and offsetX 1.
        circleCount = total / itemStep;
        int totalWidth = intrinsicWidth * circleCount + spacingPx * (circleCount - 1);
        int spare = totalWidth + intrinsicWidth + spacingPx - total;
        if(spare <= 0) {
            totalWidth += intrinsicWidth + spacingPx;
            circleCount++;
        }
        offsetX = (total - totalWidth) / 2;
    }
}

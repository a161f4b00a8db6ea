/*
 * A TextView that shrinks its font one pixel at a time until the text's single-line width fits
 * between the paddings. Changes to the text and to the width both call adjustTextSize. That method
 * measures with a private copy of the view's paint, so trial sizes never touch the view until the
 * final size is set.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AdjustTextView extends TextView {

    /**
     * These fallback bounds, in pixels, are used only when the inflated text size is not above 4.
     */
    private static float MIN_TEXT_SIZE = 4;
    private static float MAX_TEXT_SIZE = 60;

    // Attributes
    private float maxTextSize;
    private float minTextSize;
    private Paint measurePaint;

    public AdjustTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public AdjustTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        measurePaint = new Paint();
        measurePaint.set(this.getPaint());
        // The text size from the layout becomes the upper bound. For example, 24px gives a range
        // of 4 to 24.
        maxTextSize = getTextSize();
        if(maxTextSize > MIN_TEXT_SIZE) {
            minTextSize = MIN_TEXT_SIZE;
        } else {
            maxTextSize = MAX_TEXT_SIZE;
            minTextSize = MIN_TEXT_SIZE;
        }
    }

    /**
     * The bound is clamped so it never drops below the current minimum. The text is resized only
     * on the next text or width change.
     */
    public void setMaxTextSize(float maxTextSize) {
        if(maxTextSize < this.minTextSize) {
            this.maxTextSize = this.minTextSize;
        } else {
            this.maxTextSize = maxTextSize;
        }
    }

    public void setMinTextSize(float minTextSize) {
        if(minTextSize > this.maxTextSize) {
            this.minTextSize = this.maxTextSize;
        } else {
            this.minTextSize = minTextSize;
        }
    }

    /**
     * Adjust text size depend on container size.
     *
     * @param text        Text.
     * @param textWidth   Width of view.
     */
    private void adjustTextSize(final String text, final int textWidth) {
        // A width of 0, as before the first layout, leaves the size unchanged.
        if(textWidth > 0) {
            int availableWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
            float trySize = maxTextSize;

            measurePaint.setTextSize(trySize);
            // The size steps down by 1px from maxTextSize until the text fits or the minimum is
            // reached. At the minimum the text may still overflow.
            while ((trySize > minTextSize) && (measurePaint.measureText(text) > availableWidth)) {
                trySize -= 1;
                if (trySize <= minTextSize) {
                    trySize = minTextSize;
                    break;
                }
                measurePaint.setTextSize(trySize);
            }

            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize(text.toString(), this.getWidth());
    }

    @Override
    protected void onSizeChanged(final int newWidth, final int newHeight,
                                 final int oldWidth, final int oldHeight) {
        if (newWidth != oldWidth) {
            adjustTextSize(this.getText().toString(), newWidth);
        }

    }


}

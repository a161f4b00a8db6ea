/*
 * Draws a semicircular progress gauge: a wider background arc across the upper half of a circle,
 * with a narrower arc on top whose sweep is progress out of maxProgress times 180 degrees. Colors
 * are read from styled attributes when the view is built. setProgress keeps the value between 0
 * and maxProgress, and each change schedules a redraw.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syvitia.android.fenbevo.ResourceIds;

public class HalfProgressBar extends View {

    private int maxProgress = 100;
    private int progressColor;
    private int backColor;
    private float strokeWidth = 9.0f;
    private float arcInset = 20f;

    private Paint paint;
    private RectF arcBounds;
    private int progress = 0;

    public HalfProgressBar(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public HalfProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public HalfProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Out-of-range values are clamped, so -5 becomes 0 and 150 with a maximum of 100 becomes 100.
     * postInvalidate lets this be called off the UI thread.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (progress <= maxProgress) {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * This neither clamps the current progress nor redraws, so the new maximum appears on the next
     * draw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.AttrIds.HalfProgressBar);
        // Index 1 of the attribute set is the progress color and index 0 the background color, and
        // both default to yellow.
        progressColor = a.getColor(1, Color.YELLOW);
        backColor = a.getColor(0, Color.YELLOW);
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        paint.setColor(backColor);
        // The background stroke is 2 px wider so it shows as a rim around the progress arc. With a
        // width of 200 the bounds are 4.5, 20, 190, 190, and the arc runs clockwise from the left
        // point (180 degrees) over the top to the right.
        paint.setStrokeWidth(strokeWidth + 2f);
        arcBounds.left = strokeWidth / 2f;
        arcBounds.top = (arcInset);
        arcBounds.right = w - arcInset / 2f;
        arcBounds.bottom = (w - (arcInset / 2f));
        canvas.drawArc(arcBounds, 180f, 180f, false, paint);

        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        // At 50 of 100 the sweep is 90 degrees, ending at the top.
        canvas.drawArc(arcBounds, 180f, 180.0f * ((float) progress / maxProgress), false, paint);
    }
}

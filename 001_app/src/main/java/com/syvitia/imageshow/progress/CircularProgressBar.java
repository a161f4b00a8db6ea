/*
 * Draws a circular progress indicator: a filled or stroked background circle, an optional
 * whole-number percentage centred in it, and a clockwise arc from the top covering the current
 * fraction. setProgress caps the value at the maximum, notifies the listener, schedules a redraw
 * and hides the view once the maximum is reached. The stroke width also sets strokeInset, which
 * keeps stroked shapes inside the view bounds.
 */
package com.syvitia.imageshow.progress;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import app.resources4.AttrIds;

public class CircularProgressBar extends View {

    /**
     * Acts as the maximum; setMax turns negative values into 0.
     */
    public int mDuration = 100;
    public int progress = 0;
    public OnProgressChangeListener progressListener;

    public Paint mPaint = new Paint();
    /**
     * Set by setTextSize to half of ascent plus descent. Ascent is negative, so subtracting this
     * from the centre y lowers the baseline and centres the glyphs vertically.
     */
    public float textOffset;
    public RectF arcBounds = new RectF();

    /**
     * ARGB values: half-transparent black for the background and opaque white for the arc.
     */
    public int backgroundColor = 0x80000000;
    public int primaryColor = 0xFFFFFFFF;
    /**
     * 0 turns the percentage text off, because onDraw draws text only when this is non-zero.
     */
    public int mTextColor = 0;
    /**
     * Converted from 3dp with the system display metrics and truncated to a whole pixel.
     */
    public float circleWidth = dpToPx(3);
    /**
     * Half the stroke width, kept in step by setCircleWidth. A stroke centred this far in ends
     * exactly at the view edge.
     */
    public float strokeInset;
    public boolean backgroundFill = true;
    public boolean drawEnabled = true;
    public boolean rageTextEnabled = true;

    public CircularProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each index read below is a position in ATTRS, so reordering ATTRS changes which value
        // each call returns.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);

        float textSize = a.getDimension(0, 0f);
        // A zero size keeps the paint's default text size and leaves textOffset at 0.
        if (textSize != 0) {
            setTextSize(textSize);
        }

        mTextColor = a.getColor(1, 0);
        primaryColor = a.getColor(2, primaryColor);
        backgroundColor = a.getColor(3, backgroundColor);
        backgroundFill = a.getBoolean(4, backgroundFill);

        // The TypedArray must not be read after recycle, so every value is copied out first.
        a.recycle();
        initPaint();
    }

    /**
     * Called from setProgress when progress reaches the maximum; it sets GONE whatever the
     * argument is.
     */
    public void hideOnComplete(int progress) {
        setVisibility(GONE);
    }

    public final void initPaint() {
        mPaint.setDither(true);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setAntiAlias(true);

        mPaint.setStrokeWidth(circleWidth);
        // Calling setCircleWidth with the current width also derives strokeInset, which the field
        // initialiser leaves at 0.
        setCircleWidth(circleWidth);
    }

    public int getMax() {
        return mDuration;
    }

    public int getProgress() {
        return progress;
    }

    public float getRateOfProgress() {
        // For example, progress 25 with max 100 gives 0.25.
        return ((float) progress / (float) mDuration);
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setDrawEnabled(boolean isDraw) {
        drawEnabled = isDraw;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawEnabled) return;


        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float x = width / 2f;
        float y = height / 2f;

        // Half the smaller side, so the circle fits: a 200x100 view gives radius 50.
        float radius = Math.min(x, y);
        float rateOfProgress = getRateOfProgress();

        // draw background layer
        mPaint.setColor(backgroundColor);
        mPaint.setStyle(backgroundFill ? Paint.Style.FILL : Paint.Style.STROKE);
        // A stroked circle is drawn strokeInset smaller so its outer edge stays inside the view.
        canvas.drawCircle(x, y, backgroundFill ? radius : radius - strokeInset, mPaint);

        // draw text
        if (mTextColor != 0 && rageTextEnabled) {
            mPaint.setColor(mTextColor);
            mPaint.setStyle(Paint.Style.FILL);

            // The cast truncates: a rate of 0.257 becomes 25.7 and then "25".
            String percentText = String.valueOf((int) (rateOfProgress * 100));

            //draw rate
            canvas.drawText(percentText,
                    x - mPaint.measureText(percentText) / 2f,
                    y - textOffset,
                    mPaint);
        }

        // draw progress
        if(rateOfProgress > 0) {
            mPaint.setColor(primaryColor);
            mPaint.setStyle(Paint.Style.STROKE);

            arcBounds.left = strokeInset;
            arcBounds.right = width - strokeInset;
            arcBounds.top = strokeInset;
            arcBounds.bottom = height - strokeInset;

            // Starts at -90 degrees (12 o'clock) and sweeps clockwise by 360 * rate: a rate of
            // 0.25 sweeps 90 degrees and ends at 3 o'clock.
            canvas.drawArc(arcBounds, -90, 360 * rateOfProgress, false, mPaint);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setBackgroundStyle(boolean fill) {
        backgroundFill = fill;
    }

    public void setCircleWidth(float width) {
        this.circleWidth = width;
        mPaint.setStrokeWidth(width);
        strokeInset = width / 2.0f;
    }

    public void setEnableRageText(boolean enableRageText){
        this.rageTextEnabled = enableRageText;
    }

    public void setMax(int max) {
        mDuration = max < 0 ? 0 : max;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.progressListener = listener;
    }

    public void setPrimaryColor(int await) {
        primaryColor = await;
    }

    public void setProgress(int value) {
        // Values above the maximum are capped: with max 100, 150 becomes 100. Negative values are
        // kept as they are.
        int progress = value;
        if (progress > mDuration) {
            progress = mDuration;
        }

        this.progress = progress;

        // The listener receives the capped value before the redraw is scheduled.
        if (null != progressListener) {
            progressListener.onProgressChanged(mDuration, progress, getRateOfProgress());
        }

        // postInvalidate lets this method be called from a thread other than the UI thread.
        this.postInvalidate();
        // Reaching the maximum hides the view. A later call with a lower value does not make it
        // visible again.
        if (progress >= mDuration) {
            hideOnComplete(progress);
        }
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);

        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        textOffset = (fontMetrics.ascent + fontMetrics.descent) / 2.0f;
        invalidate();
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(int max, int progress, float rateOfProgress);
    }

    /**
     * Positions 0 to 4 match the indices that the two-argument constructor reads.
     */
    public static int[] ATTRS = {android.R.attr.textSize, //0
            android.R.attr.textColor, //1
            AttrIds.circleProgressColor, //2
            AttrIds.circleBackgroundColor, //3
            AttrIds.circleBackgroundFill //4
    };

    /**
     * The result is truncated toward zero, not rounded.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getDisplayMetrics());
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}

package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syvitia.util2.ScreenUtil;
import com.syvitia.android.pelvobex.R;

/**
 * A custom View to present work progress in a pie-style chart.
 */
public class CircularProgressBar extends View {

    /**
     * Index order used by the two-argument constructor: 0 text size, 1 text colour, 2 progress
     * colour, 3 background colour, 4 background fill.
     */
    private static int[] styleAttrs = new int[] {
            android.R.attr.textSize,
            android.R.attr.textColor,
            R.attr.circleProgressColor,
            R.attr.circleBackgroundColor,
            R.attr.circleBackgroundFill,
    };

    private int max = 100;
    private int progress = 0;
    private Paint mPaint = new Paint();
    private RectF arcRect = new RectF();
    private ProgressChangeListener progressListener;

    /**
     * A text colour of 0 means no percentage text is drawn, so a fully transparent black also
     * hides it.
     */
    private int textColor = 0;
    private int primaryColor = 0xffffffff;
    private int circleBackgroundColor = 0x80000000;
    private float textBaseline;
    private float circleWidth;
    private float halfCircleWidth;

    private boolean backgroundFill = true;
    /**
     * When false, onDraw draws nothing at all.
     */
    boolean drawEnabled = true;
    private boolean enableRageText = true;

    public interface ProgressChangeListener {
    }

    public void setOnProgressChangeListener(final ProgressChangeListener listener) {
        this.progressListener = listener;
    }

    public CircularProgressBar(Context context) {
        super(context);
        this.circleWidth = ScreenUtil.dpToPx(3.0F);
        init();
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.circleWidth = ScreenUtil.dpToPx(3.0F);

        TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs);
        float textSize = a.getDimension(0, 0);
        if (textSize != 0) {
            setTextSize(textSize);
        }
        this.textColor = a.getColor(1, 0);
        this.primaryColor = a.getColor(2, primaryColor);
        this.circleBackgroundColor = a.getColor(3, circleBackgroundColor);
        this.backgroundFill = a.getBoolean(4, backgroundFill);
        a.recycle();

        init();
    }

    /**
     * The paint's stroke width is set here and by setCircleWidth, which also updates
     * halfCircleWidth, the inset for the arc and the stroked background.
     */
    private void init() {
        this.mPaint.setDither(true);
        this.mPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setStrokeWidth(circleWidth);
        setCircleWidth(circleWidth);
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Set the text size
     *
     * @param textSize
     *            the text size
     */
    public void setTextSize(final float textSize) {
        mPaint.setTextSize(textSize);

        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this is the offset from the baseline to the
        // glyphs' middle. For example, ascent -28 and descent 7 give -10.5, so the text is drawn
        // at cY + 10.5 to look centred.
        textBaseline = (fontMetrics.ascent + fontMetrics.descent) / 2;

        invalidate();
    }

    /**
     * Set the text color
     *
     * @param textColor
     *            the text color
     */
    public void setTextColor(final int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * Set the max progress to 100%
     *
     * @param max
     *            the maximum value for this CircularProgressBar
     */
    public void setMax(final int max) {
        // Negative values become 0. An existing progress above the new max is not re-clamped.
        this.max = max < 0 ? 0 : max;
    }

    /**
     * Get max progress 100%
     *
     * @return the max
     */
    public int getMax() {
        return max;
    }

    /**
     * Set the current progress. Progress should be between [0..max]
     *
     * @param progress
     *            the progress
     */
    public void setProgress(int progress) {
        // Only the upper bound is clamped; values below 0 are stored as given.
        this.progress = progress > max ? max : progress;

        if (progressListener != null) {
            this.getRateOfProgress();
        }

        // postInvalidate lets this be called from any thread.
        postInvalidate();
    }

    /**
     * Get the current progress.
     *
     * @return progress between 0 and max
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Set the background style: filled or not. if filled, will not draw the
     * border of background circle
     *
     * @param backgroundFill
     *            filled or not
     */
    public void setBackgroundStyle(boolean backgroundFill) {
        // The colour and style setters do not invalidate; changes show on the next redraw.
        this.backgroundFill = backgroundFill;
    }

    /**
     * Set the color of background circle
     *
     * @param circleBackgroundColor
     *            color as &0xAARRGGBB
     */
    @Override
    public void setBackgroundColor(int circleBackgroundColor) {
        // Overrides View.setBackgroundColor without calling super, so only the circle's colour
        // changes, never the view's own background.
        this.circleBackgroundColor = circleBackgroundColor;
    }

    /**
     * Set the color of progress arc
     *
     * @param primaryColor
     *            the primary color as &0xAARRGGBB
     */
    public void setPrimaryColor(final int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setCircleWidth(float w) {
        this.circleWidth = w;
        this.mPaint.setStrokeWidth(w);
        halfCircleWidth = circleWidth / 2;
    }

    public void setEnableRageText(boolean enableRageText) {
        this.enableRageText = enableRageText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (drawEnabled) {

            // This local shadows the field: it is the measured view width, not the stroke width.
            final int circleWidth = getMeasuredWidth();
            final int circleHeight = getMeasuredHeight();
            float cX = circleWidth / 2.0f;
            float cY = circleHeight / 2.0f;
            float cRadius = Math.min(cX, cY);
            float sweepRate = getRateOfProgress();

            // draw circle background
            mPaint.setColor(circleBackgroundColor);
            mPaint.setStyle(backgroundFill ? Paint.Style.FILL : Paint.Style.STROKE);
            // A stroke is centred on the radius, so a stroked background is pulled in by half the
            // stroke to stay inside the view. For example, a 100 px view with halfCircleWidth 4.5
            // gives radius 45.5.
            cRadius = backgroundFill ? cRadius : cRadius - halfCircleWidth;
            canvas.drawCircle(cX, cY, cRadius, mPaint);

            if (textColor != 0 && enableRageText) {
                // draw text
                mPaint.setColor(textColor);
                mPaint.setStyle(Paint.Style.FILL);
                // Truncated, so a rate of 0.999 shows "99".
                String txt = String.valueOf((int) (sweepRate * 100));
                float textWidth = mPaint.measureText(txt);
                canvas.drawText(txt, cX - textWidth / 2, cY - textBaseline, mPaint);
            }

            // draw pie progress
            if (sweepRate > 0) {
                mPaint.setColor(primaryColor);
                mPaint.setStyle(Paint.Style.STROKE);

                // The arc uses the whole view inset by half the stroke, so on a non-square view it
                // is an ellipse while the background stays a circle.
                arcRect.left = halfCircleWidth;
                arcRect.right = circleWidth - halfCircleWidth;
                arcRect.top = halfCircleWidth;
                arcRect.bottom = circleHeight - halfCircleWidth;
                // -90 starts at 12 o'clock and sweeps clockwise; a rate of 0.25 gives 90 degrees.
                canvas.drawArc(arcRect, -90, 360 * sweepRate, false, mPaint);
            }
        }
    }

    protected float getRateOfProgress() {
        return (float) progress / max;
    }
}

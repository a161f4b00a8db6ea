/*
 * Draws a circular progress indicator in three layers: a background circle (filled or outlined),
 * an optional centred percentage, and a clockwise arc from the top whose sweep is progress divided
 * by max. Colours, text size and background style come from styled attributes in the two-argument
 * constructor and can be changed through setters. One shared Paint is reconfigured for each layer
 * in turn during onDraw. setProgress caps the value at max and redraws through postInvalidate,
 * which can be called off the UI thread.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.ScreenUtil;

public class CircularProgressBar extends View {

    /**
     * The order here fixes the indices read in the constructor: 0 text size, 1 text colour, 2
     * progress colour, 3 background colour, 4 fill flag.
     */
    private static int[] styleAttrs = {
            android.R.attr.textSize, android.R.attr.textColor,
            R.attr.circleProgressColor, R.attr.circleBackgroundColor, R.attr.circleBackgroundFill
    };

    public interface OnProgressChangeListener {
    }

    /**
     * Maximum progress and the denominator of the progress ratio.
     */
    private int mDuration = 100;

    private int mProgress = 0;

    private Paint mPaint = new Paint();

    private RectF progressRect = new RectF();

    /**
     * As an ARGB int, Integer.MIN_VALUE is 0x80000000, which is black at about half alpha.
     */
    private  int backgroundColor = Integer.MIN_VALUE;

    private int primaryColor = Color.WHITE;

    /**
     * A value of 0 suppresses the percentage text in onDraw, so the number appears only once a
     * colour is set by attribute or setter.
     */
    private int textColor = 0;

    private float textOffset;

    /**
     * Stroke width shared by the arc and the outlined background; halfCircleWidth insets both so
     * the stroke stays inside the view.
     */
    private float circleWidth = ScreenUtil.dpToPx(3.0F);

    private float halfCircleWidth;

    private boolean backgroundFill = true;

    private OnProgressChangeListener progressListener;

    protected boolean drawEnabled = true;

    private boolean rageTextEnabled = true;

    public CircularProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs);
        // A missing attribute reads as 0, which leaves the Paint's default size and a textOffset
        // of 0.
        float textSize = a.getDimension(0, 0);
        if (textSize != 0) {
            setTextSize(textSize);
        }
        textColor = a.getColor(1, 0);
        primaryColor = a.getColor(2, primaryColor);
        backgroundColor = a.getColor(3, backgroundColor);
        backgroundFill = a.getBoolean(4, backgroundFill);
        a.recycle();

        // initPaint goes through setCircleWidth, which derives halfCircleWidth; without it the arc
        // and ring inset would stay 0.
        initPaint();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener progressListener) {
        this.progressListener = progressListener;
    }

    private void initPaint() {
        mPaint.setDither(true);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(circleWidth);

        setCircleWidth(circleWidth);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Ascent is negative and descent positive, so half their sum is the shift that centres
        // glyphs vertically. For example, ascent -28 and descent 8 give -10, and the baseline is
        // drawn at centreY + 10.
        textOffset = (fm.ascent + fm.descent) / 2;

        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setMax(int mDuration) {
        // Existing progress is not re-capped here, and no redraw is requested.
        this.mDuration = mDuration < 0 ? 0 : mDuration;        
    }

    public int getMax() {
        return this.mDuration;
    }

    public void setProgress(final int mProgress) {
        // Values above max are capped; with max 100, a progress of 150 is stored as 100.
        this.mProgress = mProgress > mDuration ? mDuration : mProgress;
        if (this.progressListener != null) {
            getRateOfProgress();
        }

        postInvalidate();
    }

    public int getProgress() {
        return this.mProgress;
    }

    /**
     * This setter and the colour setters below do not invalidate, so changes show on the next
     * draw.
     */
    public void setBackgroundStyle(boolean fill) {
        backgroundFill = fill;
    }

    /**
     * Overrides View.setBackgroundColor so that it only changes the drawn circle, not the view's
     * own background.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public void setCircleWidth(float width) {
        circleWidth = width;
        halfCircleWidth = width / 2;
        mPaint.setStrokeWidth(width);
    }

    public void setEnableRageText(boolean enable) {
        rageTextEnabled = enable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!drawEnabled) {
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        float centreX = width / 2.0f;
        float centreY = height / 2.0f;
        // The smaller half-dimension is used so that the circle fits a non-square view.
        float radius = Math.min(centreX, centreY);
        float ratio = getRateOfProgress();

        //绘制背景
        mPaint.setColor(backgroundColor);
        mPaint.setStyle(backgroundFill ? Paint.Style.FILL : Paint.Style.STROKE);
        // A stroke is centred on its path, so the outline radius is pulled in by half the width to
        // stay inside the view.
        float bgRadius = backgroundFill ? radius : radius - halfCircleWidth;
        canvas.drawCircle(centreX, centreY, bgRadius, mPaint);

        if (textColor != 0 && rageTextEnabled) { // 绘制进度数字
            mPaint.setColor(textColor);
            mPaint.setStyle(Paint.Style.FILL);
            // The percentage is truncated, not rounded: a ratio of 0.456 shows "45".
            String text = String.valueOf((int) (ratio * 100));
            canvas.drawText(text, centreX - (mPaint.measureText(text) / 2.0f), centreY - textOffset, mPaint);
        }        

        if (ratio > 0) {
            mPaint.setColor(primaryColor);
            mPaint.setStyle(Paint.Style.STROKE);
            // The rectangle spans the full width and height, so on a non-square view the arc is an
            // oval while the background stays a circle.
            progressRect.left = halfCircleWidth; // 左上角x
            progressRect.right = width - halfCircleWidth; // 右下角x
            progressRect.top = halfCircleWidth; // 左上角y
            progressRect.bottom = height - halfCircleWidth; // 右下角y
            // An angle of -90 starts at twelve o'clock and the sweep runs clockwise; a ratio of
            // 0.25 sweeps 90 degrees.
            canvas.drawArc(progressRect, -90, 360 * ratio, false, mPaint);  // 根据进度画圆弧
        }
    }

    /**
     * With max 100 and progress 30 this gives 0.3. The method is protected so subclasses can
     * replace it.
     */
    protected float getRateOfProgress() {
        return (float) mProgress / mDuration;
    }
}

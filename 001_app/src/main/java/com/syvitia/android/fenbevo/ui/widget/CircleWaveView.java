package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws concentric rings that grow outward from the center and fade as they near maxRadius. The
 * view drives itself by reposting run() every 25ms.
 */
public class CircleWaveView extends View implements Runnable {
    /**
     * The maximum radius of this widget.
     * */
    private float maxRadius = -1;

    /**
     * Whether the wave animation has started
     * */
    private volatile boolean started = false;

    /**
     * The dimensions of the view
     * */
    private float viewWidth;
    private float viewHeight;

    /**
     * Vertical offset of the wave origin
     * */
    private float startOffset = 0;

    /**
     * The color used to draw the waves
     * */
    private int waveColor = 0xFFF26A20;

    /**
     * The interval distance between waves
     * */
    private int waveInterval = 80;

    private boolean centerAlign = true;

    /**
     * The Paint used to draw the fill wave circles.
     * */
    private Paint fillPaint;

    /**
     * The Paint used to draw the halo wave circles.
     * */
    private Paint haloPaint;

    /**
     * The y coordinate of the center of the waves.
     * */
    private float centerY;

    /**
     * The x coordinate of the center of the waves.
     * */
    private float centerX;

    /**
     * The current radius of the innermost wave, advanced on every frame.
     * */
    private float waveOffset;

    /**
     * Whether to draw the halo waves or not.
     * */
    private boolean haloEnabled = true;

    private Handler mHandler;

    private boolean initialized;

    public CircleWaveView(final Context context, final AttributeSet attrs,
                          final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler();
        initialized = false;

        fillPaint = new Paint();
        haloPaint = new Paint();

        // The spacing is chosen by orientation once, at construction. A later setWaveInterval call
        // replaces it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            waveInterval = 80;
        }
        else {
            waveInterval = 70;
        }



    }

    public CircleWaveView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWaveView(final Context context) {
        this(context, null, 0);
    }

    /**
     * Initializes the waves.
     * */
    private void init() {
        if (!initialized) {

            viewWidth = getWidth();
            viewHeight = getHeight();

            // The view has not been laid out yet. onSizeChanged calls init again once it has a
            // size.
            if (viewWidth == 0 && viewHeight == 0) {
                initialized = false;
                return;
            }

            initialized = true;

            fillPaint.setAntiAlias(true);
            fillPaint.setStrokeWidth(0);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(waveColor);

            if (haloEnabled) {
                haloPaint.setStyle(Paint.Style.FILL);
                haloPaint.setStrokeWidth(waveInterval);
                haloPaint.setColor(waveColor);
            }

            centerX = viewWidth / 2;

            if (centerAlign) {
                centerY = viewHeight / 2;
            }
            else {
                centerY = viewHeight - startOffset;
            }



            // maxRadius is half of the shorter side, so the rings fit the view. For example,
            // 300x200 gives 100. This overwrites any value from setMaxRadius set before the first
            // layout.
            if (viewWidth >= viewHeight) {
                maxRadius = viewHeight / 2;
            }
            else {
                maxRadius = viewWidth / 2 ;
            }

            // The innermost ring starts at maxRadius % waveInterval. For example, 100 % 80 = 20,
            // so rings sit at 20 and 100.
            waveOffset = maxRadius % waveInterval;
        }

        // onAttachedToWindow and onSizeChanged can both reach this point. The flag keeps the
        // runnable from being posted twice.
        if (!started) {
            started = true;
            mHandler.postDelayed(this, 25);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // This stops the frame loop. On reattach, init sees started is false and posts again,
        // while keeping the measured geometry.
        this.started = false;
        this.mHandler.removeCallbacks(this);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (maxRadius <= 0) {
            return;
        }

        // Rings run from the smallest radius outward in waveInterval steps. Alpha falls linearly
        // from 255 at the center to 0 at maxRadius, which ends the loop. For example, radius 20 of
        // 100 gives alpha 204.
        float tmpRadius = waveOffset % waveInterval;

        while (true) {
            final int alpha = (int) (255 * (1 - tmpRadius / maxRadius));
            if (alpha > 0) {
                if (haloEnabled) {
                    // The halo is drawn at a quarter of the ring's alpha, half an interval inside
                    // the ring.
                    haloPaint.setAlpha(alpha >> 2);
                    canvas.drawCircle(centerX, centerY, tmpRadius - waveInterval / 2, haloPaint);
                }
                fillPaint.setAlpha(alpha);
                canvas.drawCircle(centerX, centerY, tmpRadius, fillPaint);
            }

            if (alpha <= 0)
                break;

            tmpRadius += waveInterval;
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw,
                                 final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initialized = false;
        if (!initialized) {
            init();
        }
    }

    /**
     * Each 25ms frame, about 40fps, advances the rings by 4px. Past maxRadius the offset wraps
     * back to its starting value, which keeps it bounded.
     */
    @Override
    public void run() {
        // Our handler will run at 40fps.
        waveOffset += 4;

        if (waveOffset > maxRadius) {
            waveOffset = maxRadius % waveInterval;
        }

        // The Handler was created on the constructing thread, so this runs there. postInvalidate
        // also works off the UI thread.
        postInvalidate();

        mHandler.postDelayed(this, 25);

    }

    /**
     * Sets the maximum radius (in pixels) the waves should reach.
     *
     * @param radius
     *          The maximum radius the waves should reach
     */
    public void setMaxRadius(final float radius) {
        // init replaces this value on the view's first layout.
        maxRadius = radius;
    }

    /**
     * Can be used to alter the color of the waves
     *
     * @param color
     *          integer
     */
    public void setWaveColor(final int color) {
        // The color is copied into the paints only in init, so it affects drawing only from the
        // next size change.
        waveColor = color;
    }

    /**
     * Sets the interval distance (in pixels) between waves.
     *
     * @param interval
     */
    public void setWaveInterval(final int interval) {
        waveInterval = interval;
    }

    /**
     * Defines if the waves should be centered within the parent view.
     *
     * If set to false, the waves' origin (centerY) defaults to the bottom edge.
     */
    public void setCenterAlign(final boolean align) {
        // This is read only in init, so it takes effect only from the next size change.
        centerAlign = align;
    }
}

/*
 * Draws an indeterminate progress bar: a bitmap slides back and forth across the view, driven by a
 * Handler timer. Calling setVisibility(VISIBLE) sets running and posts animationTask. Each tick
 * moves the bitmap, invalidates, and reposts itself every 80 ms while running stays true. onDraw
 * records the width that bounds the travel and draws the current bitmap at LOCATION. Hiding the
 * view, turning the screen off, or detaching it stops the loop.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.syvitia.android.pelvobex.R;

public class CustomProgressBar extends View {

    private final int frameDelayMs = 80;
    private final int stepDivisor = 25;
    private Paint paint;
    /**
     * Horizontal pixel offset of the bitmap's left edge. It travels between about -50 and
     * barWidth.
     */
    private int LOCATION = 0;
    private Bitmap rightBitmap;
    private Bitmap leftBitmap;
    private Bitmap currentBitmap;
    private boolean running = false;
    private Handler mHandler = new Handler();

    /**
     * Set from getWidth() in onDraw, so it is 0 until the first draw, and each tick's step is 0
     * until then.
     */
    int barWidth;
    boolean isAdd = true;

    private Runnable animationTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // Direction flips at the ends. Below -50, the right bitmap is chosen and it moves
                // right; past barWidth, the left bitmap moves back. Example: a width of 500 gives
                // a step of 500 / 25 = 20 pixels every 80 ms.
                if (LOCATION < -50) {
                    currentBitmap = rightBitmap;
                    isAdd = true;
                } else if (LOCATION > barWidth) {
                    isAdd = false;
                    currentBitmap = leftBitmap;
                }

                if (currentBitmap != null && !currentBitmap.isRecycled()
                        && paint != null) {
                    if (isAdd) {
                        LOCATION += barWidth / stepDivisor;
                    } else {
                        LOCATION -= barWidth / stepDivisor;
                    }
                    invalidate();
                }
                // Reposts itself. The loop ends when running is false at the next tick or the tick is removed.
                mHandler.postDelayed(animationTask, frameDelayMs);
            }
        }
    };

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initBitmaps();
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initBitmaps();
    }

    private void initBitmaps() {
        rightBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.progress_right);
        leftBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.progress_left);
        currentBitmap = rightBitmap;
        paint = new Paint();
        setBackgroundColor(getContext().getResources().getColor(R.color.progressbar_bg));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        barWidth = getWidth();
        if (canvas != null) {
            canvas.drawBitmap(currentBitmap, LOCATION, 0, paint);
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Only clears the flag. The pending tick then sees running as false and does not repost.
        // The loop restarts only on a later setVisibility(VISIBLE).
        if (screenState == SCREEN_STATE_OFF) {
            running = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps at most one pending tick, so reattaching never starts a second
        // loop.
        mHandler.removeCallbacks(animationTask);
        if (running) {
            mHandler.postDelayed(animationTask, frameDelayMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick but leaves running unchanged, so onAttachedToWindow can resume
        // the loop.
        mHandler.removeCallbacks(animationTask);
        super.onDetachedFromWindow();
    }

    public void setProgress(int progress) {
        // Maps a percentage to a pixel offset. A width of 400 and progress of 25 give 400 * 25 /
        // 100 = 100. The value is used at the next draw.
        LOCATION = (int) (getWidth() * progress * 1.0 / 100);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // A repeated VISIBLE while already running is ignored, so no second loop is posted.
            if (!running) {
                running = true;
                mHandler.removeCallbacks(animationTask);
                mHandler.postDelayed(animationTask, frameDelayMs);
            }
        } else {
            running = false;
        }
        super.setVisibility(visibility);
    }
}

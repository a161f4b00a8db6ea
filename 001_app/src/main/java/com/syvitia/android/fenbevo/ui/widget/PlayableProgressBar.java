/*
 * Circular progress bar whose look is chosen by setProgress. A negative value pulses a centered
 * download icon by fading its alpha; a value at or above the maximum shows the play background;
 * anything in between draws the ring with its percentage text. The pulse animation and icon are
 * created on the first negative value and then reused. The icon's bounds are recentered whenever
 * the size changes.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.CircularProgressBar;

/**
 * 显示 状态开关和 状态进度
 */
public class PlayableProgressBar extends CircularProgressBar {

    public PlayableProgressBar(Context context) {
        super(context);

        // Starts at 100, which shows the play background whenever the maximum is 100 or less.
        setProgress(100);
    }
    public PlayableProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setProgress(100);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldwidth, int oldheight) {
        super.onSizeChanged(width, height, oldwidth, oldheight);
        if (playIcon != null) {
            setCenterBounds(playIcon);
        }
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        // Reads the value back from the base class, so the branch follows what it stored.
        if (getProgress() < 0) {
            drawEnabled = true;
            setEnableRageText(false);
            setBackgroundDrawable(null);
            initAnimation();
            // hasStarted guards against restarting the pulse on repeated negative values.
            if (!mAnimation.hasStarted()) {
                startAnimation(mAnimation);
            }
        } else {
            if (mAnimation != null && mAnimation.hasStarted()) {
                // A running pulse is cancelled and detached from the view before the new look is
                // set.
                mAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                mAnimation.cancel();
                setAnimation(null);
            }
            if (getProgress() >= getMax()) {
                setBackgroundResource(R.drawable.ic_progress_play);
                drawEnabled = false;
            } else {
                setBackgroundDrawable(null);
                drawEnabled = true;
                setEnableRageText(true);
            }
        }
    }

    /**
     * Same states as setProgress(int), but it calls the base setter directly and applies the final
     * look after 200 ms when animate is true, or on the next message loop otherwise. The Runnable
     * reads getProgress when it runs, so a later call inside that delay decides the look.
     */
    public final void setProgress(int progress, boolean animate) {
        super.setProgress(progress);
        if (getProgress() < 0) {
            drawEnabled = true;
            setEnableRageText(false);
            setBackgroundDrawable(null);
            initAnimation();
            if (!mAnimation.hasStarted()) {
                startAnimation(mAnimation);
            }
        } else {
            if (mAnimation != null && mAnimation.hasStarted()) {
                mAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                mAnimation.cancel();
                setAnimation(null);
            }

            postDelayed(new Runnable() {

                @Override
                public final void run() {
                    if (getProgress() >= getMax()) {
                        setBackgroundResource(R.drawable.ic_progress_play);
                        drawEnabled = false;
                    } else {
                        setBackgroundDrawable(null);
                        drawEnabled = true;
                        setEnableRageText(true);
                    }
                }
            }, animate ? 200L : 0L);
        }
    }

    /**
     * Builds the pulse once. The download icon is mutated so alpha changes do not affect other
     * users of the same resource, then centered. It fades linearly between full alpha and about
     * 70% over 1.5 s, reversing forever.
     */
    private void initAnimation() {
        if (mAnimation == null) {
            if (playIcon == null) {
                Resources res = getResources();
                playIcon = res.getDrawable(R.drawable.ic_progress_download);
            }
            if (playIcon != null) {
                playIcon = playIcon.mutate();
                setCenterBounds(playIcon);
            }

            mAnimation = new Animation() {

                @Override
                protected final void applyTransformation(float interpolatedTime, Transformation t) {
                    // interpolatedTime 0 gives 255 and 1 gives about 0.7 * 255, roughly 179.
                    // Invalidating only the icon bounds keeps the redraw small.
                    int newAlpha = Math.round((1 + -0.3f * interpolatedTime) * 255);
                    playIcon.mutate().setAlpha(newAlpha);
                    invalidate(playIcon.getBounds());
                }
            };
            mAnimation.setDuration(1500L);
            mAnimation.setRepeatCount(Animation.INFINITE);
            mAnimation.setRepeatMode(Animation.REVERSE);
            mAnimation.setInterpolator(new LinearInterpolator());
        }
    }

    /**
     * Centers the icon at its intrinsic size; for example, a 40x40 icon in 100x100 gets bounds 30,
     * 30, 70, 70. Before measuring (size 0) nothing is set, and onSizeChanged does it later.
     */
    private void setCenterBounds(Drawable drawable) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        if (w > 0 && h > 0) {
            Rect bounds = new Rect();
            int dWidth = drawable.getIntrinsicWidth();
            int dHeight = drawable.getIntrinsicHeight();
            int dx = Math.round((w - dWidth) / 2.0f);
            int dy = Math.round((h - dHeight) / 2.0f);
            bounds.right = dWidth;
            bounds.bottom = dHeight;
            bounds.offset(dx, dy);
            drawable.setBounds(bounds);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The icon is drawn over the base ring only while the pulse runs.
        if (playIcon != null && mAnimation != null && mAnimation.hasStarted()) {
            playIcon.draw(canvas);
        }
    }

    private Animation mAnimation;
    private Drawable playIcon;
}

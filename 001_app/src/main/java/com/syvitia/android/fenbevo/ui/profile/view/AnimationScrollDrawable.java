/*
 * A rounded drawable that scales its wrapped drawable to the current width, keeping its aspect
 * ratio, then slowly pans it up and down behind a translucent dark mask. start launches a
 * ValueAnimator right away, or, while the wrapped drawable still has empty bounds, sets
 * pendingStart so that onSetBounds launches it once a size is known. Each animation frame writes
 * scrollOffset and invalidates, and onDraw translates the canvas by that offset before drawing.
 */
package com.syvitia.android.fenbevo.ui.profile.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.syvitia.android.fenbevo.ui.widget.RoundDrawable;

public class AnimationScrollDrawable extends RoundDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    public float         scrollOffset  = 0;
    public boolean       pendingStart  = false;

    public AnimationScrollDrawable(Drawable drawable, int roundSize) {
        super(drawable, roundSize);
    }

    @Override
    public void onSetBounds(int left, int top, int right, int bottom) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            int width = right - left;
            // Height follows the intrinsic aspect ratio: a 400x800 drawable in a 200-wide box gets
            // 800 / 400 * 200 = 400. The positive intrinsic width check above keeps this division
            // from dividing by zero.
            int scaledHeight = Math.round((float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth() * width);
            //scale the full height by current width.
            drawable.setBounds(0, 0, width, scaledHeight);
            if (pendingStart) {
                pendingStart = false;
                start();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(0, scrollOffset);
        super.onDraw(canvas); // draw the Drawable with the translated canvas.
        canvas.restore();
        // Drawn after restore, so the mask covers the untranslated canvas instead of moving with
        // the image.
        canvas.drawColor(0x80000000); // fill with a half-transparent black mask.
    }

    @Override
    public void start() {
        if (!isRunning()) {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                if (drawable.getBounds().isEmpty()) {
                    pendingStart = true;
                } else {
                    pendingStart = false;
                    startAnimation();
                }
            }
        }
    }

    @Override
    public void stop() {
        pendingStart = false;
        if (isRunning()) {
            animator.end();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        scrollOffset = (float) animator.getAnimatedValue();
        invalidateSelf();
    }

    private int getDrawableScrollRange() {
        Drawable drawable = getDrawable();
        // This is how far the scaled drawable overhangs this drawable's own height. For example,
        // 400 tall in a 300 box gives 100, so the image pans from 0 to -100. The value is zero or
        // negative when the image fits.
        return drawable != null ? (drawable.getBounds().height() - getBounds().height()) : 0;
    }

    private void startAnimation() {
        animator = ValueAnimator.ofFloat(0, -getDrawableScrollRange());
        animator.addUpdateListener(this);
        animator.setDuration(5000);
        animator.setInterpolator(new LinearInterpolator());
        // Reverse mode with infinite repeats makes the pan run back and forth, 5000 ms in each
        // direction, until stop ends it.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}

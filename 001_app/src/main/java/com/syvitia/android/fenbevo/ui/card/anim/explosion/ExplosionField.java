/*
 * Paints particle explosions on a full-size overlay view and captures a view's pixels into a
 * bitmap. Each onDraw walks particleAnimators and recomputes every particle of each started
 * animator from its current animated value. It paints the visible particles, then invalidates the
 * animator's field to request the next frame. ParticleRemovalListener prunes ended animators, and
 * captureViewBitmap shares one static Canvas under a lock.
 */
package com.syvitia.android.fenbevo.ui.card.anim.explosion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExplosionField extends View {
    public List<ExplosionAnimator> particleAnimators = new ArrayList<>();

    public int[] particleSizeRange = new int[2];

    private ExplosionField(Context context) {
        super(context);
        init();
    }

    public ExplosionField(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public ExplosionField(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    private void init() {
        Arrays.fill(particleSizeRange, DisplayUtils.dpToPx(32.0F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ExplosionAnimator particleAnim : particleAnimators) {
            if (particleAnim.isStarted()) {
                for (ExplosionAnimator.Particle particle : particleAnim.particles) {
                    // The animated value is cast to Float and divided by 1.4 to give a global time
                    // t; a value of 0.7 gives t = 0.5.
                    float tRaw = (Float) particleAnim.getAnimatedValue();
                    float t = tRaw / 1.4F;
                    if (t < particle.startOffset || t > 1f - particle.endOffset) {
                        particle.alpha = 0;
                    } else {
                        // Rescales t onto the particle's own window: with startOffset 0.1 and
                        // endOffset 0.2, t = 0.5 becomes 0.4 / 0.7 ≈ 0.57, and tRaw becomes about
                        // 0.8.
                        t = (t - particle.startOffset) / (1f - particle.startOffset - particle.endOffset);
                        tRaw = t * 1.4F;
                        // fade out over the last part of the particle's own timeline
                        particle.alpha = 1.0F - ((t >= 0.7F) ? (t - 0.7F) / 0.3F : 0.0F);
                        // x moves right linearly with distance, while y subtracts a quadratic
                        // gravity term and a linear lift term from startY, so each particle traces
                        // a parabola.
                        final float distance = particle.bottom * tRaw;
                        particle.x = particle.startX + distance;
                        particle.y = (float) (particle.startY - particle.gravity * Math.pow(distance, 2.0)) - distance * particle.lift;
                        particle.radius = ExplosionAnimator.startRadius
                                + (particle.endRadius - ExplosionAnimator.startRadius) * tRaw;
                    }
                    if (particle.alpha > 0) {
                        particleAnim.mPaint.setColor(particle.color);
                        particleAnim.mPaint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
                        canvas.drawCircle(particle.x, particle.y, particle.radius, particleAnim.mPaint);
                    }
                }
                particleAnim.field.invalidate();
            }
        }
    }

    /**
     * Every capture shares this canvas; the synchronized block keeps callers from binding
     * different bitmaps to it at once, and unbinding afterwards drops the canvas's reference to
     * the bitmap.
     */
    private static final Canvas scratchCanvas = new Canvas();

    public static Bitmap captureViewBitmap(View view) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                if (drawable instanceof BitmapDrawable) {
                    return ((BitmapDrawable) drawable).getBitmap();
                }
            }
        }

        view.clearFocus();
        // The view needs a non-zero width and height, because createBitmap rejects zero sizes and
        // only OutOfMemoryError is caught.
        Bitmap bitmap = createBitmapWithRetry(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888, 1);
        if (bitmap != null) {
            synchronized (scratchCanvas) {
                Canvas canvas = scratchCanvas;
                canvas.setBitmap(bitmap);
                view.draw(canvas);
                canvas.setBitmap(null);
            }
        }
        return bitmap;
    }

    /**
     * Each OutOfMemoryError is logged, then System.gc runs and the allocation is retried while
     * retries remain; retryCount 1 means at most two attempts before null is returned.
     */
    private static Bitmap createBitmapWithRetry(int width, int height, Bitmap.Config config, int retryCount) {
        while (true) {
            try {
                return Bitmap.createBitmap(width, height, config);
            } catch (OutOfMemoryError e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                if (retryCount > 0) {
                    System.gc();
                    retryCount--;
                    continue;
                }
                return null;
            }
        }
    }


    public static ExplosionField attachTo(ViewGroup parent) {
        ExplosionField result = new ExplosionField(parent.getContext());
        parent.addView(result, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return result;
    }

}

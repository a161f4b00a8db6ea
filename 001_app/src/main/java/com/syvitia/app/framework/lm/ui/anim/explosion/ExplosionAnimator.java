package com.syvitia.app.framework.lm.ui.anim.explosion;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.syvitia.util2.ScreenUtil;

import java.util.Random;

/**
 * 效果动画
 */
public final class ExplosionAnimator extends ValueAnimator {
  Paint mPaint;
  Particle[] particles;
  private static final int COL_COUNT = 15;
  private static final int ROW_COUNT = 15;
  /**
   * 动画执行时间
   */
  public static long defaultDuration = 1024L;
  private Rect bounds;
  private static final Interpolator interpolator = new AccelerateInterpolator(0.6F);
  private static final float maxRadius = ScreenUtil.dpToPx(5.0F);
  private static final float minRadius = ScreenUtil.dpToPx(1.0F);
  private static final float spread = ScreenUtil.dpToPx(20.0F);
  static final float startRadius = ScreenUtil.dpToPx(2.0F);
  View view;

  /**
   * The bitmap is sampled on a 15×15 grid. paramRect is copied, and particles start near its
   * centre.
   */
  public ExplosionAnimator(View paramView, Bitmap localBitmap, Rect paramRect, int paramInt) {
    this.mPaint = new Paint();
    this.bounds = new Rect(paramRect);
    // 225 = ROW_COUNT × COL_COUNT. Each particle is stored at i * 15 + m.
    this.particles = new Particle[225];
    Random localRandom = new Random(System.currentTimeMillis());
    // Cells are 1/17 of the bitmap, and samples run from cell 1 to 15, so both edges are skipped.
    // For example, width 170 gives j = 10 and x from 10 to 150. Below 17px, j = 0 and every sample
    // comes from column 0.
    int j = localBitmap.getWidth() / (2 + COL_COUNT);
    int k = localBitmap.getHeight() / (2 + ROW_COUNT);
    for (int i = 0; i < ROW_COUNT; ++i) {
      for (int m = 0; m < COL_COUNT; ++m) {
        int n = localBitmap.getPixel((1 + m) * j, (1 + i) * k);
        Particle localParticle = new Particle();
        localParticle.color = n;
        localParticle.radius = startRadius;
        // About 20% of particles grow to a size between startRadius and maxRadius. The rest shrink
        // to a size between minRadius and startRadius.
        if (localRandom.nextFloat() < 0.2F) {
          localParticle.targetRadius = (startRadius + (maxRadius - startRadius) * localRandom.nextFloat());
        } else {
          localParticle.targetRadius = (minRadius + (startRadius - minRadius) * localRandom.nextFloat());
        }
        float f2 = localRandom.nextFloat();
        // Arc height is 20–38% of the bounds height. About 80% of particles get up to 20% more.
        localParticle.top = (this.bounds.height() * (0.2F + 0.18F * localRandom.nextFloat()));
        localParticle.top = f2 < 0.2F ? localParticle.top : localParticle.top + localParticle.top * 0.2F * localRandom.nextFloat();
        // Horizontal travel is within ±0.9 × the bounds height. It is scaled to 1, 0.6 or 0.3 by
        // the same f2 group.
        float f3 = (localRandom.nextFloat() - 0.5F) * this.bounds.height() * 1.8F;
        if (f2 < 0.2F)
          localParticle.bottom = f3;
        else if (f2 < 0.8F)
          localParticle.bottom = f3 * 0.6F;
        else
          localParticle.bottom = f3 * 0.3F;
        // With these two terms the arc peaks at height top when the displacement reaches half of
        // bottom.
        localParticle.arcPeak = (4.0F * localParticle.top / localParticle.bottom);
        localParticle.arcCurve = (-localParticle.arcPeak / localParticle.bottom);
        localParticle.startX = (spread * (localRandom.nextFloat() - 0.5F) + this.bounds.centerX());
        localParticle.x = localParticle.startX;
        localParticle.startY = (spread * (localRandom.nextFloat() - 0.5F) + this.bounds.centerY());
        localParticle.y = localParticle.startY;
        // startDelay is at most 0.14 and endDelay at most 0.4, so every particle is active for at
        // least 0.46 of the progress.
        localParticle.startDelay = (0.14F * localRandom.nextFloat());
        localParticle.endDelay = (0.4F * localRandom.nextFloat());
        localParticle.alpha = 1.0F;
        this.particles[(i * 15 + m)] = localParticle;
      }
    }

    this.view = paramView;
    // The 1.4 end value must match the divisor in ExplosionField.onDraw.
    setFloatValues(new float[]{0.0F, 1.4F});
    setInterpolator(interpolator);
    setDuration(defaultDuration);
  }

  @Override
  public final void start() {
    super.start();
    // Invalidates the bounds so the first frame is drawn.
    this.view.invalidate(this.bounds);
  }

  final class Particle {
    float alpha;
    float arcCurve;
    float arcPeak;
    float bottom;
    int color;
    float endDelay;
    float radius;
    float startDelay;
    float startX;
    float startY;
    float targetRadius;
    float top;
    float x;
    float y;

    private Particle() {
    }
  }
}

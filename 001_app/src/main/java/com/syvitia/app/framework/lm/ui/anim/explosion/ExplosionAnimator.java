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
   * The bitmap is sampled on a 15×15 grid. rect is copied, and particles start near its
   * centre.
   */
  public ExplosionAnimator(View view, Bitmap bitmap, Rect rect, int paramInt) {
    this.mPaint = new Paint();
    this.bounds = new Rect(rect);
    // 225 = ROW_COUNT × COL_COUNT. Each particle is stored at row * 15 + col.
    this.particles = new Particle[225];
    Random random = new Random(System.currentTimeMillis());
    // Cells are 1/17 of the bitmap, and samples run from cell 1 to 15, so both edges are skipped.
    // For example, width 170 gives cellWidth = 10 and x from 10 to 150. Below 17px, cellWidth = 0
    // and every sample comes from column 0.
    int cellWidth = bitmap.getWidth() / (2 + COL_COUNT);
    int cellHeight = bitmap.getHeight() / (2 + ROW_COUNT);
    for (int row = 0; row < ROW_COUNT; ++row) {
      for (int col = 0; col < COL_COUNT; ++col) {
        int pixel = bitmap.getPixel((1 + col) * cellWidth, (1 + row) * cellHeight);
        Particle particle = new Particle();
        particle.color = pixel;
        particle.radius = startRadius;
        // About 20% of particles grow to a size between startRadius and maxRadius. The rest shrink
        // to a size between minRadius and startRadius.
        if (random.nextFloat() < 0.2F) {
          particle.targetRadius = (startRadius + (maxRadius - startRadius) * random.nextFloat());
        } else {
          particle.targetRadius = (minRadius + (startRadius - minRadius) * random.nextFloat());
        }
        float roll = random.nextFloat();
        // Arc height is 20–38% of the bounds height. About 80% of particles get up to 20% more.
        particle.top = (this.bounds.height() * (0.2F + 0.18F * random.nextFloat()));
        particle.top = roll < 0.2F ? particle.top : particle.top + particle.top * 0.2F * random.nextFloat();
        // Horizontal travel is within ±0.9 × the bounds height. It is scaled to 1, 0.6 or 0.3 by
        // the same roll group.
        float travel = (random.nextFloat() - 0.5F) * this.bounds.height() * 1.8F;
        if (roll < 0.2F)
          particle.bottom = travel;
        else if (roll < 0.8F)
          particle.bottom = travel * 0.6F;
        else
          particle.bottom = travel * 0.3F;
        // With these two terms the arc peaks at height top when the displacement reaches half of
        // bottom.
        particle.arcPeak = (4.0F * particle.top / particle.bottom);
        particle.arcCurve = (-particle.arcPeak / particle.bottom);
        particle.startX = (spread * (random.nextFloat() - 0.5F) + this.bounds.centerX());
        particle.x = particle.startX;
        particle.startY = (spread * (random.nextFloat() - 0.5F) + this.bounds.centerY());
        particle.y = particle.startY;
        // startDelay is at most 0.14 and endDelay at most 0.4, so every particle is active for at
        // least 0.46 of the progress.
        particle.startDelay = (0.14F * random.nextFloat());
        particle.endDelay = (0.4F * random.nextFloat());
        particle.alpha = 1.0F;
        this.particles[(row * 15 + col)] = particle;
      }
    }

    this.view = view;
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

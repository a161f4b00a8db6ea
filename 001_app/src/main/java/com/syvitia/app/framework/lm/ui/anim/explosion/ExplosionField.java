package com.syvitia.app.framework.lm.ui.anim.explosion;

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

import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExplosionField extends View {
  private static final Canvas captureCanvas = new Canvas();
  public List<ExplosionAnimator> explosions = new ArrayList();

  public int[] padding = new int[2];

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
    // Both padding entries are set to the same 32dp value.
    Arrays.fill(this.padding, ScreenUtil.dpToPx(32.0F));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (ExplosionAnimator animator : this.explosions) {
      if (animator.isStarted()) {
        for (ExplosionAnimator.Particle particle : animator.particles) {
          // The animated value runs from 0 to 1.4, so dividing by 1.4 gives overall progress 0..1.
          // For example, 0.7 becomes 0.5.
          float progress = ((Float) animator.getAnimatedValue()).floatValue() / 1.4F;
          // A particle is hidden before its startDelay and after 1 - endDelay. Outside that window
          // it is not moved.
          if ((progress < particle.startDelay) || (progress > 1.0F - particle.endDelay)) {
            particle.alpha = 0.0F;
          } else {
            float fade = 0.0F;
            // Progress within the particle's own window, 0..1. For example, startDelay 0.1,
            // endDelay 0.2 and progress 0.45 give 0.35 / 0.7 = 0.5.
            float particleProgress = (progress - particle.startDelay) / (1.0F - particle.startDelay - particle.endDelay);
            float scaledProgress = 1.4F * particleProgress;
            // fade out during the last 30% of the particle's lifetime
            if (particleProgress >= 0.7F) {
              // For example, particleProgress = 0.85 gives fade = 0.5, so alpha is 0.5.
              fade = (particleProgress - 0.7F) / 0.3F;
            }
            particle.alpha = (1.0F - fade);
            // particleProgress is reused here as the horizontal displacement, which reaches 1.4 ×
            // bottom at the end.
            particleProgress = particle.bottom * scaledProgress;
            particle.x = (particle.startX + particleProgress);
            // The vertical offset is a parabola in the displacement: zero at the start, rising by
            // top at half of bottom, and back to zero at bottom.
            particle.y = (float) (particle.startY - particle.arcCurve * Math.pow(particleProgress, 2.0D)) - particleProgress * particle.arcPeak;
            // The radius moves from startRadius toward targetRadius and overshoots to 1.4 times
            // the difference at the end.
            particle.radius = (ExplosionAnimator.startRadius + (particle.targetRadius - ExplosionAnimator.startRadius) * scaledProgress);
          }
          if (particle.alpha > 0.0F) {
            animator.mPaint.setColor(particle.color);
            animator.mPaint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
            canvas.drawCircle(particle.x, particle.y, particle.radius, animator.mPaint);
          }
        }

        // Requests another frame from the animator's view for as long as this animation is
        // started.
        animator.view.invalidate();
      }
    }
  }

  /**
   * An ImageView holding a BitmapDrawable returns that drawable's own bitmap, not a capture. Any
   * other view is drawn into a new ARGB_8888 bitmap of its current size. Returns null if
   * allocation keeps failing.
   */
  public static Bitmap captureView(View view) {
    if ((view instanceof ImageView)) {
      Drawable drawable = ((ImageView) view).getDrawable();
      if ((drawable != null) && ((drawable instanceof BitmapDrawable))) {
        return ((BitmapDrawable) drawable).getBitmap();
      }
    }

    // Focus is cleared so the capture is drawn in the unfocused state.
    view.clearFocus();
    Bitmap bitmap = createBitmapSafely(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888, 1);
    if (bitmap != null) {
      // captureCanvas is static and shared, so the lock stops concurrent captures swapping its
      // bitmap. The bitmap is detached again afterwards.
      synchronized (captureCanvas) {
        captureCanvas.setBitmap(bitmap);
        view.draw(captureCanvas);
        captureCanvas.setBitmap(null);
      }
    }

    return bitmap;
  }

  /**
   * Makes retryCount + 1 attempts, calling System.gc() between them; with 1 there are two tries.
   * Only OutOfMemoryError is retried, and other exceptions propagate.
   */
  private static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config, int retryCount) {
    while (true) {
      try {
        return Bitmap.createBitmap(width, height, config);
      } catch (OutOfMemoryError e) {
        e.printStackTrace();
        if (retryCount > 0) {
          System.gc();
          retryCount--;
          continue;
        }
      }

      return null;
    }
  }

  /**
   * 该视图添加到容器
   *
   * @param viewGroup 目标容器
   * @return 当前视图
   */
  public static ExplosionField attachTo(ViewGroup viewGroup) {

    // The one-argument constructor is private, so this is the code path for creating a field. It
    // covers the whole container.
    ExplosionField explosionField = new ExplosionField(viewGroup.getContext());
    viewGroup.addView(explosionField, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return explosionField;
  }

}

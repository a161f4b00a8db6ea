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

  public ExplosionField(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    init();
  }

  public ExplosionField(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
    init();
  }

  private void init() {
    // Both padding entries are set to the same 32dp value.
    Arrays.fill(this.padding, ScreenUtil.dpToPx(32.0F));
  }

  @Override
  protected void onDraw(Canvas paramCanvas) {
    super.onDraw(paramCanvas);
    for (ExplosionAnimator localExplosionAnimator : this.explosions) {
      if (localExplosionAnimator.isStarted()) {
        for (ExplosionAnimator.Particle localParticle : localExplosionAnimator.particles) {
          // The animated value runs from 0 to 1.4, so dividing by 1.4 gives overall progress 0..1.
          // For example, 0.7 becomes 0.5.
          float f1 = ((Float) localExplosionAnimator.getAnimatedValue()).floatValue() / 1.4F;
          // A particle is hidden before its startDelay and after 1 - endDelay. Outside that window
          // it is not moved.
          if ((f1 < localParticle.startDelay) || (f1 > 1.0F - localParticle.endDelay)) {
            localParticle.alpha = 0.0F;
          } else {
            float f2 = 0.0F;
            // Progress within the particle's own window, 0..1. For example, startDelay 0.1,
            // endDelay 0.2 and f1 0.45 give 0.35 / 0.7 = 0.5.
            float f4 = (f1 - localParticle.startDelay) / (1.0F - localParticle.startDelay - localParticle.endDelay);
            float f3 = 1.4F * f4;
            // fade out during the last 30% of the particle's lifetime
            if (f4 >= 0.7F) {
              // For example, f4 = 0.85 gives f2 = 0.5, so alpha is 0.5.
              f2 = (f4 - 0.7F) / 0.3F;
            }
            localParticle.alpha = (1.0F - f2);
            // f4 is reused here as the horizontal displacement, which reaches 1.4 × bottom at the
            // end.
            f4 = localParticle.bottom * f3;
            localParticle.x = (localParticle.startX + f4);
            // The vertical offset is a parabola in the displacement: zero at the start, rising by
            // top at half of bottom, and back to zero at bottom.
            localParticle.y = (float) (localParticle.startY - localParticle.arcCurve * Math.pow(f4, 2.0D)) - f4 * localParticle.arcPeak;
            // The radius moves from startRadius toward targetRadius and overshoots to 1.4 times
            // the difference at the end.
            localParticle.radius = (ExplosionAnimator.startRadius + (localParticle.targetRadius - ExplosionAnimator.startRadius) * f3);
          }
          if (localParticle.alpha > 0.0F) {
            localExplosionAnimator.mPaint.setColor(localParticle.color);
            localExplosionAnimator.mPaint.setAlpha((int) (Color.alpha(localParticle.color) * localParticle.alpha));
            paramCanvas.drawCircle(localParticle.x, localParticle.y, localParticle.radius, localExplosionAnimator.mPaint);
          }
        }

        // Requests another frame from the animator's view for as long as this animation is
        // started.
        localExplosionAnimator.view.invalidate();
      }
    }
  }

  /**
   * An ImageView holding a BitmapDrawable returns that drawable's own bitmap, not a capture. Any
   * other view is drawn into a new ARGB_8888 bitmap of its current size. Returns null if
   * allocation keeps failing.
   */
  public static Bitmap captureView(View paramView) {
    if ((paramView instanceof ImageView)) {
      Drawable localDrawable = ((ImageView) paramView).getDrawable();
      if ((localDrawable != null) && ((localDrawable instanceof BitmapDrawable))) {
        return ((BitmapDrawable) localDrawable).getBitmap();
      }
    }

    // Focus is cleared so the capture is drawn in the unfocused state.
    paramView.clearFocus();
    Bitmap localBitmap = createBitmapSafely(paramView.getWidth(), paramView.getHeight(), Bitmap.Config.ARGB_8888, 1);
    if (localBitmap != null) {
      // captureCanvas is static and shared, so the lock stops concurrent captures swapping its
      // bitmap. The bitmap is detached again afterwards.
      synchronized (captureCanvas) {
        captureCanvas.setBitmap(localBitmap);
        paramView.draw(captureCanvas);
        captureCanvas.setBitmap(null);
      }
    }

    return localBitmap;
  }

  /**
   * Makes paramInt3 + 1 attempts, calling System.gc() between them; with 1 there are two tries.
   * Only OutOfMemoryError is retried, and other exceptions propagate.
   */
  private static Bitmap createBitmapSafely(int paramInt1, int paramInt2, Bitmap.Config paramConfig, int paramInt3) {
    while (true) {
      try {
        return Bitmap.createBitmap(paramInt1, paramInt2, paramConfig);
      } catch (OutOfMemoryError localOutOfMemoryError) {
        localOutOfMemoryError.printStackTrace();
        if (paramInt3 > 0) {
          System.gc();
          paramInt3--;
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

    // The one-argument constructor is private, so this is the code path for creating a field. -1
    // is MATCH_PARENT, so it covers the whole container.
    ExplosionField localExplosionField = new ExplosionField(viewGroup.getContext());
    viewGroup.addView(localExplosionField, new ViewGroup.LayoutParams(-1, -1));
    return localExplosionField;
  }

}

/*
 * Draws a stream of small images that float upward along random curved paths and fade out. Each
 * addLikeView call adds one pending item, and a main-thread runnable emits the items one at a time
 * at the per-SDK delay. Each emission starts a CurveAnimator whose target is an image index and
 * whose animated value is the current position. Every animator frame calls invalidateSelf, and
 * draw paints each active item at its point. Ended animators leave the active list, and stop
 * clears everything at once.
 */
package com.syvitia.app.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlowAnimDrawable extends Drawable implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener{

    private Context mContext;

    private List<Drawable> drawables;

    private List<CurveAnimator> activeAnimators = new ArrayList<>();

    private int maxItemWidth;
    private int maxItemHeight;

    private int boundsWidth;
    private int boundsHeight;

    private Random mRandom;

    /**
     * Number of items still to emit; addLikeView increments it and each emission decrements it, so
     * taps that arrive during a burst extend that burst.
     */
    private long iCount;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * True while an emission is scheduled, which stops a second addLikeView from posting a
     * parallel chain.
     */
    private boolean running;

    /**
     * Milliseconds between emissions, chosen by SDK level; -1 disables emission.
     */
    private int delay;

    private Runnable emitRunnable = new Runnable() {
        @Override
        public void run() {
            // mRandom is only created when setParams got at least one id, and the size check below
            // keeps it from being used otherwise.
            if (drawables != null) {
                int size = drawables.size();
                if (size > 0) {
                    int index = mRandom.nextInt(size);
                    startAnimation(index);
                    iCount --;
                    // The chain ends when the count reaches zero. For example, two taps give
                    // iCount 2, so the first run posts again and the second run sets running to
                    // false.
                    if (iCount != 0) {
                        mHandler.removeCallbacks(emitRunnable);
                        mHandler.postDelayed(emitRunnable, delay);
                    } else {
                        running = false;
                    }
                }
            }
        }
    };

    public FlowAnimDrawable(Context context) {
        mContext = context;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            delay = -1;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            delay = 1000;
        } else {
            delay = 150;
        }
    }

    public void setParams(int... resIds) {
        drawables = new ArrayList<>();
        if (resIds != null && resIds.length > 0) {
            for (int resId : resIds) {
                Drawable drawable = generateDrawable(resId);
                drawables.add(drawable);
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                // Each drawable is bounded at the origin with its own size, so draw only has to
                // translate the canvas to place it.
                drawable.setBounds(0, 0, width, height);

                if (maxItemWidth < width) {
                    maxItemWidth = width;
                }
                if (maxItemHeight < height) {
                    maxItemHeight = height;
                }
            }
            mRandom = new Random();
        }
    }

    private Drawable generateDrawable(int resId) {
        return ContextCompat.getDrawable(mContext, resId).mutate();
    }

    public void addLikeView() {
        iCount ++ ;
        // Below JELLY_BEAN_MR2 delay is -1, so taps only raise the count and the runnable is never
        // posted.
        if (!running && delay != -1) {
            running = true;
            mHandler.removeCallbacks(emitRunnable);
            mHandler.postDelayed(emitRunnable, 150);
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        boundsWidth = right - left;
        boundsHeight = bottom - top;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawables != null) {
            int size = drawables.size();
            for(CurveAnimator a : activeAnimators) {
                Object o = a.target;
                if (o instanceof Integer) {
                    int index = (int) o;
                    // The range check also skips ended animators, whose target is -1, and indices
                    // beyond a shorter list set by a later setParams.
                    if (index >= 0 && index < size) {
                        PointF pointF = (PointF) a.getAnimatedValue();
                        Drawable d = drawables.get(index);
                        // Alpha falls linearly with progress: at fraction 0.5 it is (1 - 0.5) *
                        // 255 = 127.5, truncated to 127.
                        d.setAlpha((int) ((1-a.getAnimatedFraction())*255));
                        canvas.save();
                        canvas.translate(pointF.x, pointF.y);
                        d.draw(canvas);
                        canvas.restore();
                    }
                }
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void stop() {
        mHandler.removeCallbacks(emitRunnable);
        running = false;
        try {
            // Iterates over a copy because end() fires onAnimationEnd, which removes the animator
            // from activeAnimators during the loop.
            for(CurveAnimator curveAnimator : new ArrayList<>(activeAnimators)) {
                curveAnimator.end();
            }
        } catch (Throwable e) {
        }
        activeAnimators.clear();
    }

    private void startAnimation(int index) {
         CurveAnimator curveAnimator  = generateCurveAnimation();
        curveAnimator.setTarget(index);
        curveAnimator.addListener((Animator.AnimatorListener)this);
        curveAnimator.start();
        activeAnimators.add(curveAnimator);
    }

    /**
     * For bounds 300x600 and a largest item of 60x80, the path starts at ((300 - 60) / 2, 600 - 80
     * * 1.2) = (120, 504) and ends at (150, 0), the top center; the random control point bends the
     * path sideways.
     */
    private CurveAnimator generateCurveAnimation() {
        //random control line
        CurveAnimator animator = CurveAnimator.create(new BezierEvaluator(generateCTRLPointF(1), generateCTRLPointF(2)),
                new PointF((boundsWidth - maxItemWidth) / 2, boundsHeight-maxItemHeight*1.2f),
                new PointF(boundsWidth / 2, 0));
        animator.setDuration(1500);
        animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)this);
        return animator;
    }

    private PointF generateCTRLPointF(int type) {
        PointF pointF = new PointF();
        // x lies 0 to 99 pixels left of center and y anywhere in [0, boundsHeight); a zero or
        // negative height gives y 0, because nextInt needs a positive bound.
        pointF.x = boundsWidth / 2 - mRandom.nextInt(100);
        pointF.y = boundsHeight <= 0 ? 0 : mRandom.nextInt(boundsHeight);
        return pointF;
    }

    private final class BezierEvaluator implements TypeEvaluator {
        private PointF controlPoint;

        public BezierEvaluator(PointF controlPoint, PointF toPoint) {
            this.controlPoint = controlPoint;
        }

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            PointF from = (PointF) startValue;
            PointF to = (PointF) endValue;
            // Quadratic Bezier B(f) = (1-f)^2 * from + 2f(1-f) * control + f^2 * to; at f = 0.5
            // the weights are 0.25, 0.5 and 0.25.
            float t = 1 - fraction;
            PointF point = new PointF();
            point.x = (float) Math.pow(t, 2) * from.x + 2 * fraction * t * controlPoint.x + (float) Math.pow(fraction, 2) * to.x;
            point.y = (float) Math.pow(t, 2) * from.y + 2 * fraction * t * controlPoint.y + (float) Math.pow(fraction, 2) * to.y;
            return point;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (animator != null) {
            animator.setTarget(-1);
            activeAnimators.remove(animator);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    private static final class CurveAnimator extends ValueAnimator {
        /**
         * Holds the drawable index as an Integer; setTarget is overridden only to store it here.
         */
        Object target;

        @Override
        public final void setTarget(Object target) {
            this.target = target;
        }

        public static CurveAnimator create(TypeEvaluator evaluator, Object... values) {
            CurveAnimator anim = new CurveAnimator();
            anim.setObjectValues(values);
            anim.setEvaluator(evaluator);
            return anim;
        }
    }
}

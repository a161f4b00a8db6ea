/*
 * Loops a two-image card flip on a container. Each cycle turns one image out from 0 to 90 degrees,
 * swaps in the other image from -90 to 0, then waits delayTime before the next turn. flipImage,
 * FlipAnimationListener and ShowBackRunnable pass control to each other through posted runnables,
 * and flipPending tells the listener which half just ended. startFlip begins once the container
 * has a size, retrying every 10 ms until then. cancel stops the loop by setting cancelled and
 * removing the queued runnables.
 */
package app.chat.forward;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import app.ui.widget.Flip3DAnimation;

public class ViewFlipAnimator {
    public ImageView frontImage = null;
    public ImageView backImage = null;
    public ImageView currentImage = null;

    public View container = null;
    public ShowBackRunnable showBackRunnable;
    public Runnable flipRunnable;
    public Runnable retryRunnable;
    /**
     * Length of each half-turn in milliseconds, so one full swap takes 1000 ms plus delayTime.
     */
    public int mDuration = 500;

    /**
     * Rotation centre, set by tryStartFlip to half the container's size. A 201 by 100 container
     * gives 100.0 and 50.0, because the halving is integer division.
     */
    public float pivotX = 0.0F;
    public float pivotY = 0.0F;

    public float depth = 0.0F;
    /**
     * mIndex parity picks the image turned out and flipCount parity the image turned in. Both
     * reset to 0 on each successful start.
     */
    public int flipCount = 0;
    public int mIndex = 0;
    public int  delayTime;

    /**
     * flipPending is false after a turn-out, so the listener posts the turn-in. It is true after a
     * turn-in, so the listener schedules the next turn-out. cancelled makes the listener and the
     * retry stop.
     */
    public boolean flipPending;
    public boolean cancelled;

    public ViewFlipAnimator(ImageView frontImage, ImageView backImage, View container) {
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.container = container;
    }

    public static boolean isCancelled(ViewFlipAnimator flipper) {
        return flipper.cancelled;
    }

    public static boolean tryStartFlipStatic(ViewFlipAnimator flipper) {
        return flipper.tryStartFlip();
    }

    public final void applyFlipAnimation(View container, float fromDegrees, float toDegrees) {
        float centerX = this.pivotX;
        float centerY = this.pivotY;
        Flip3DAnimation animation = new Flip3DAnimation(fromDegrees, toDegrees, centerX, centerY, this.depth, true);
        animation.setDuration(this.mDuration);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new FlipAnimationListener());
        container.startAnimation(animation);
    }

    public void flipImage() {
        // Runs at loop start and at each delayed step. mIndex 1 turns out frontImage, 2 turns out
        // backImage, and so on alternately.
        this.cancelled = false;
        this.flipPending = false;

        this.frontImage.setVisibility(View.GONE);
        this.backImage.setVisibility(View.GONE);

        this.mIndex ++;

        if (mIndex % 2 == 0) {
            this.currentImage = this.backImage;
        } else {
            this.currentImage = this.frontImage;
        }

        this.currentImage.setVisibility(View.VISIBLE);
        this.currentImage.requestFocus();

        applyFlipAnimation(this.currentImage, 0.0F, 90.0F);
    }

    public final boolean tryStartFlip() {
        pivotX = this.container.getWidth() / 2;
        pivotY = this.container.getHeight() / 2;

        // A zero half-size means the container is not laid out yet, so the start is retried in 10
        // ms instead of animating around a zero pivot.
        if ((pivotX == 0.0F) || (pivotY == 0.0F)) {
            this.container.postDelayed(this.retryRunnable, 10L);
            return false;
        }

        this.mIndex = 0;
        this.flipCount = 0;
        flipImage();

        return true;
    }

    public void startFlip(int time) {
        this.delayTime = time;
        this.cancelled = false;
        this.flipPending = false;

        // Any retry still queued is removed before a new one is made, so only one retry chain
        // runs.
        if (this.retryRunnable != null) {
            this.container.removeCallbacks(this.retryRunnable);
        }
        this.retryRunnable = new FlipRetryRunnable(this);
        tryStartFlip();
    }

    public void startFlipNow() {
        startFlip(0);
    }

    public void cancel() {
        if (this.currentImage != null) {
            this.currentImage.clearAnimation();
        }

        // With cancelled set, a later animation end or a queued retry returns early. The removals
        // also drop whichever step is already queued.
        this.cancelled = true;

        if (this.showBackRunnable != null) {
            this.container.removeCallbacks(this.showBackRunnable);
        }

        if (this.flipRunnable != null) {
            this.container.removeCallbacks(this.flipRunnable);
        }

        if (this.retryRunnable != null) {
            this.container.removeCallbacks(this.retryRunnable);
        }
    }

    final class FlipAnimationListener implements Animation.AnimationListener {
        public FlipAnimationListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (ViewFlipAnimator.this.cancelled) {
                return;
            }

            // On the first cycle, flipImage turned out frontImage with flipPending false, so
            // ShowBackRunnable is posted at once. After it turns backImage in, flipPending is true
            // and the next flipImage waits delayTime.
            if (!ViewFlipAnimator.this.flipPending) {
                ViewFlipAnimator.this.showBackRunnable = new ViewFlipAnimator.ShowBackRunnable();
                ViewFlipAnimator.this.container.post(ViewFlipAnimator.this.showBackRunnable);
            } else {
                ViewFlipAnimator.this.flipRunnable = new FlipDelayedRunnable(ViewFlipAnimator.this);
                ViewFlipAnimator.this.container.postDelayed(ViewFlipAnimator.this.flipRunnable, ViewFlipAnimator.this.delayTime);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
    private final class ShowBackRunnable implements Runnable {
        public ShowBackRunnable() {
        }

        @Override
        public void run() {
            frontImage.setVisibility(View.GONE);
            backImage.setVisibility(View.GONE);

            // flipCount 1 shows backImage and 2 shows frontImage, so each turn-in shows the image
            // opposite the one just turned out.
            ViewFlipAnimator.this.flipPending = true;
            ViewFlipAnimator.this.flipCount = (flipCount + 1);

            if (ViewFlipAnimator.this.flipCount % 2 == 0) {
                ViewFlipAnimator.this.currentImage = ViewFlipAnimator.this.frontImage;
            } else {
                ViewFlipAnimator.this.currentImage = ViewFlipAnimator.this.backImage;
            }
            ViewFlipAnimator.this.currentImage.setVisibility(View.VISIBLE);
            ViewFlipAnimator.this.currentImage.requestFocus();

            float centerX = ViewFlipAnimator.this.pivotX;
            float centerY = ViewFlipAnimator.this.pivotY;
            // Unlike applyFlipAnimation, the last flag is false, and a DecelerateInterpolator
            // replaces the accelerating one for the turn-in.
            Flip3DAnimation animation = new Flip3DAnimation(-90.0F, 0.0F, centerX, centerY, ViewFlipAnimator.this.depth, false);

            animation.setDuration(ViewFlipAnimator.this.mDuration);
            animation.setFillAfter(true);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setAnimationListener(new FlipAnimationListener());

            ViewFlipAnimator.this.currentImage.startAnimation(animation);
        }
    }
}

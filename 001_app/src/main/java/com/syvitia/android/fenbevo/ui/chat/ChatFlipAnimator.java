/*
 * Flips between two image views in a repeating two-stage 3D card turn around the container's
 * centre. tryStartFlip waits until the container has a size, takes its centre as the pivot and
 * resets the counters. startFlip then turns the current face from 0 to 90 degrees, and
 * FlipAnimationListener posts FlipBackRunnable, which turns the other face in from -90 to 0. When
 * that second half ends, the listener schedules startFlip again after delayMillis, so the loop
 * runs until stop sets stopped and removes the pending runnables. The stopped and flipped flags
 * are shared by the listener and the runnables and decide which step runs next.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.widget.Rotate3DAnimation;

public final class ChatFlipAnimator {
    ImageView frontView = null;
    ImageView backView = null;
    ImageView currentView = null;
    View container = null;
    /**
     * Length in milliseconds of each half-turn, so one full flip takes twice this.
     */
    int mDuration = 500; // 动画持续时间
    /**
     * Pause between the end of one full flip and the start of the next; set by flipWithDelay.
     */
    int delayMillis; // 等待后续动画的时间
    float pivotX = 0f;
    float pivotY = 0f;
    private float pivotZ = 0f;
    int flipCount = 0; // 当前翻转次数
    boolean stopped; // 标志动画是否已经停止
    /**
     * False during the outward half-turn and true during the inward one; the listener reads it to
     * choose between posting the second half and scheduling the next cycle.
     */
    boolean flipped; // [后半]
    private int mIndex = 0; // 标识当前播放过动画几次
    Runnable delayedFlipTask;
    FlipBackRunnable flipBackTask;
    private Runnable checkSizeTask;

    public ChatFlipAnimator(ImageView first, ImageView second, View container) {
        this.frontView = first;
        this.backView = second;
        this.container = container;
    }

    public final void startFlip() {
        stopped = false;
        flipped = false;

        frontView.setVisibility(View.GONE);
        backView.setVisibility(View.GONE);

        // Odd counts show frontView and even counts show backView, so after tryStartFlip resets
        // mIndex to 0 the first turn starts from the front and later cycles alternate faces.
        mIndex++;
        // 选择当前要播放的内容区
        if (mIndex % 2 == 0) {
            currentView = backView;
        } else {
            currentView = frontView;
        }
        currentView.setVisibility(View.VISIBLE);
        currentView.requestFocus();
        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        Rotate3DAnimation rotation = new Rotate3DAnimation(0, 90.0f, pivotX, pivotY, pivotZ, true);
        rotation.setDuration(mDuration);
        // Keeping the end state holds the view edge-on at 90 degrees until FlipBackRunnable hides
        // it and swaps in the other face.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new FlipAnimationListener());

        currentView.startAnimation(rotation);
    }

    public final void flipWithDelay(int delayMillis) {
        this.delayMillis = delayMillis;
        stopped = false;
        flipped = false;
        if (checkSizeTask != null) {
            container.removeCallbacks(checkSizeTask);
        }
        // Assigned before tryStartFlip because that call may post this runnable to retry; an
        // earlier retry is removed first so only one polling chain runs.
        checkSizeTask = new Runnable() {
            @Override
            public final void run() {
                if (!stopped) {
                    tryStartFlip();
                }
            }
        };
        tryStartFlip();
    }

    final boolean tryStartFlip() {
        // 计算旋转的中心点
        pivotX = container.getWidth() / 2;
        pivotY = container.getHeight() / 2;
        // A zero dimension means the container has not been laid out yet, so the check repeats
        // every 10 ms until it has a size or stop is called.
        if (pivotX == 0 || pivotY == 0) {
            container.postDelayed(checkSizeTask, 10);
        } else {
            mIndex = 0;
            flipCount = 0;
            startFlip();
            return true;
        }

        return false;
    }

    private final class FlipAnimationListener implements Animation.AnimationListener {
        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationEnd(Animation animation) { // 当前动画结束
            if (!stopped) {
                if (!flipped) {// 切换正反面，播放逆向动画
                    // Posting queues the face swap to run after this animation callback returns.
                    flipBackTask = new FlipBackRunnable();
                    container.post(flipBackTask);
                } else {
                    delayedFlipTask = new Runnable() {
                        @Override
                        public final void run() {
                            startFlip();
                        }
                    };
                    container.postDelayed(delayedFlipTask, delayMillis);
                }
            }
        }
    }

    private final class FlipBackRunnable implements Runnable {
        @Override
        public final void run() {
            frontView.setVisibility(View.GONE);
            backView.setVisibility(View.GONE);
            flipped = true;
            // flipCount stays in step with mIndex: in the first cycle mIndex 1 turns frontView out
            // and flipCount 1 turns backView in; in the second, mIndex 2 turns backView out and
            // flipCount 2 turns frontView in.
            flipCount++;
            // 选择当前要播放的内容区
            if (flipCount % 2 == 0) {
                currentView = frontView;
            } else {
                currentView = backView;
            }
            currentView.setVisibility(View.VISIBLE);
            currentView.requestFocus();
            Rotate3DAnimation rotation = new Rotate3DAnimation(-90.0f, 0, pivotX, pivotY, pivotZ, false);
            rotation.setDuration(mDuration);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());
            rotation.setAnimationListener(new FlipAnimationListener());
            currentView.startAnimation(rotation);
        }
    }

    /**
     * Cancels the loop at any stage: the running turn is cleared, the flag stops the listener and
     * the size check from continuing, and the queued steps are removed from the container.
     */
    public final void stop() {
        if (null != currentView) {
            currentView.clearAnimation();
        }
        stopped = true;
        if (flipBackTask != null) {
            container.removeCallbacks(flipBackTask);
        }
        if (delayedFlipTask != null) {
            container.removeCallbacks(delayedFlipTask);
        }
        if (checkSizeTask != null) {
            container.removeCallbacks(checkSizeTask);
        }
    }
}

/*
 * A TextView that animates its text counting up from zero to an end value over duration
 * milliseconds, using a ValueAnimator. setIntEndValue selects whole-number display; otherwise each
 * frame is shown through the "##0.00" formatter. The animationState field keeps a second start
 * call from launching another animation while one is running.
 */
package com.syvitia.app.framework.lm.ui.widget.riseNumber;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;

/**
 * 描述:数字增长文本框
 *
 */
public class RiseNumberTextView extends TextView {

    /**
     * Holds 1 while an animation runs and 0 otherwise; start sets it, and the update listener
     * clears it on the last frame.
     */
    int animationState = 0;
    public float value;
    public long duration = 1500L;
    private float endValue;
    /**
     * 1 selects the integer animator in start; any other value, including the default 2, selects
     * the float animator.
     */
    private int animationType = 2;
    OnEndListener endListener = null;

    public RiseNumberTextView(Context context) {
        super(context);
    }
    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Always shows two decimals with at least one integer digit and no grouping; for example,
     * 1234.5 becomes "1234.50" and 0.5 becomes "0.50".
     */
    DecimalFormat formatter = new DecimalFormat("##0.00");

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        formatter = new DecimalFormat("##0.00");
    }
    /**
     * 开始运行动画
     */
    public final void start() {
        if ( (this.animationState == 1) ) {
            return;
        }
        this.animationState = 1;
        if(1 == animationType) {
            // Example: setIntEndValue(250) animates the integers 0 to 250, and each frame's
            // Integer is shown as plain text.
            ValueAnimator testAnimation = ValueAnimator.ofInt(0, (int) endValue);
            testAnimation.setDuration(this.duration);
            testAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    setText(animation.getAnimatedValue().toString());
                    // The fraction reaches 1.0 on the final frame, which lets start run again.
                    if(animation.getAnimatedFraction() >= 1.0F) {
                        RiseNumberTextView.this.animationState = 0;
                    }
                }
            });
            testAnimation.start();
        }else {
            ValueAnimator testAnimation = ValueAnimator.ofFloat(0.0f, endValue);
            testAnimation.setDuration(this.duration);
            testAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    // The animated Float is turned into a string and parsed back to a float before
                    // formatting.
                    setText(formatter.format(Float.parseFloat(animation.getAnimatedValue().toString())));
                    if(animation.getAnimatedFraction() >= 1.0F) {
                        RiseNumberTextView.this.animationState = 0;
                    }
                }
            });
            testAnimation.start();
        }
    }
    /**
     * 动画结束监听器
     *
     */
    public interface OnEndListener {
    }

    /**
     * 设置动画结束监听器
     */
    public void setOnEnd(OnEndListener listener) {
        endListener = listener;
    }
    public final RiseNumberTextView setIntEndValue(int endValue) {
        this.endValue = endValue;
        this.animationType = 1;
        return this;
    }

    static final int[] sizeTable = new int[]{9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};
}

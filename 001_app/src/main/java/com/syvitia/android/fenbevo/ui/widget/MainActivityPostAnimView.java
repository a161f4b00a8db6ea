/*
 * Two-layer pulse: each image fades from 0 to 1 and back to 0 while scaling from 1 to 2 over 3000
 * ms. startAnimation starts the outer image and posts InAnimationRunnable, which is given this
 * view, 1000 ms later; triggerInAnimation is the static route into the inner animation. An
 * ExAnimationListener is attached to the outer animator only. cancelAnimations stops whichever
 * animators have been built.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

public class MainActivityPostAnimView extends RelativeLayout {

    public GlideImageView exImageView;
    public GlideImageView inImageView;

    public ObjectAnimator exAnimator;
    public ObjectAnimator inAnimator;

    public MainActivityPostAnimView(Context context) {
        super(context);
        init();
    }

    public MainActivityPostAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainActivityPostAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MainActivityPostAnimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public static void triggerInAnimation(MainActivityPostAnimView view) {
        view.startInAnimation();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_main_activity_post_anim, this);

        exImageView = (GlideImageView) findViewById(R.id.iv_anim_ex);
        inImageView = (GlideImageView) findViewById(R.id.iv_anim_in);
    }

    public final void startExAnimation() {
        // Three alpha values give evenly spaced keyframes, so the peak comes halfway through. With
        // the default accelerate-decelerate interpolator, at 1500 ms alpha is 1.0 and scale is
        // 1.5.
        PropertyValuesHolder propertyValuesHolderAlpha = PropertyValuesHolder.ofFloat(
                "alpha", 0.0f, 1.0f, 0.0f);
        PropertyValuesHolder propertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 2f);
        PropertyValuesHolder propertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 2f);

        // Each call builds a new animator and stores it in the field that cancelAnimations reads.
        exAnimator = ObjectAnimator.ofPropertyValuesHolder(
                exImageView,
                propertyValuesHolderAlpha,
                propertyValuesHolderScaleX,
                propertyValuesHolderScaleY
        );
        exAnimator.setDuration(3000);
        exAnimator.addListener(new ExAnimationListener(this));
        exAnimator.start();
    }

    public final void startInAnimation() {
        PropertyValuesHolder propertyValuesHolderAlpha = PropertyValuesHolder.ofFloat(
                "alpha", 0.0f, 1.0f, 0.0f);
        PropertyValuesHolder propertyValuesHolderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 2f);
        PropertyValuesHolder propertyValuesHolderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 2f);

        inAnimator = ObjectAnimator.ofPropertyValuesHolder(
                inImageView,
                propertyValuesHolderAlpha,
                propertyValuesHolderScaleX,
                propertyValuesHolderScaleY
        );
        inAnimator.setDuration(3000);
        inAnimator.start();
    }

    public void startAnimation() {
        // Outer runs from 0 to 3000 ms and inner from 1000 to 4000 ms, so they overlap for 2000 ms
        // and peak at 1500 ms and 2500 ms.
        startExAnimation();
        // the inner animation starts one second after the outer one
        postDelayed(new InAnimationRunnable(this), 1000);
    }

    public void cancelAnimations() {
        // The animators are null until their start method first runs, so cancelling before any
        // start does nothing.
        if (exAnimator != null) {
            exAnimator.cancel();
        }
        if (inAnimator != null) {
            inAnimator.cancel();
        }
    }

}

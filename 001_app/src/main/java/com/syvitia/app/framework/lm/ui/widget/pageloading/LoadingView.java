/*
 * Page loading indicator that plays an animation on an ImageView while visible. show makes the
 * view visible and starts a level animation built once from the image's drawable. hide makes the
 * view gone and cancels that animation, so it is ready for the next show.
 */
package com.syvitia.app.framework.lm.ui.widget.pageloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import core.res.app.IdRes;
import com.syvitia.app.framework.util.AnimationHelper;

public class LoadingView extends LinearLayout {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageView progressBar;
    public Animation mAnimation;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor the image is not looked up. progressBar then stays null and show
        // only changes visibility.
        if (isInEditMode()) {
            return;
        }
        progressBar = (ImageView) findViewById(IdRes.loading_processBar);
    }

    /**
     * 显示动画
     */
    public void show(){
        setVisibility(VISIBLE);
        if (progressBar == null) {
            return;
        }
        if (mAnimation == null) {
            // Created on the first show and reused afterwards, so it keeps the drawable the image
            // held at that moment.
            mAnimation = AnimationHelper.createLevelAnimation(progressBar.getDrawable());
        }
        // Repeated show calls do not restart a running animation; one that hide cancelled restarts.
        if (!mAnimation.hasStarted() || mAnimation.hasEnded()) {
            progressBar.startAnimation(mAnimation);
        }
    }

    /**
     * 停止动画
     */
    public void hide(){
        setVisibility(GONE);
        if (mAnimation != null) {
            mAnimation.cancel();
        }
    }
}

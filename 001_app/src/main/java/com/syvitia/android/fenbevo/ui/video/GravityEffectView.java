/*
 * Overlay that shows a screen lock or unlock icon and label, then schedules hideRunnable to run
 * 3000 ms later. Both show methods make the view visible, pick the icon and text from isLock, set
 * the icon row's rotation, and restart that timer. showStateRotated also saves the rotation that
 * later showState calls reuse. The hide runnable, the fade listener and the background click
 * listener are separate classes, each given this view. The static getters let them reach the
 * handler and the runnable.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import app.video.events.GravityEffectAnimationListener;
import app.video.events.GravityEffectClickListener;
import app.video.events.GravityEffectRunnable;

public class GravityEffectView extends LinearLayout {

    public TextView tv_title;

    public GlideImageView iconView;

    public LinearLayout lockIconLayout;

    /**
     * 显示屏幕锁定、解锁定时隐藏动画
     */
    public AlphaAnimation fadeAnimation;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * hideRunnable runs on that thread.
     */
    public Handler mHandler = new Handler();
    /**
     * Removed and reposted by each show call, so only one hide is ever pending at a time.
     */
    public Runnable hideRunnable = new GravityEffectRunnable(this);

    public int rotation;

    public GravityEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public static Runnable getHideRunnable(GravityEffectView view) {
        return view.hideRunnable;
    }

    public static Handler getHandler(GravityEffectView view) {
        return view.mHandler;
    }

    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_gravity_anim, this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        iconView = (GlideImageView) findViewById(R.id.iv_lock_icon);
        lockIconLayout = (LinearLayout) findViewById(R.id.ll_lock_icon);

        // Fades from fully opaque to fully transparent over 1000 ms.
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(1000);

        fadeAnimation.setAnimationListener(new GravityEffectAnimationListener(this));

        findViewById(R.id.ll_background).setOnClickListener(new GravityEffectClickListener(this));
    }

    public void showState(boolean isLock) {
        // Stops any fade in progress so that a view which is disappearing shows at full alpha
        // again.
        fadeAnimation.cancel();
        clearAnimation();

        setVisibility(VISIBLE);
        // Uses the angle stored by the last showStateRotated call, or 0 if that method has not
        // been called yet.
        lockIconLayout.setRotation(rotation);
        // When isLock is true the unlock icon and label are shown; otherwise the lock ones are
        // shown.
        if (isLock) {
            iconView.setImageResource(R.drawable.ic_unlock_screen);
            tv_title.setText(R.string.live_scene_txt_screeunnlock);
        } else {
            iconView.setImageResource(R.drawable.ic_lock_screen);
            tv_title.setText(R.string.live_scene_txt_screenlock);
        }

        // Removing the pending hide first means repeated calls restart the 3000 ms wait instead of
        // stacking. For example, calls at 0 ms and 2000 ms give a single hide at 5000 ms.
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 3000);
    }

    public void showStateRotated(boolean isLock, int rotationOrientation) {
        setVisibility(VISIBLE);
        // Saved so that a later plain showState keeps the same orientation.
        rotation = rotationOrientation;
        lockIconLayout.setRotation(rotationOrientation);
        if (isLock) {
            iconView.setImageResource(R.drawable.ic_unlock_screen);
            tv_title.setText(R.string.live_scene_txt_screeunnlock);
        } else {
            iconView.setImageResource(R.drawable.ic_lock_screen);
            tv_title.setText(R.string.live_scene_txt_screenlock);
        }

        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 3000);
    }

}

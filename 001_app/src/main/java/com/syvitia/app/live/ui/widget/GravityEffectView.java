/*
 * Shows a brief overlay with a lock or unlock icon and a title, then hides it. Both show methods
 * cancel any fade in progress, make the view visible, set the icon container's rotation and the
 * text, and reset a single 3000 ms timer. The timer starts a 1000 ms fade whose end sets the view
 * to GONE. Tapping the background hides the view at once and drops the pending timer.
 */
package com.syvitia.app.live.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

public class GravityEffectView extends LinearLayout {

    private LinearLayout lockIconContainer;

    private ImageView lockIcon;

    private TextView titleText;

    private Handler mHandler = new Handler();

    /**
     * Rotation from the last showLockRotated call, reused by showLockState so the icon keeps the
     * same orientation.
     */
    private int lockRotation;

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            GravityEffectView.this.startAnimation(fadeOutAnimation);
            mHandler.removeCallbacks(hideRunnable);
        }
    };

    public GravityEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_gravity_anim, this);
        titleText = (TextView)findViewById(R.id.tv_title);
        lockIcon = (ImageView)findViewById(R.id.iv_lock_icon);
        lockIconContainer = (LinearLayout)findViewById(R.id.ll_lock_icon);
        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(1000);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        findViewById(R.id.ll_background).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // All pending work is dropped so that no fade starts later on the hidden view.
                fadeOutAnimation.cancel();
                clearAnimation();
                setVisibility(GONE);
                mHandler.removeCallbacks(hideRunnable);
            }
        });
    }

    AlphaAnimation fadeOutAnimation;

    public final void showLockState(boolean portrait) {
        // Cancelling and clearing happen before setVisibility(VISIBLE), so a GONE from an old fade
        // ending is overridden by the new show.
        fadeOutAnimation.cancel();
        clearAnimation();
        setVisibility(VISIBLE);
        lockIconContainer.setRotation(lockRotation);
        // portrait true selects the unlock icon and unlock text; false selects the lock pair.
        if (portrait) {
            lockIcon.setImageResource(R.drawable.ic_unlock_screen);
            titleText.setText(R.string.live_scene_txt_screeunnlock);
        } else {
            lockIcon.setImageResource(R.drawable.ic_lock_screen);
            titleText.setText(R.string.live_scene_txt_screenlock);
        }
        mHandler.removeCallbacks(hideRunnable);
        // The 3000 ms wait plus the 1000 ms fade keep the overlay up about four seconds after the
        // last call.
        mHandler.postDelayed(hideRunnable, 3000);
    }

    public final void showLockRotated(boolean locked, int rotation) {
        fadeOutAnimation.cancel();
        clearAnimation();
        setVisibility(VISIBLE);
        lockRotation = rotation;
        lockIconContainer.setRotation(rotation);
        // As in showLockState, true selects the unlock pair; the rotation was stored just above so
        // that later showLockState calls reuse it.
        if (locked) {
            lockIcon.setImageResource(R.drawable.ic_unlock_screen);
            titleText.setText(R.string.live_scene_txt_screeunnlock);
        } else {
            lockIcon.setImageResource(R.drawable.ic_lock_screen);
            titleText.setText(R.string.live_scene_txt_screenlock);
        }
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 3000);
    }

}

/*
 * Inflates an avatar-and-title layout and runs a fixed chain of animations on it. When
 * comeEffectAnim ends, the title fades in and becomes visible. When that fade-in ends, a task is
 * posted on the view's Handler three seconds later. The task fades the whole view out and sets it
 * GONE. Nothing in this class starts comeEffectAnim, so the chain begins only when a caller starts
 * that public animation on a view. With the durations set here the view disappears about 5 seconds
 * after the entrance starts: 500 + 500 + 3000 + 1000 ms.
 */
package com.syvitia.app.live.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;

/** 守护动画
  *
  */
public class GuardEffectView extends LinearLayout {
    public AvatarImageView avatarView;
    public Animation      comeEffectAnim;
    public TextView       titleView;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so fadeOutTask runs
     * on that thread.
     */
    private Handler       mHandler      = new Handler();
    public long           startTime     = 0;

    /** 整个视图淡出 **/
    AlphaAnimation        fadeOutAnim;
    /** 标题淡入 **/
    AlphaAnimation        fadeInAnim;

    /**
     * Fades out the whole view, not just the title. Removing its own callbacks afterwards drops
     * any further copy that may still be queued.
     */
    private Runnable      fadeOutTask   = new Runnable() {
                                            @Override
                                            public final void run() {
                                                startAnimation(fadeOutAnim);
                                                mHandler.removeCallbacks(fadeOutTask);
                                            }
                                        };

    public GuardEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_daemon_anim, this);
        avatarView = (AvatarImageView) findViewById(R.id.iv_avatar_guard);

        titleView = (TextView) findViewById(R.id.tv_title);
        // The 500 ms set here overrides any duration given in the animation resource.
        comeEffectAnim = AnimationUtils.loadAnimation(getContext(), R.anim.live_come_effect_anim);
        comeEffectAnim.setDuration(500);
        comeEffectAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {

            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // The title is faded in only after the entrance finishes, so the two effects play
                // one after another.
                titleView.startAnimation(fadeInAnim);
                titleView.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {

            }
        });
        fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnim.setDuration(1000);
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // Once faded out the view stays GONE. A caller must make it visible again before
                // replaying the chain.
                setVisibility(View.GONE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });

        fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnim.setDuration(500);
        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {

            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // Removing before posting keeps at most one pending fade-out. A repeated fade-in
                // restarts the three-second countdown instead of adding a second task.
                mHandler.removeCallbacks(fadeOutTask);
                mHandler.postDelayed(fadeOutTask, 3000);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {

            }
        });
    }

}

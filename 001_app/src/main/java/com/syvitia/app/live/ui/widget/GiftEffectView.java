/*
 * Banner for a received gift, with an avatar, sender and gift names, and a GiftEffectNumView
 * counter. It is driven through the public runnables on mHandler. showRunnable plays the enter
 * animation and makes the banner visible, contentRunnable fades the content in over 500 ms, and
 * hideRunnable fades the whole view out over 1000 ms. The hide is scheduled 2000 ms after either
 * the content fade-in ends or the counter finishes. isShow decides whether the end of the fade-out
 * actually sets the view to GONE.
 */
package com.syvitia.app.live.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.live.ui.live.presenter.model.RecvGiftModel;

public class GiftEffectView extends RelativeLayout {
    public TextView nameText;
    public TextView giftNameText;

    public RelativeLayout contentLayout;
    public AvatarImageView avatarView;
    private LinearLayout nameLayout;

    public GiftEffectNumView numView;

    private Animation enterAnimation;
    private AlphaAnimation fadeOutAnimation, fadeInAnimation;

    /**
     * A Handler built with no looper uses the looper of the thread that constructs the view, so
     * the runnables run on that thread.
     */
    public Handler mHandler = new Handler();
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before fading so the fade-out listener can tell whether a new show arrived
            // in the meantime.
            isShow = false;
            GiftEffectView.this.startAnimation(fadeOutAnimation);
            mHandler.removeCallbacks(hideRunnable);
        }
    };

    public Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            startAnimation(enterAnimation);
            setVisibility(VISIBLE);
            mHandler.removeCallbacks(showRunnable);
        }
    };

    public Runnable contentRunnable = new Runnable() {
        @Override
        public void run() {
            // The content appears only through this fade-in, and the end of the fade-in starts the
            // hide countdown.
            contentLayout.startAnimation(fadeInAnimation);
            contentLayout.setVisibility(VISIBLE);
            mHandler.removeCallbacks(contentRunnable);
        }
    };

    public boolean isShow;

    public GiftEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_live_gift_effect, this);

        numView = (GiftEffectNumView) findViewById(R.id.gnv_gift_num);
        contentLayout = (RelativeLayout)findViewById(R.id.main_content);
        avatarView = (AvatarImageView)findViewById(R.id.iv_avatar);
        nameText = (TextView)findViewById(R.id.tv_name);
        giftNameText = (TextView)findViewById(R.id.tv_gift_name);
        nameLayout = (LinearLayout)findViewById(R.id.ll_name);

        numView.setCallbcak(new GiftEffectNumView.OnMultiSentFinishedListener() {
            @Override
            public void onFinished() {
                // Removing first keeps a single pending hide, so each finished count restarts the
                // 2000 ms wait instead of adding a second hide.
                mHandler.removeCallbacks(hideRunnable);
                mHandler.postDelayed(hideRunnable, 2000);
            }
        });

        enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.live_come_effect_anim);

        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(1000);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If isShow was set back to true during the 1000 ms fade, the view stays visible
                // for the new gift.
                if (!isShow) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHandler.removeCallbacks(hideRunnable);
                mHandler.postDelayed(hideRunnable, 2000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Not assigned in this class; getTemp returns it as is.
     */
    public RecvGiftModel giftModel;

    public RecvGiftModel getTemp() {
        return giftModel;
    }
}

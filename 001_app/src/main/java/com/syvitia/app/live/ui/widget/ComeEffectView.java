/*
 * Shows a short entrance banner with a name, a level icon and an optional admin badge, then hides
 * it. Each call to show or showNameOnly first cancels any running enter or fade animation and any
 * pending hide, then replays the enter animation on the inner container. When that animation ends,
 * the hide is scheduled for 3000 ms later; the hide starts a 1000 ms fade and marks the container
 * invisible. Calls that arrive in quick succession therefore restart the cycle instead of queuing
 * behind the previous one.
 */
package com.syvitia.app.live.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.livecore.util.LiveAccessUtil;

public class ComeEffectView extends LinearLayout {
    private LinearLayout container;

    private TextView nameText;

    private ImageView levelIcon, adminIcon;

    private Animation enterAnimation;
    private AlphaAnimation fadeOutAnimation;

    private Context context;

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread whatever thread created
     * the view.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            container.startAnimation(fadeOutAnimation);
            container.setVisibility(INVISIBLE);
            mHandler.removeCallbacks(hideRunnable);
        }
    };

    public ComeEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_come_anim, this);
        container = (LinearLayout)findViewById(R.id.ll_come);
        nameText = (TextView)findViewById(R.id.tv_come_name);
        levelIcon = (ImageView)findViewById(R.id.iv_come_lv);
        adminIcon = (ImageView)findViewById(R.id.iv_come_admin);
        enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.live_come_effect_anim);
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing first keeps at most one pending hide, so the 3000 ms countdown is
                // measured from the latest enter animation.
                mHandler.removeCallbacks(hideRunnable);
                mHandler.postDelayed(hideRunnable, 3000);
            }
        });

        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(1000);
    }

    /**
     * imgLevel picks the level drawable through LiveImageHelper, role decides the admin badge
     * through LiveAccessUtil.isAdmin, and key is the name inserted into the formatted string.
     */
    public final void show(int imgLevel, int role, String key) {
        // Restores the level icon, because showNameOnly may have set it to GONE.
        levelIcon.setVisibility(View.VISIBLE);
        enterAnimation.cancel();
        fadeOutAnimation.cancel();
        mHandler.removeCallbacks(hideRunnable);
        container.clearAnimation();
        container.startAnimation(enterAnimation);
        container.setVisibility(View.VISIBLE);
        levelIcon.setImageDrawable(LiveImageHelper.resolveAnchorDrawable(context, imgLevel));
        if (LiveAccessUtil.isAdmin(role)) {
            adminIcon.setVisibility(View.VISIBLE);
        } else {
            adminIcon.setVisibility(View.GONE);
        }
        nameText.setText(context.getResources().getString(R.string.live_scene_txt_iscome, key + " "));
    }

    public final void showNameOnly(String key) {
        levelIcon.setVisibility(View.GONE);
        adminIcon.setVisibility(View.GONE);
        enterAnimation.cancel();
        fadeOutAnimation.cancel();
        mHandler.removeCallbacks(hideRunnable);
        container.clearAnimation();
        container.startAnimation(enterAnimation);
        container.setVisibility(View.VISIBLE);
        nameText.setText(context.getResources().getString(R.string.live_scene_txt_iscome, key));
    }
}

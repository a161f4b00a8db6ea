package app.moment.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

import app.sns.moment.anim.ViewAnimUtils;

/**
 * When the animation it listens to ends, starts a follow-up scale animation on the target view.
 * That animation lasts 3000 ms and steps through twelve values: six rises to 1.2, each followed by
 * a return to 1.
 */
public class LikeAnimatorListener extends AnimatorListenerAdapter {
    public final SnsDetailActivity activity;
    public final View targetView;

    public LikeAnimatorListener(SnsDetailActivity activity, View target) {
        this.activity = activity;
        this.targetView = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewAnimUtils.animateScale(targetView,
                3000L,
                new float[]{1.2f, 1, 1.2f, 1,
                        1.2f, 1, 1.2f, 1,
                        1.2f, 1, 1.2f, 1});
    }
}

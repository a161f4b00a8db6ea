package com.syvitia.android.fenbevo.ui.sns.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The like animation over the detail page: playLikeAnimation shows it, and it hides again once it
 * has played.
 */
public class LikeAnimationListener extends AnimatorListenerAdapter {
    private final SnsDetailActivity activity;

    public LikeAnimationListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SnsDetailActivity.getLikeAnimation(activity).setVisibility(View.GONE);
    }
}

/*
 * Routes the four actions of the detail page's header to SnsDetailActivity's static call methods
 * for the activity it was built with.
 */
package com.syvitia.android.fenbevo.ui.sns.details;

import android.view.View;

import com.pelvobex.appres.view.CommonDetails1;
import com.syvitia.im.core.dao.model.Moment;

/**
 * The detail page's title row: avatar, more, follow and back go to the page's own handlers.
 */
public class DetailsHeaderListener implements CommonDetails1.OnDetailsActionListener {
    private final SnsDetailActivity activity;

    public DetailsHeaderListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollowClick(View itemView) {
        SnsDetailActivity.callToggleFollow(activity, itemView);
    }

    @Override
    public void onMoreClick(View itemView, Moment moment) {
        // Only the activity is passed on; neither the clicked view nor the moment is.
        SnsDetailActivity.callHandleMomentMore(activity);
    }

    @Override
    public void onAvatarClick(View itemView) {
        SnsDetailActivity.callOpenUserProfile(activity);
    }

    @Override
    public void onBackClick() {
        SnsDetailActivity.callCloseWithResult(activity);
    }
}

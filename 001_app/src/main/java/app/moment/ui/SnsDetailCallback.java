/*
 * Forwards the detail view's more, comment, like and delete actions to static methods of
 * SnsDetailActivity, always passing the activity kept here. The like handler uses neither the view
 * nor the moment it receives, and only the more action passes its view along.
 */
package app.moment.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.CommonDetails1;

public class SnsDetailCallback implements CommonDetails1.DetailsActionListener {
    public final SnsDetailActivity activity;

    public SnsDetailCallback(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreClick(View view) {
        SnsDetailActivity.showMoreMenu(activity, view);
    }

    @Override
    public void onCommentClick(View view) {
        SnsDetailActivity.openComment(activity);
    }

    @Override
    public void onLikeClick(View view, Moment snsInfo) {
        SnsDetailActivity.likeMoment(activity);
    }

    @Override
    public void onDeleteClick() {
        SnsDetailActivity.deleteMoment(activity);
    }
}

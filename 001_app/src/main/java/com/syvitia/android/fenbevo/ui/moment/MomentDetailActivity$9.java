/*
 * Dialog click handler that deletes a comment. It first removes the row at the given position from
 * the adapter, then records the comment in pendingComments and sets isCommented. Finally it starts
 * MomentPresenter$9 with the comment on a background thread.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.content.DialogInterface;
import android.view.View;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter$9;
import com.syvitia.im.core.dao.model.MomentComment;

final class MomentDetailActivity$9 implements DialogInterface.OnClickListener {
    final MomentDetailActivity detailActivity;
    final MomentComment targetComment;
    final int targetPosition;

    MomentDetailActivity$9(MomentDetailActivity activity, MomentComment comment, int position) {
    	detailActivity = activity;
        targetComment = comment;
        targetPosition = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MomentDetailActivity activity = detailActivity;
        MomentComment comment = targetComment;
        int position = targetPosition;
        // The row is removed by index, so targetPosition must still match the comment's place in
        // the adapter when the dialog is confirmed.
        activity.commentAdapter.removeItem(position);
        // Once the last comment is gone, load-more is turned off and the title is hidden.
        if(activity.commentAdapter.getItemCount() == 0) {
        	activity.setLoadMoreState(false, 0);
        	activity.commentTitleLayout.setVisibility(View.GONE);
        }
        activity.pendingComments.add(comment);
        activity.isCommented = true;
        MomentPresenter presenter = (MomentPresenter)activity.getPresenter();
        // Task.callInBackground runs the presenter task off the UI thread, so the dialog callback
        // returns at once.
        Task.callInBackground(new MomentPresenter$9(presenter, comment));
        activity.commentAdapter.adw.notifyChanged();
    }
}

package com.syvitia.android.fenbevo.ui.moment;

import android.content.DialogInterface;
import android.view.View;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter$9;
import com.syvitia.im.core.dao.model.MomentComment;

/**
 * Confirm handler for removing a comment. The row leaves the list before the request is handed on.
 */
final class MomentDetailActivity$9 implements DialogInterface.OnClickListener {
    final MomentDetailActivity detailActivity;
    final MomentComment targetComment;
    final int targetPosition;

    MomentDetailActivity$9(MomentDetailActivity momentdetailactivity, MomentComment momentcomment, int i) {
    	detailActivity = momentdetailactivity;
        targetComment = momentcomment;
        targetPosition = i;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        MomentDetailActivity momentdetailactivity = detailActivity;
        MomentComment momentcomment = targetComment;
        int j = targetPosition;
        // The row is removed locally first, so the list changes without waiting for the request.
        momentdetailactivity.commentAdapter.removeItem(j);
        // Once the last comment is gone, load-more is turned off and the title is hidden.
        if(momentdetailactivity.commentAdapter.getItemCount() == 0) {
        	momentdetailactivity.setLoadMoreState(false, 0);
        	momentdetailactivity.commentTitleLayout.setVisibility(View.GONE);
        }
        // The comment is kept in pendingComments and isCommented records that comments changed.
        momentdetailactivity.pendingComments.add(momentcomment);
        momentdetailactivity.isCommented = true;
        MomentPresenter momentpresenter = (MomentPresenter)momentdetailactivity.getPresenter();
        Task.callInBackground(new MomentPresenter$9(momentpresenter, momentcomment));
        momentdetailactivity.commentAdapter.adw.notifyChanged();
    }
}

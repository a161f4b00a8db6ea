/*
 * Receives comment pages and load errors from MomentCommentPresenter and applies them to
 * MomentLikeActivity's list.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentCommentPresenter;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.im.core.dao.model.MomentComment;

import java.util.List;

final class MomentLikeActivity$4 implements MomentCommentPresenter.CommentView {
    final MomentLikeActivity activity;

    MomentLikeActivity$4(MomentLikeActivity likeActivity) {
        activity = likeActivity;
    }

    @Override
    public final void onCommentsLoaded(List<MomentComment> comments, boolean convert, boolean checkEnd) {
        // Results that arrive after the activity is destroyed are dropped.
        if(activity.destroyed) return;

        // Each page replaces the adapter's data outright, and the empty view is shown only when
        // the result holds no rows.
        activity.adapter.replaceData(comments);
        if(activity.adapter.isEmpty())
            activity.emptyView.setVisibility(View.VISIBLE);
        else
            activity.emptyView.setVisibility(View.GONE);
        if(activity.pullRefresh != null)
            activity.pullRefresh.finishLoadMore(checkEnd);
    }

    @Override
    public final void onLoadError(int errCode, boolean pullCache) {
    	if(!activity.destroyed && activity.pullRefresh != null) {
            PtrListManager listManager = activity.pullRefresh;
            ErrorMessages.tryShowErrorToast(errCode);
            listManager.finishLoadMore(pullCache);
            // After an error, the load-more state is cleared only when the list already holds
            // rows; an empty list keeps it.
            if(listManager.getItemCount2() > 0)
                listManager.clearLoadMoreState();
        }
    }
}

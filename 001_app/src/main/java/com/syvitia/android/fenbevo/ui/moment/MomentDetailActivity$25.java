/*
 * Handles callbacks from the bottom comment input. A sent comment is tagged with request source
 * type 1, handed to the activity's presenter to send, and the input is then refreshed. Closing the
 * input scrolls to the latest comment.
 */
package com.syvitia.android.fenbevo.ui.moment;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.im.core.dao.model.MomentComment;

final class MomentDetailActivity$25 implements MomentCommentBottomFragment.CommentListener {

    final MomentDetailActivity activity;

    @Override
    public final void onCommentSent(MomentComment comment) {
        comment.requestSourceType = 1;
        ((MomentPresenter)activity.getPresenter()).sendComment(comment);
        activity.refreshCommentInput();
    }

    @Override
    public final void onInputClosed() {
        activity.scrollToLatestComment();
    }

    MomentDetailActivity$25(MomentDetailActivity detailActivity) {
        activity = detailActivity;
    }
}

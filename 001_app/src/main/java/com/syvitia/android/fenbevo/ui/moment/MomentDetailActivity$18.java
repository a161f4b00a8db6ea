/*
 * Connects the bottom comment bar to the screen. A submitted comment is tagged, saved through the
 * presenter, and the bar is reset. The @ button opens the mention picker, and the picture button
 * logs an event and opens the album picker.
 */
package com.syvitia.android.fenbevo.ui.moment;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.ui.moment.MomentCommentBottomFragment.MomentCommentBottomListener;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;
import com.syvitia.im.core.dao.model.MomentComment;

final class MomentDetailActivity$18 implements MomentCommentBottomListener {
    final MomentDetailActivity activity;

    MomentDetailActivity$18(MomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommentSubmitted(MomentComment comment) {
        // This must be set before saving: MomentDetailActivity$16's onCommentAdded ignores any
        // comment without requestSourceType 1.
        comment.requestSourceType = 1;
        ((MomentPresenter) activity.getPresenter()).saveComment(comment);
        // The bar is reset straight after the save is requested, without waiting for the result
        // callback.
        activity.resetBottomFragment();
    }

    /** The bar itself switches from the emoji panel to the keyboard; the screen has nothing to add. */
    @Override
    public final void onCommentBoxTapped() {
    }

    @Override
    public final void onAtClick() {
        MomentDetailActivity.openCommentAt(this.activity);
    }

    @Override
    public final void onSelectPicRequested() {
        IGGAgent.getInstance().onEvent("03010023");
        SelectAlbumActivity.startAlbumForResult(this.activity, 99, 1, true, true, true, true);
    }
}

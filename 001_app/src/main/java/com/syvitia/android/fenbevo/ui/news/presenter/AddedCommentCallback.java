/*
 * Receives the full comment fetched after a new comment is posted, records its id in the
 * presenter's seen-id set so a later page won't list it twice, and hands it to the view.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class AddedCommentCallback extends ResultCallback {

    final AddCommentCallback parent;

    AddedCommentCallback(AddCommentCallback parent, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.parent = parent;
    }

    @Override
    public void onResult(int errCode, Object data) {
        InformationComment informationComment = (InformationComment) data;
        // A null comment with code 0 still takes the failure branch, so the view gets
        // onLoadFailed(0).
        if (errCode == 0 && informationComment != null) {
            parent.presenter.commentIds.add(informationComment.iCommentId);
            if (parent.presenter.view != null) {
                parent.presenter.view.onCommentAdded(informationComment);
            }
        } else {
            if (parent.presenter.view != null) {
                parent.presenter.view.onLoadFailed(errCode);
            }
        }
    }
}

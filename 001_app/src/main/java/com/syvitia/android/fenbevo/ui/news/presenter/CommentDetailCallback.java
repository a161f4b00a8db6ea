/*
 * Last step after likeComment: CommentLookupCallback has found the comment's ids, and this passes
 * the fetched comment to onCommentLoaded, or the error code to onLoadFailed.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class CommentDetailCallback extends ResultCallback {

    final CommentLookupCallback parent;

    CommentDetailCallback(CommentLookupCallback parent, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.parent = parent;
    }

    @Override
    public void onResult(int errCode, Object data) {
        InformationComment informationComment = (InformationComment) data;
        if (errCode == 0) {
            if (parent.presenter.view != null) {
                // Only the error code is checked here, so a null comment is still passed on.
                parent.presenter.view.onCommentLoaded(informationComment);
            }
        } else {
            if (parent.presenter.view != null) {
                parent.presenter.view.onLoadFailed(errCode);
            }
        }
    }
}

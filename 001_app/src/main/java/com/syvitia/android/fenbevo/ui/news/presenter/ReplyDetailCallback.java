/*
 * Passes a fetched reply to the comment view through onCommentLoaded, reaching the view through
 * the ReplyCallback that started the fetch; errors go to onLoadFailed.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class ReplyDetailCallback extends ResultCallback {

    final ReplyCallback parent;

    ReplyDetailCallback(ReplyCallback parent, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.parent = parent;
    }

    @Override
    public void onResult(int errCode, Object data) {
        InformationComment informationComment = (InformationComment) data;
        // Only the code is checked, and the reply's id is not added to the presenter's commentIds
        // set.
        if (errCode == 0) {
            if (parent.presenter.view != null) {
                parent.presenter.view.onCommentLoaded(informationComment);
            }
        } else {
            if (parent.presenter.view != null) {
                parent.presenter.view.onLoadFailed(errCode);
            }
        }
    }
}

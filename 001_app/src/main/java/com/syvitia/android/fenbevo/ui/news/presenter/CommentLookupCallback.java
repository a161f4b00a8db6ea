/*
 * Takes the response to the likeComment request sent by reportCommentItem and fetches the affected
 * comment through CommentDetailCallback; an error or a null response goes to onLoadFailed.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.im.core.response.InformationOpResp;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class CommentLookupCallback extends ResultCallback {
    final CommentPresenter presenter;

    CommentLookupCallback(CommentPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Object data) {
        InformationOpResp resp = (InformationOpResp) data;
        if (errCode == 0 && resp != null) {
            // Both ids come from the response, not from the request, so the comment fetched is the
            // one the server reports.
            CoreModuleHolder.getInstance().getNewsManager().getSpecifyComment(resp.llInfoId, resp.iCommentId, new CommentDetailCallback(this, presenter.getApiRecycler()));
        } else {
            if (presenter.view != null) {
                presenter.view.onLoadFailed(errCode);
            }
        }
    }
}

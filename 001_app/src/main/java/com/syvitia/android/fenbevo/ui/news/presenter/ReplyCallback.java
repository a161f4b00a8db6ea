/*
 * Handles the answer to adding a reply under a comment. On success it shows a toast and fetches
 * the stored reply by the ids in the response, using ReplyDetailCallback. An error goes to the
 * view's onLoadFailed.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class ReplyCallback extends ResultCallback {

    final CommentPresenter presenter;

    ReplyCallback(CommentPresenter outerPresenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = outerPresenter;
    }

    @Override
    public void onResult(int errCode, Object data) {
        InformationCommentResp resp = (InformationCommentResp) data;
        if (errCode == 0) {
            ToastUtil.showToast(R.string.news_err_reply);
            // Unlike AddCommentCallback, both ids come from the response, so this callback keeps
            // no info id of its own.
            CoreModuleHolder.getInstance().getNewsManager().getSpecifyComment(resp.llInfoId, resp.iCommentId, new ReplyDetailCallback(this, presenter.getApiRecycler()));
        } else {
            if (presenter.view != null) {
                presenter.view.onLoadFailed(errCode);
            }
        }
    }
}

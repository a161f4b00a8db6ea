/*
 * Handles the server's answer to posting a comment on an information item. On success it shows a
 * toast and fetches the stored comment by the new id, using AddedCommentCallback. On failure it
 * passes the error code to the presenter's view, if one is attached.
 */
package com.syvitia.android.fenbevo.ui.news.presenter;

import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class AddCommentCallback extends ResultCallback {

    final CommentPresenter presenter;
    /**
     * Item id the comment was posted to; the follow-up fetch uses this stored id and reads only
     * the comment id from the response.
     */
    final String infoId;

    AddCommentCallback(CommentPresenter presenter, ApiRecycler apiRecycler, String infoId) {
        super(apiRecycler);
        this.presenter = presenter;
        this.infoId = infoId;
    }

    @Override
    public void onResult(int errCode, Object data) {
        InformationCommentResp resp = (InformationCommentResp) data;
        if (errCode == 0) {
            ToastUtil.showToast(R.string.news_err_comment);
            // Passes itself as parent, so AddedCommentCallback reaches the presenter and its view
            // through this object.
            CoreModuleHolder.getInstance().getNewsManager().getSpecifyComment(infoId, resp.iCommentId, new AddedCommentCallback(this, presenter.getApiRecycler()));
        } else {
            if (presenter.view != null) {
                presenter.view.onLoadFailed(errCode);
            }
        }
    }
}

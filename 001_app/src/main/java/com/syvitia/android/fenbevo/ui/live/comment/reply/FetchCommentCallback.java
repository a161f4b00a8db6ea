/*
 * Finishes the post-reply flow: when the fetched parent comment arrives and the presenter's view
 * is still present, it adds the new reply's id to the presenter's reply-id set and hands the
 * comment to the view.
 */
package com.syvitia.android.fenbevo.ui.live.comment.reply;

import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class FetchCommentCallback extends ResultCallback {
    final PostReplyCallback postReplyCallback;
    final long replyId;

    FetchCommentCallback(PostReplyCallback postReplyCallback, ApiRecycler apiRecycler, long replyId) {
        super(apiRecycler);
        this.postReplyCallback = postReplyCallback;
        this.replyId = replyId;
    }

    @Override
    public final void onResult(int errCode, Object data) {
        InformationComment comment = (InformationComment) data;
        if(postReplyCallback.presenter.view != null) {
            // Recording the id here makes a later loadReplies page drop this reply instead of
            // listing it twice.
            postReplyCallback.presenter.replyIds.add(replyId);
            postReplyCallback.presenter.view.onCommentUpdated(comment);
        }
    }
}

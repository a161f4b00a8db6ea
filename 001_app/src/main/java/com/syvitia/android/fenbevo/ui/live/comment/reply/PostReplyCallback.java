/*
 * Handles the server's answer to a posted reply. With err 0 it shows a toast, then re-fetches the
 * parent comment by the response's iCommentId and passes along a FetchCommentCallback that carries
 * the new reply id. Any other code goes to view.onError, and nothing happens once the presenter's
 * view is null.
 */
package com.syvitia.android.fenbevo.ui.live.comment.reply;

import com.syvitia.android.im.core.response.VideoCommentResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.live.video.VideoCommentModule;

final class PostReplyCallback extends ResultCallback {

    final ReplyPresenterImpl presenter;
    /**
     * Room and video ids are kept only for the follow-up getComment call.
     */
    final long roomId;
    final long videoId;

    PostReplyCallback(ReplyPresenterImpl replyPresenter, ApiRecycler apiRecycler, long roomId, long videoId) {
        super(apiRecycler);
        this.presenter = replyPresenter;
        this.roomId = roomId;
        this.videoId = videoId;
    }

    @Override
    public final void onResult(int err, Object data) {
        VideoCommentResp resp = (VideoCommentResp) data;
        if(presenter.view != null) {
            if (err == 0) {
                long replyId = resp.iReplyCommentId;//发表成功后，拉取到评论详情， 更新列表，当前的回复则不处理
                ToastUtil.show(R.string.news_err_reply);
                VideoCommentModule module = CoreModuleHolder.getInstance().getVideoCommentModule();
                // Passing this gives FetchCommentCallback access to the presenter and its reply-id
                // set.
                module.getComment(roomId, videoId, resp.iCommentId, new FetchCommentCallback(this, presenter.getApiRecycler(), replyId));
            } else {
                presenter.view.onError(err);
            }
        }
    }
}

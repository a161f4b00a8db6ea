/*
 * Holds an optional presenter and forwards comment posts to it. The show, hide, reset and result
 * hooks are empty, and getDefaultText returns null.
 */
package com.syvitia.android.fenbevo.ui.live.comment.reply;

import com.syvitia.android.im.core.response.VideoCommentResp;

public class VideoCommentStub {
    public VideoCommentPresenter presenter;

    public void postComment(long liveId, long videoId, String commentText) {
        // With no presenter set, a post is dropped without any callback.
        if (presenter != null) {
            presenter.postComment(liveId, videoId, commentText);
        }
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onReset() {
    }

    public void onLikeResult(int errCode, long iLiveId, long iVideoId, long iLikeCount, int iLikeOp) {
    }

    public void onCommentResult(int errCode, VideoCommentResp data) {
    }

    public String getDefaultText() {
        return null;
    }
}

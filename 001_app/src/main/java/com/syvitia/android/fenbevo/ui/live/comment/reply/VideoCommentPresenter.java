/*
 * Declares like, unlike and post requests for a video, each answered through a LikeListener.
 */
package com.syvitia.android.fenbevo.ui.live.comment.reply;

import com.syvitia.android.im.core.response.VideoCommentResp;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface VideoCommentPresenter extends ActivityPresenter {

    void likeComment(long liveId, long commentId);

    void postComment(long liveId, long videoId, String commentText);

    void unlikeComment(long liveId, long commentId);

    interface LikeListener {

        void onCommentResult(int errCode, VideoCommentResp videoCommentResp);

        /**
         * In VideoLikePresenter likeOp is 0 after a like and 1 after an unlike, and likeCount is 0
         * on failure.
         */
        void onLikeResult(int errCode, long liveId, long videoId, long likeCount, int likeOp);
    }
}

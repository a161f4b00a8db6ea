/*
 * Reports the result of liking a comment through onCommentLiked. On success the comment id and
 * like count come from the response. On failure the listener gets the id captured at construction
 * and a count of 0.
 */
package app.video.interaction;

import com.syvitia.android.im.core.response.VideoCommentResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 评论喜欢回调
 */
public class CommentLikeCallback extends CacheHolder<VideoCommentResp> {

    public final VideoCommentPresenter presenter;

    /**
     * Kept so that a failed request can still name its comment, because the failure path never
     * reads the response.
     */
    public final long commentId;

    public CommentLikeCallback(VideoCommentPresenter presenter,
                               RefTracker reference, long commentId) {
        super(reference);
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int code, VideoCommentResp resp) {
        if (VideoCommentPresenter.getListener(presenter) == null) {
            return;
        }
        if (code == 0) {
            VideoCommentPresenter.getListener(presenter)
                    .onCommentLiked(code,resp.iCommentId, resp.iLikeCount);
        } else {
            VideoCommentPresenter.getListener(presenter).onCommentLiked(code, commentId, 0);
        }
    }
}

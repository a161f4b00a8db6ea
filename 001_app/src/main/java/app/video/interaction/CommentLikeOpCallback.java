/*
 * Handles unlikeComment results and has the same shape as CommentLikeCallback, but its response is
 * a VideoOpResp. Both like and unlike results reach the listener through onCommentLiked, with no
 * flag to tell them apart. On failure the count is 0 and the id is the one captured here.
 */
package app.video.interaction;

import com.syvitia.android.im.core.response.VideoOpResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CommentLikeOpCallback extends CacheHolder<VideoOpResp> {

    public final VideoCommentPresenter presenter;

    public final long commentId;

    public CommentLikeOpCallback(VideoCommentPresenter presenter,
                          RefTracker reference, long commentId) {
        super(reference);
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int code, VideoOpResp resp) {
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

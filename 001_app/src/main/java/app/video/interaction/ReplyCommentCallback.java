/*
 * Handles the response to posting a reply. On success it does not report right away; it asks the
 * video module for the comment identified by resp.iCommentId and chains a ReplyAddCallback that
 * carries the new reply id. On failure it reports onError. The listener is checked here and again
 * in ReplyAddCallback, since the second request completes later.
 */
package app.video.interaction;

import com.syvitia.android.im.core.response.VideoCommentResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

public class ReplyCommentCallback extends CacheHolder<VideoCommentResp> {

    public final VideoCommentPresenter presenter;

    public final long videoId;

    public final long commentId;

    public ReplyCommentCallback(VideoCommentPresenter presenter,
                                RefTracker reference,
                                long videoId, long commentId) {
        super(reference);
        this.presenter = presenter;
        this.videoId = videoId;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int code, VideoCommentResp resp) {
        if (VideoCommentPresenter.getListener(presenter) == null) {
            return;
        }
        if (code == 0) {
            // Captured here because ReplyAddCallback needs the reply's id, while the follow-up
            // fetch is keyed by the comment id.
            final long replyId = resp.iReplyCommentId;
            // The chained callback gets the presenter's current getRouter() value as its
            // reference, like every other callback the presenter creates.
            CoreProvider.getInstance().getVideoModule()
                    .getVideoComment(videoId, commentId, resp.iCommentId,
                            new ReplyAddCallback(this, presenter.getRouter(), replyId));
        } else {
            VideoCommentPresenter.getListener(presenter).onError(code);
        }
    }
}

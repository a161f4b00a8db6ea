/*
 * Reports the result of deleting a comment to VideoCommentPresenter's listener, or reports an
 * error. A zero code with a null response is treated as a failure, so onError can receive 0.
 */
package app.video.interaction;

import com.syvitia.android.im.core.response.VideoOpResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 删除评论回调
 */
public class CommentDeleteCallback extends CacheHolder<VideoOpResp> {

    public final VideoCommentPresenter presenter;

    public CommentDeleteCallback(VideoCommentPresenter presenter,
                                 RefTracker reference) {
        super(reference);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, VideoOpResp resp) {
        if (VideoCommentPresenter.getListener(presenter) == null) {
            return;
        }
        if (code == 0 && resp != null) {
            // The deleted id comes from the response, not from the original request.
            VideoCommentPresenter.getListener(presenter).onCommentDeleted(resp.iCommentId);
        } else {
            VideoCommentPresenter.getListener(presenter).onError(code);
        }
    }
}

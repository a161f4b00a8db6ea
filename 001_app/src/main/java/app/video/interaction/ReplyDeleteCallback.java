/*
 * Reports a deleted reply to VideoCommentPresenter's listener after dropping the reply's id from
 * the presenter's replyIds set. A failure, or a zero code with a null response, goes to onError
 * instead, and replyIds is left unchanged.
 */
package app.video.interaction;

import com.syvitia.android.im.core.response.VideoOpResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 删除回复回调
 */
public class ReplyDeleteCallback extends CacheHolder<VideoOpResp> {

    public final VideoCommentPresenter presenter;

    public ReplyDeleteCallback(VideoCommentPresenter presenter,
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
            // Removing the id lets the reply be accepted again if a later page returns it, because
            // ReplyListCallback filters on this set.
            VideoCommentPresenter.getReplyIds(presenter).remove(resp.iReplyCommentId);
            VideoCommentPresenter.getListener(presenter).onReplyDeleted(resp.iReplyCommentId);
        } else {
            VideoCommentPresenter.getListener(presenter).onError(code);
        }
    }
}

/*
 * Second step of adding a reply. ReplyCommentCallback creates this with the new reply id. On each
 * call with a listener present, the id is recorded in the presenter's replyIds and the fetched
 * comment is passed to onReplyAdded.
 */
package app.video.interaction;

import com.syvitia.android.im.core.model.InformationComment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ReplyAddCallback extends CacheHolder<InformationComment> {

    public final ReplyCommentCallback commentCallback;

    public final long replyId;

    public ReplyAddCallback(ReplyCommentCallback commentCallback,
                            RefTracker reference, long replyId) {
        super(reference);
        this.commentCallback = commentCallback;
        this.replyId = replyId;
    }

    @Override
    public void onEvent2(int code, InformationComment next) {
        if (VideoCommentPresenter.getListener(commentCallback.presenter) != null) {
            // Recording the id first means a later ReplyListCallback page that contains this reply
            // skips it instead of showing it twice.
            VideoCommentPresenter.getReplyIds(commentCallback.presenter).add(replyId);
            VideoCommentPresenter.getListener(commentCallback.presenter).onReplyAdded(next);
        }
    }
}

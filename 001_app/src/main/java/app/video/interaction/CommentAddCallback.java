/*
 * Handles the result of loading one comment for VideoCommentPresenter. On success it stores the
 * comment as the presenter's current comment and then passes it to the listener; any other result
 * goes to onError. If the presenter has no listener, nothing happens and the comment is not
 * stored.
 */
package app.video.interaction;

import com.syvitia.android.im.core.model.InformationComment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 评论加载回调
 */
public class CommentAddCallback extends CacheHolder<InformationComment> {

    public final VideoCommentPresenter presenter;

    public CommentAddCallback(VideoCommentPresenter presenter,
                              RefTracker reference) {
        super(reference);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, InformationComment comment) {
        if (VideoCommentPresenter.getListener(presenter) == null) {
            return;
        }
        // A zero code with a null comment counts as a failure, so onError can receive 0.
        if (code == 0 && comment != null ) {
            VideoCommentPresenter.setCurrentComment(presenter, comment);
            VideoCommentPresenter.getListener(presenter).onCommentLoaded(comment);
        } else {
            VideoCommentPresenter.getListener(presenter).onError(code);
        }
    }
}

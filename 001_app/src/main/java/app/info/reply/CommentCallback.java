/*
 * Receives the result of a comment load for CommentPresenter. When code is 0 and the comment is
 * non-null, it stores the comment in the presenter and then tells the presenter's callback; any
 * other outcome sends only the code to onError.
 */
package app.info.reply;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.InformationComment;

public class CommentCallback extends CacheHolder<InformationComment> {

    private final CommentPresenter presenter;

    public CommentCallback(CommentPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, InformationComment comment) {
        if (code == 0 && comment != null) {
            presenter.setComment(comment);
            if (presenter.getCallback() != null) {
                presenter.getCallback().onCommentLoaded(comment);
            }
        } else {
            if (presenter.getCallback() != null) {
                presenter.getCallback().onError(code);
            }
        }
    }
}

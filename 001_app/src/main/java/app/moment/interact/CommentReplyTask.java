/*
 * Handles the response to a comment reply by reporting only failures. A nonzero error code goes to
 * the presenter listener's onLoadError, while success and the response body are ignored.
 */
package app.moment.interact;

import com.syvitia.android.im.core.response.SnsCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CommentReplyTask extends CacheHolder<SnsCommentResponse> {
    public final MomentPresenter presenter;

    public CommentReplyTask(MomentPresenter momentPresenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = momentPresenter;
    }

    @Override
    public void onEvent2(int errCode, SnsCommentResponse snsCommentResponse) {
        if (errCode != 0) {
            presenter.listener.onLoadError(errCode);
        }
    }
}

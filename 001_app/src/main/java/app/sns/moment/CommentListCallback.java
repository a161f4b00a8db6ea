/*
 * Callback for a comment-list request. It hands the result to the presenter's view when a view is
 * attached.
 */
package app.sns.moment;

import com.syvitia.im.core.module.sns.model.GetCommentResult;

import app.ref.RefTracker;
import app.listener.CacheHolder;

public class CommentListCallback extends CacheHolder<GetCommentResult> {

    public final SnsPresenter owner;

    public CommentListCallback(final SnsPresenter owner, final RefTracker tracker) {
        super(tracker);
        this.owner = owner;
    }

    @Override
    public void onEvent2(int errCode, final GetCommentResult resp) {
        // errCode is not checked, so a failed request still passes resp, which may be null, on to
        // the view.
        if (SnsPresenter.getView(owner) != null) {
            SnsPresenter.getView(owner).onCommentsResult(resp);
        }
    }
}

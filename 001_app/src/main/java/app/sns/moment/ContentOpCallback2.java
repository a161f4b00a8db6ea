/*
 * Relays a content operation result to MomentCommentPresenter.notifyContentOpResult, together with
 * the presenter and the comment id fixed at construction.
 */
package app.sns.moment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.NewContentOpResponse;

public class ContentOpCallback2 extends CacheHolder<NewContentOpResponse> {
    public final MomentCommentPresenter presenter;
    public final long commentId;

    public ContentOpCallback2(MomentCommentPresenter presenter, RefTracker tracker, long commentId) {

        super(tracker);
        this.presenter = presenter;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int errCode, NewContentOpResponse response) {
        // The response is passed on without a null check, so the presenter receives it as it
        // arrived, alongside errCode.
        MomentCommentPresenter.notifyContentOpResult(presenter, commentId, errCode, response);
    }
}

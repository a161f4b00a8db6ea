/*
 * Reports an object operation's result by passing the error code, the stored moment and comment
 * ids and a fixed reply id of 0L to MomentCommentPresenter.notifyCommentResult.
 */
package app.sns.moment;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.SnsObjectOpResponse;

public class ObjectOpCallback2 extends CacheHolder<SnsObjectOpResponse> {
    public final MomentCommentPresenter presenter;
    public final String momentId;
    public final long commentId;

    public ObjectOpCallback2(MomentCommentPresenter presenter, RefTracker tracker, String momentId, long commentId) {

        super(tracker);
        this.presenter = presenter;
        this.momentId = momentId;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int errCode, SnsObjectOpResponse response) {
        // The response body is ignored, so only errCode tells success from failure.
        MomentCommentPresenter.notifyCommentResult(presenter, errCode, momentId, commentId, 0L);
    }
}

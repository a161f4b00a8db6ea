/*
 * Reports the outcome of an object operation made for AskReplyPresenter. It passes on the object
 * id, parent id and user id captured at request time, so the presenter can find the affected
 * entry.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.AskObjectOpResponse;

public class AskReplyLikeCallback extends CacheHolder<AskObjectOpResponse> {

    public final AskReplyPresenter presenter;

    public final String objectId;

    public final long parentId;

    public final long userId;

    public AskReplyLikeCallback(AskReplyPresenter presenter, RefTracker tracker, String objectId, long parentId, long userId) {
        super(tracker);
        this.presenter = presenter;
        this.objectId = objectId;
        this.parentId = parentId;
        this.userId = userId;
    }


    @Override
    public void onEvent2(int errCode, AskObjectOpResponse response) {
        // The response body is ignored. The dispatch runs only while the presenter has a view, and
        // otherwise the result is dropped.
        if (AskReplyPresenter.getView(presenter) != null) {
            AskReplyPresenter.dispatchDeleteResult(presenter, errCode, objectId, parentId, userId);
        }
    }
}

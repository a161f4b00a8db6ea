/*
 * Receives the outcome of a comment request and forwards it to the tag presenter's view, together
 * with the content id and type stored when the request was made.
 */
package app.collection.presenter;

import com.syvitia.android.im.core.response.AskCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AskCommentCallback2 extends CacheHolder<AskCommentResponse> {

    public final CollectionTagPresenter presenter;
    public final long contentId;
    public final int contentType;

    public AskCommentCallback2(CollectionTagPresenter presenter, RefTracker tracker, long contentId, int contentType) {
        super(tracker);
        this.presenter = presenter;
        this.contentId = contentId;
        this.contentType = contentType;
    }

    @Override
    public void onEvent2(int errCode, AskCommentResponse response) {
        // The view is looked up twice, and the call is skipped when the presenter has no view. The
        // error code is forwarded as it is, so the view receives the response fields whatever
        // errCode is.
        if (CollectionTagPresenter.getView(presenter) != null) {
            CollectionTagPresenter.getView(presenter).onCommentAsked(errCode, response.llId, response.iCommentId, contentId, contentType);
        }
    }
}

/*
 * Relays the result of posting a comment to the view of the AskPostPresenter it was built with.
 */
package app.ask;

import com.syvitia.android.im.core.response.AskCommentResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AskCommentCallback extends CacheHolder<AskCommentResponse> {
    private final AskPostPresenter presenter;

    public AskCommentCallback(AskPostPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int event, AskCommentResponse data) {
        // Only the event code reaches onCommentPosted; the response body is never read, and
        // nothing happens when the presenter has no view.
        if (AskPostPresenter.getView(presenter) != null) {
            AskPostPresenter.getView(presenter).onCommentPosted(event);
        }
    }
}

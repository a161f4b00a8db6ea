/*
 * Relays the result of an ex post request to the view of the AskPostPresenter it was built with,
 * passing only the event code and never reading the response body.
 */
package app.ask;

import com.syvitia.android.im.core.response.AskExPostResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AskExPostCallback extends CacheHolder<AskExPostResponse> {
    private final AskPostPresenter presenter;

    public AskExPostCallback(AskPostPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int event, AskExPostResponse data) {
        if (AskPostPresenter.getView(presenter) != null) {
            AskPostPresenter.getView(presenter).onExPostFinished(event);
        }
    }
}

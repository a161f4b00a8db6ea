/*
 * Passes every post result, both the event code and the response, straight to
 * AskPostPresenter.handleResponse without checking either.
 */
package app.ask;

import com.syvitia.android.im.core.response.AskPostResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AskPostCallback extends CacheHolder<AskPostResponse> {
    private final AskPostPresenter presenter;

    public AskPostCallback(AskPostPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int event, AskPostResponse data) {
        AskPostPresenter.handleResponse(presenter, event, data);
    }
}

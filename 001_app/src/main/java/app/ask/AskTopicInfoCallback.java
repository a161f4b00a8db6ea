/*
 * Reports the result of the topic info request made by AskListPresenter.showEmpty to the view
 * through onEliteDeleted, passing only the event code.
 */
package app.ask;

import com.syvitia.android.im.core.response.AskTopicInfoResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AskTopicInfoCallback extends CacheHolder<AskTopicInfoResponse> {
    private final AskListPresenter presenter;

    public AskTopicInfoCallback(AskListPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int event, AskTopicInfoResponse data) {
        if (presenter.view != null) {
            presenter.view.onEliteDeleted(event);
        }
    }
}

/*
 * Forwards the page fetched by AskDetailPresenter.updateAsk to that presenter's view unchanged,
 * without checking the event code, so failures also reach onMyReplyLoaded.
 */
package app.ask;

import com.syvitia.im.core.module.ask.model.MyAskAndReplyBean;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AskRefreshDetailCallback extends CacheHolder<MyAskAndReplyBean> {
    private final AskDetailPresenter presenter;

    public AskRefreshDetailCallback(AskDetailPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int event, MyAskAndReplyBean data) {
        if (presenter.view != null) {
            presenter.view.onMyReplyLoaded(data);
        }
    }
}

/*
 * Completes exchangeGift. Once the user's game, server and role have been set, the view receives
 * the error code along with the caller's action callback so it can report the exchange result. The
 * response body is not read.
 */
package app.meltavik;

import com.syvitia.android.im.core.response.SetUserGameResponse;

import app.norberia.ui.widget.GiftDetailPresenter;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SetUserGameCallback extends CacheHolder<SetUserGameResponse> {

    private final GiftDetailPresenterImpl presenter;
    private final GiftDetailPresenter.GiftActionCallback exchangeCallback;

    public SetUserGameCallback(GiftDetailPresenterImpl presenter, RefTracker tracker, GiftDetailPresenter.GiftActionCallback exchangeCallback) {
        super(tracker);
        this.presenter = presenter;
        this.exchangeCallback = exchangeCallback;
    }

    @Override
    public void onEvent2(int errCode, SetUserGameResponse result) {
        if (presenter.view != null) {
            presenter.view.showExchangeResult(errCode, exchangeCallback);
        }
    }
}

/*
 * Carries the game id and action callback given to loadGameDetail through the asynchronous lookup.
 * It then passes them, with the selectable game details and the error code, to the view, which
 * decides the next step.
 */
package app.meltavik;

import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.ArrayList;

import app.norberia.ui.widget.GiftDetailPresenter;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SelectGameDetailListCallback extends CacheHolder<ArrayList<SelectGameDetail>> {

    private final GiftDetailPresenterImpl presenter;
    private final long gameId;
    private final GiftDetailPresenter.GiftActionCallback exchangeCallback;

    public SelectGameDetailListCallback(GiftDetailPresenterImpl presenter, RefTracker tracker, long gameId, GiftDetailPresenter.GiftActionCallback exchangeCallback) {
        super(tracker);
        this.presenter = presenter;
        this.gameId = gameId;
        this.exchangeCallback = exchangeCallback;
    }

    @Override
    public void onEvent2(int errCode, ArrayList<SelectGameDetail> result) {
        if (presenter.view != null) {
            // errCode and a possibly null result go to the view unchecked.
            presenter.view.showSelectableGames(errCode, gameId, result, exchangeCallback);
        }
    }
}

/*
 * Adapts a ResultCallback to the presenter's ResultListener: the result object is cast to a list
 * of StrategyItem, code 0 goes to onLoaded with that list and any other code to onLoadFailed, and
 * nothing happens while the presenter holds no listener.
 */
package com.syvitia.android.fenbevo.ui.belrito.list;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.strategy.model.StrategyItem;

import java.util.List;

public final class GameListPresenter$1 extends ResultCallback {
    final GameListPresenter presenter;

    public GameListPresenter$1(GameListPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter  = presenter;
    }

    @Override
    public final void onResult(int code, Object object) {
        List<StrategyItem> items = (List<StrategyItem>) object;
        if (presenter.callback != null) {
            if (code == 0) {
                presenter.callback.onLoaded(items);
            } else {
                presenter.callback.onLoadFailed();
            }
        }
    }
}

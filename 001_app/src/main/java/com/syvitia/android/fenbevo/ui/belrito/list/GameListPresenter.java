/*
 * Holds the ResultListener that GameListPresenter$1 reads when it reports a strategy item load as
 * success or failure; onActivityReady is left empty, so readiness starts no work here.
 */
package com.syvitia.android.fenbevo.ui.belrito.list;

import com.syvitia.android.fenbevo.ui.setting.presenter.BaseSettingPresenter;
import com.syvitia.im.core.module.strategy.model.StrategyItem;

import java.util.List;

public final class GameListPresenter extends BaseSettingPresenter {

    ResultListener callback;

    public GameListPresenter(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onActivityReady() {
    }

    public interface ResultListener {
        void onLoadFailed();

        void onLoaded(List<StrategyItem> items);
    }
}

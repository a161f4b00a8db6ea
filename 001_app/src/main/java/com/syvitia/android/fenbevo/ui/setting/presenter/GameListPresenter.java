/*
 * Holds a public listener for a loaded game list. The presenter itself has no request logic, so
 * its owner calls onGameListLoaded.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.dao.model.GameInfo;

import java.util.List;

public final class GameListPresenter extends BaseSettingPresenter {
    public GameListListener listener;

    public GameListPresenter(GameListListener listener) {
        this.listener = listener;
    }

    public interface GameListListener {
        void onGameListLoaded(List<GameInfo> listGames);
    }
}

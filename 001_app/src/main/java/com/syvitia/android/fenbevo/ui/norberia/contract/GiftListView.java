/*
 * Declares a paged gift list for one game and package, with a toggle for new-gift notifications;
 * the callback receives pages, the toggle result, the game list and error codes.
 */
package com.syvitia.android.fenbevo.ui.norberia.contract;

import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import java.util.ArrayList;
import java.util.List;

public interface GiftListView extends ActivityPresenter {

    void setGameId(long gameId);

    /**
     * selectedIndex indexes gamePkgIds to choose the package id that GiftListPresenter sends with
     * each request.
     */
    void setGamePkgs(ArrayList<String> gamePkgIds, ArrayList<String> gamePkgNames);

    void setSelectedIndex(int selectedIndex);

    void loadGifts(boolean refresh);

    void loadGameList();

    void toggleNewGiftNotify();

    interface GiftListCallback {

        void showGifts(List<MeltaVikGiftInfo> gifts, boolean refresh, boolean hasMore, boolean isNotify);

        void onNotifyToggled(boolean result);

        void showGameList(ArrayList<GBCSimpleGameInfo> gameList);

        void showError(int err);
    }
}

/*
 * Declares what a screen that loads a game list and a paged gift list can ask of its presenter. It
 * also declares the callback through which the screen receives game lists, first or refreshed gift
 * pages, appended pages and load errors.
 */
package com.syvitia.android.fenbevo.ui.norberia.contract;

import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import java.util.ArrayList;
import java.util.List;

public interface GameGiftView extends ActivityPresenter {

    void loadGameList();

    void refreshGifts(boolean refreshUI);

    interface GameGiftCallback {

        void showGameList(int result, ArrayList<GBCSimpleGameInfo> gameList);

        void showGifts(List<MeltaVikGiftInfo> gifts, boolean hasMore, boolean refresh);

        void appendGifts(List<MeltaVikGiftInfo> gifts, boolean hasMore);

        void showLoadError();
    }
}

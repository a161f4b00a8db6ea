package com.syvitia.android.fenbevo.ui.union.contract;

import android.app.Activity;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.List;

public interface GameDetailView extends ActivityPresenter {
    void setGameLoading(boolean isLoading);

    void setGameVisibility(boolean flag, int imgId);

    void setGameName(long mRoomId, String name, boolean isSave);

    void selectGame(long roomId, String name);

    void setEditable(boolean val);

    /**
     * loadGames returns nothing; games arrive through onGamesLoaded with an isLast flag, while
     * searchGames returns its matches directly.
     */
    void loadGames();

    List<SelectGameBean> searchGames(String key);

    void resetSelection();

    boolean hasSelectedGame();

    SelectGameDetail getGameDetail2(String id);

    /**
     * Takes the room id first, like setGameName.
     */
    void setGameDetail(long mRoomId, SelectGameDetail detail);

    void openGameDetail(Activity act, SelectGameDetail detail);

    interface GameDetailCallback {
        void onGamesLoaded(List<SelectGameBean> sgbs, boolean isLast);

        void onLoadFailed(int errCode);

        void onSelectResult(int errCode, boolean success);

        void onNoNetwork();

        void onDeleteFailed(int errCode);

        void onSaveFailed(int errCode);

        void onGameCreated();

        /**
         * Each round of the game attribute fetch reports how many entries it brought; the list
         * is built after a round that brings none. Screens that show no progress ignore it.
         */
        default void onGameAttrsFetched(int count) {
        }
    }
}

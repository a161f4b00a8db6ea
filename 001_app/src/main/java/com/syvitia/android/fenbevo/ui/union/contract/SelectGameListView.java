/*
 * Contract for a game picker: the presenter loads the game list, searches it by keyword,
 * redelivers it on request and supplies an avatar URL.
 */
package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface SelectGameListView extends ActivityPresenter {
    void setLoading(boolean flag);

    void deliverGames();

    String getAvatarUrl();

    /**
     * Load the game list.
     */
    void loadGames();

    /**
     * Filter games matching a keyword.
     */
    List<SelectGameBean> searchGames(String key);

    public interface SelectGameListCallback {
        void onGamesLoaded(List<SelectGameBean> list);
    }
}

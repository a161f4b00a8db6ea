/*
 * Contract for choosing games on a profile: the view selects, enables and checks games by id,
 * opens a game's detail from a given Activity and updates one item's selection by key, while the
 * nested callback receives select results, user and selectable game lists, the user's games and
 * errors.
 */
package com.syvitia.android.fenbevo.ui.profile.game;

import android.app.Activity;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.List;

public interface ProfileGameSelectView extends ActivityPresenter {
    void setGameSelected(String gameId, boolean selected);
    void setGameEnabled(String gameId, boolean enabled);
    void openGameDetail(Activity activity, SelectGameDetail gameDetail);
    boolean isGameSelected(String gameId);
    void updateGameState(long itemKey, String gameId, boolean isSelect);

    interface ProfileGameSelectCallback {
        void onSelectResult(int errorCode, boolean isSelect);
        void onGamesLoaded(List<SelectGameBean> userGameDetails, List<SelectGameBean> selectGameDetails);
        void onGameError(int errorCode);
        void onUserGamesLoaded(List<UserGameInfo> list);
    }
}

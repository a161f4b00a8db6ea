/*
 * The contract for the game-tag presenter: loading the user's games and the live tags, with the
 * results reported through GameTagCallback.
 */
package com.syvitia.app.live.ui.main.livelist;

import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.List;

public interface GameTagView extends LiveListView {

    void loadUserGames();

    void loadLiveTags();

    interface GameTagCallback {

        void onUserGamesLoaded(List<UserGameInfo> list);

        void onLiveTagsError(int errorCode);
    }
}

/*
 * Contract for checking and loading a user's game list, which comes back to the screen through
 * UserGameCallback.showUserGames.
 */
package com.syvitia.android.fenbevo.ui.profile.contract;

import com.syvitia.android.fenbevo.ui.base.LifecycleListener;
import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.List;

public interface UserGameView extends LifecycleListener {

    boolean isMyGame(String userName);

    void loadUserGames(String userName, boolean isUpdate);

    interface UserGameCallback {
        void showUserGames(List<UserGameInfo> gameInfos);
    }
}

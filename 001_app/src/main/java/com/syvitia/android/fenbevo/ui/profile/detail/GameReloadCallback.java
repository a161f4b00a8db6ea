/*
 * Handles a user-games fetch for one user id, kept in userId so the reload targets that same user.
 * Only a zero code with a non-null response reporting at least one game calls loadGameList;
 * otherwise nothing reaches the view.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import com.syvitia.android.im.core.response.GetUserGamesResponse;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class GameReloadCallback extends ResultCallback {
    final ProfileGamesPresenter presenter;
    final String userId;

    GameReloadCallback(ProfileGamesPresenter profileGamesPresenter, ApiRecycler apiRecycler, String userId) {
        super(apiRecycler);
        this.presenter = profileGamesPresenter;
        this.userId = userId;
    }

    @Override
    public final void onResult(int i, Object o) {
        GetUserGamesResponse getUserGamesResponse = (GetUserGamesResponse) o;
        if (i == 0 && getUserGamesResponse != null && getUserGamesResponse.iCount > 0) {
            this.presenter.loadGameList(this.userId);
        }
    }
}

/*
 * Handles the result of the category fetch started by setGameSelected: a zero code triggers
 * reloadUserGames for the stored userId.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class GameOperationCallback extends ResultCallback {
    final ProfileGamesPresenter presenter;

    GameOperationCallback(ProfileGamesPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int errCode, Object response) {
        if(errCode == 0) {
            presenter.reloadUserGames(presenter.userId);
        }
        if(presenter.view != null) {
            // Reached for every code, including 0, so the view also gets onGameError on success.
            presenter.view.onGameError(errCode);
        }
    }
}

/*
 * Hands the grouped list built by GameCategoryLoader to the view, flagged as unfiltered and with a
 * null filter; nothing is delivered when the presenter's view is null.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import com.syvitia.android.fenbevo.model.SelectGameBean;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

final class GameListLoadCallback implements Continuation<List<SelectGameBean>, Object> {

    final GameListPresenter presenter;

    GameListLoadCallback(GameListPresenter presenter) {
        this.presenter = presenter;
    }

    public Object then(Task<List<SelectGameBean>> task) throws Exception {
        if (presenter.view != null) {
            presenter.view.onFriendsLoaded(task.getResult(), false, null);
        }
        return null;
    }
}

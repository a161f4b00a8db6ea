/*
 * Runs on the UI thread after GameBeanBuilder finishes and passes its bean list, plus a new empty
 * list, to view.onGamesLoaded when a view is attached. Returns null because nothing chains after
 * it.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import bolts.Continuation;
import bolts.Task;
import com.syvitia.android.fenbevo.model.SelectGameBean;

import java.util.ArrayList;
import java.util.List;

final class GameListContinuation implements Continuation<List<SelectGameBean>, Object> {
    final ProfileGamesPresenter presenter;

    GameListContinuation(ProfileGamesPresenter profileGamesPresenter) {
        this.presenter = profileGamesPresenter;
    }

    @Override
    public final Object then(Task<List<SelectGameBean>> task) throws Exception {
        ArrayList<SelectGameBean> arrayList = new ArrayList<>();
        if (this.presenter.view != null) {
            this.presenter.view.onGamesLoaded(task.getResult(), arrayList);
        }
        return null;
    }
}

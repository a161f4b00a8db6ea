/*
 * Hands the bean list built by GameListLoader to the presenter's view once the background task
 * ends; SelectGamePresenter chains it on the UI thread executor, and it does nothing when the view
 * reference has been cleared.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import com.syvitia.android.fenbevo.model.SelectGameBean;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

final class GameListContinuation implements Continuation<List<SelectGameBean>, Object> {
    final SelectGamePresenter presenter;

    GameListContinuation(SelectGamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object then(Task<List<SelectGameBean>> task) throws Exception {
        // 更新数据到界面
        if (presenter.view != null) {
            presenter.view.onGamesLoaded(task.getResult(),
                    false);
        }
        return null;
    }

}

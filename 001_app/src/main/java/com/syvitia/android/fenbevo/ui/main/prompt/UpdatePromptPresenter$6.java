package com.syvitia.android.fenbevo.ui.main.prompt;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

import java.util.ArrayList;

/**
 * The game list for the binding hint, handed to the main screen.
 */
public final class UpdatePromptPresenter$6 extends ResultCallback<ArrayList<GameInfo>> {
    final UpdatePromptPresenter presenter;

    public UpdatePromptPresenter$6(UpdatePromptPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, ArrayList<GameInfo> games) {
        if (presenter.mainView == null) {
            return;
        }
        if (errCode == 0 && games != null) {
            presenter.mainView.onGameListLoaded(games);
        } else {
            presenter.mainView.onGameListError(errCode, null);
        }
    }
}

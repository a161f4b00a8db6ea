package com.syvitia.android.fenbevo.ui.main.prompt;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

/**
 * The reply to setting the user's games: on success the main screen opens the game choice to
 * confirm them, an error is shown.
 */
public final class UpdatePromptPresenter$13 extends ResultCallback<Object> {
    final UpdatePromptPresenter presenter;

    public UpdatePromptPresenter$13(UpdatePromptPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Object resp) {
        if (presenter.mainView == null) {
            return;
        }
        if (errCode == 0) {
            presenter.mainView.onRefreshEnd();
        } else {
            presenter.mainView.onUnreadChanged(errCode);
        }
    }
}

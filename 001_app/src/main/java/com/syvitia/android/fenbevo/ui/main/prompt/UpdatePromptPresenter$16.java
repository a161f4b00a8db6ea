package com.syvitia.android.fenbevo.ui.main.prompt;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

/**
 * Whether the user's account may go live: the main screen then starts a broadcast or tells where
 * to apply.
 */
public final class UpdatePromptPresenter$16 extends ResultCallback<Boolean> {
    final UpdatePromptPresenter presenter;

    public UpdatePromptPresenter$16(UpdatePromptPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Boolean canGoLive) {
        if (presenter.mainView != null) {
            presenter.mainView.onItemVisibilityChanged(errCode, Boolean.TRUE.equals(canGoLive));
        }
    }
}

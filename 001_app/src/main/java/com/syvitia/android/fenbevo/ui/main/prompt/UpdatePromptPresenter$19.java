package com.syvitia.android.fenbevo.ui.main.prompt;

import com.syvitia.android.im.core.model.BoxMessage;
import com.syvitia.android.im.core.response.GetActivityBoxContentResp;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

/**
 * The box content of an activity key found on the clipboard, handed to the main screen to open.
 */
public final class UpdatePromptPresenter$19 extends ResultCallback<GetActivityBoxContentResp> {
    final UpdatePromptPresenter presenter;

    public UpdatePromptPresenter$19(UpdatePromptPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, GetActivityBoxContentResp resp) {
        if (errCode == 0 && resp != null && presenter.mainView != null) {
            presenter.mainView.onBoxMessageLoaded(resp.tBoxMsg);
        }
    }
}

/*
 * Receives the result of a box message request and passes the message to the main view of the
 * owning presenter.
 */
package com.syvitia.android.fenbevo.ui.main.prompt;

import com.syvitia.android.im.core.model.BoxMessage;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

/**
 * A box (activity) message for the user, handed to the main screen to open.
 */
public final class UpdatePromptPresenter$10 extends ResultCallback<BoxMessage> {
    final UpdatePromptPresenter presenter;

    public UpdatePromptPresenter$10(UpdatePromptPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, BoxMessage message) {
        // An error code, a null message and a detached main view are all ignored silently, so the
        // view is only called with a real message.
        if (errCode == 0 && message != null && presenter.mainView != null) {
            presenter.mainView.onBoxMessageLoaded(message);
        }
    }
}

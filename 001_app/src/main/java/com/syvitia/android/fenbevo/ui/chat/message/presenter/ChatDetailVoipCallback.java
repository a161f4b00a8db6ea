/*
 * Reports a voice channel request: a nonzero accept type goes to onVoipError with that code, and
 * success starts the voice session.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class ChatDetailVoipCallback extends ResultCallback {
    private final ChatDetailPresenter presenter;

    public ChatDetailVoipCallback(ChatDetailPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int acceptType, Object response) {
        if (acceptType != 0) {
            presenter.listener.onVoipError(acceptType);
        } else {
            // The listener hears of the start before the shared WarChannelPresenter channel is
            // reset with true.
            presenter.listener.onVoipStarted();
            WarChannelPresenter.getInstance().resetChannel(true);
        }
    }

}

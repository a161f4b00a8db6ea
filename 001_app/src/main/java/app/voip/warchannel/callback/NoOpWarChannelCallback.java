/*
 * Response sink for war-channel operations whose outcome is not acted on: it keeps the presenter,
 * passes the alive token to the base class, and onEvent2 returns without reading status or
 * response.
 */
package app.voip.warchannel.callback;

import com.syvitia.android.im.core.response.WarVoipChannelOpResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Callback that ignores the response.
 */
public class NoOpWarChannelCallback extends CacheHolder<WarVoipChannelOpResp> {
    public final WarChannelPresenter presenter;

    public NoOpWarChannelCallback(WarChannelPresenter presenter, RefTracker aliveToken) {
        super(aliveToken);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int status, WarVoipChannelOpResp response) {
    }
}

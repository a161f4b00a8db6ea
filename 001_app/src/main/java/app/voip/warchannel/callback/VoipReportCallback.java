/*
 * Receives the reply to a voip report; onEvent2 takes no action for any code or response.
 */
package app.voip.warchannel.callback;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.response.VoipReportResp;

public class VoipReportCallback extends CacheHolder<VoipReportResp> {
    public final WarChannelPresenter presenter;

    public VoipReportCallback(WarChannelPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, VoipReportResp response) {

    }
}

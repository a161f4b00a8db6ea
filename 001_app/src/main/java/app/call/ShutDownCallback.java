/*
 * Handles the reply to shutting down a call by writing one debug log entry; neither the code nor
 * the response is inspected, so success and failure are treated alike.
 */
package app.call;

import android.util.Log;

import com.syvitia.android.im.core.response.VoipShutDownResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ShutDownCallback extends CacheHolder<VoipShutDownResp> {
    public final ChatVoicePresenter presenter;

    @Override
    public void onEvent2(int code, VoipShutDownResp resp) {
        Log.d("11111111111", "getVoipShutDown");
    }

    public ShutDownCallback(ChatVoicePresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }
}

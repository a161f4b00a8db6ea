/*
 * Receives the client-config response and passes its error code and pcConfigDesc to the
 * GameProfilePresenter2 view, doing nothing when no view is attached.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.GetClientConfigResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ClientConfigCallback extends CacheHolder<GetClientConfigResp> {
    public final GameProfilePresenter2 presenter;

    public ClientConfigCallback(GameProfilePresenter2 presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetClientConfigResp in) {
        if (GameProfilePresenter2.getView(presenter) != null) {
            // The description is null whenever the response is null, whatever errCode is.
            GameProfilePresenter2.getView(presenter).onClientConfig(errCode, in != null ? in.pcConfigDesc : null);
        }
    }
}

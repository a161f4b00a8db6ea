/*
 * Receives the reply to an admin channel creation request for the union profile presenter,
 * registering with the given RefTracker through its base class; onEvent2 does nothing with the
 * code or response.
 */
package app.gameroom.profile.presenter;

import com.syvitia.android.im.core.response.CreateAdminChannelResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AdminChannelCallback extends CacheHolder<CreateAdminChannelResponse> {

    public final UnionProfilePresenter presenter;

    public AdminChannelCallback(final UnionProfilePresenter presenter, final RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(final int errCode, final CreateAdminChannelResponse response) {
    }
}

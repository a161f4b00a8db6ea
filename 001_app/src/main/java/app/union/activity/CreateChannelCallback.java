/*
 * Callback for an admin channel creation reply that ignores both the status and the response. Only
 * the tracker is used, and it is passed on to the CacheHolder superclass.
 */
package app.union.activity;

import com.syvitia.android.im.core.response.CreateAdminChannelResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CreateChannelCallback extends CacheHolder<CreateAdminChannelResponse> {
    public final UnionActivityPresenter presenter;

    public CreateChannelCallback(UnionActivityPresenter presenter, RefTracker onMemberStatusChangedMonitor) {
        super(onMemberStatusChangedMonitor);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int status, CreateAdminChannelResponse value) {
    }
}

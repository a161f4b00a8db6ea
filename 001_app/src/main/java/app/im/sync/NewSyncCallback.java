/*
 * Forwards a NewSyncData reply and the scene it was sent with to NewSyncHelper.handleSyncResponse,
 * which clears the syncing flag and continues or finishes.
 */
package app.im.sync;

import com.syvitia.android.im.core.response.NewSyncDataResponse;

import app.net.api.ResponseListener;

public final class NewSyncCallback implements ResponseListener<NewSyncDataResponse> {

    public final long scene;

    public NewSyncCallback(long scene) {
        this.scene = scene;
    }

    @Override
    public void onResponse(int code, String message, int status, NewSyncDataResponse response) {
        NewSyncHelper.handleSyncResponse(code, response, scene);
    }
}

/*
 * Converts a server-time response into a Long result for the callback given to the superclass, and
 * keeps the UpdateManager it was built with.
 */
package app.game.storage;

import com.syvitia.android.im.core.response.GetServerTimeResponse;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class ServerTimeCallback extends AbstractResultCallback<GetServerTimeResponse, Long> {
    public final UpdateManager updateManager;

    public ServerTimeCallback(UpdateManager updateManager, CacheHolder callback) {
        super(callback);
        this.updateManager = updateManager;
    }

    @Override
    public Long transform(int code, String message, int status, GetServerTimeResponse response) {
        // A null response yields 0 instead of throwing.
        return response != null ? response.iServerTime : 0L;
    }
}

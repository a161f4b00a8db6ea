/*
 * Listener task that hands a failed update check's flag and response body to a DefaultCallback
 * through onNotify; UpdateManager.onUpdateResponse creates it for any flag other than 0.
 */
package app.game.storage;

import app.callback.stub.DefaultCallback;
import app.task.listener.ListenerTask;

public class UpdateErrorTask extends ListenerTask<DefaultCallback> {
    public final UpdateManager manager;

    public final int code;
    public final String message;

    public UpdateErrorTask(UpdateManager manager, int code, String message) {
        this.manager = manager;
        this.code = code;
        this.message = message;
    }

    @Override
    public void notifyListener(DefaultCallback listener) throws Exception {
        listener.onNotify(code, message);
    }
}

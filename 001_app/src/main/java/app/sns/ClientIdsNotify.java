/*
 * Hands an array of client ids to an SNS listener as deleted images, and skips the call when the
 * listener is null.
 */
package app.sns;

import app.listener.sns.SnsListener;
import app.task.listener.ListenerTask;

public class ClientIdsNotify extends ListenerTask<SnsListener> {
    public final SnsManager snsManager;
    public final String[] clientIds;

    public ClientIdsNotify(SnsManager snsManager, String[] clientIds) {
        this.snsManager = snsManager;
        this.clientIds = clientIds;
    }

    @Override
    public void notifyListener(SnsListener l) throws Exception {
        if (null != l) {
            l.onSnsImagesDeleted(clientIds);
        }
    }
}

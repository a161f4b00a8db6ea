/*
 * Passes a moment id to an SNS listener's user-changed callback, skipping a null listener.
 */
package app.sns;

import app.listener.sns.SnsListener;
import app.task.listener.ListenerTask;

public class SnsIdNotify extends ListenerTask<SnsListener> {
    public final SnsManager snsManager;
    public final String momentId;

    public SnsIdNotify(SnsManager snsManager, String momentId) {
        this.snsManager = snsManager;
        this.momentId = momentId;
    }

    @Override
    public void notifyListener(SnsListener l) throws Exception {
        if (null != l) {
            l.onSnsUserChanged(momentId);
        }
    }
}

/*
 * Asks an SNS listener to refresh, and skips the call when the listener is null.
 */
package app.sns;

import app.listener.sns.SnsListener;
import app.task.listener.ListenerTask;

public class SnsRefreshNotify extends ListenerTask<SnsListener> {
    public final SnsManager snsManager;

    public SnsRefreshNotify(SnsManager snsManager) {
        this.snsManager = snsManager;
    }

    @Override
    public void notifyListener(SnsListener l) throws Exception {
       if(null != l) {
           l.onSnsRefresh();
       }
    }
}

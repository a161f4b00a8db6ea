/*
 * Listener task built by ContentDetailCallback when the detail reply has no body. It reports the
 * reply code, the parent's content id and a null moment to the SnsListener.
 */
package app.sns;

import app.listener.sns.SnsListener;
import app.task.listener.ListenerTask;

public class DetailRetryCall extends ListenerTask<SnsListener> {
    public final ContentDetailCallback parent;
    public final int requestId;

    public DetailRetryCall(ContentDetailCallback parent, int requestId) {
        this.parent = parent;
        this.requestId = requestId;
    }

    @Override
    public void notifyListener(SnsListener listener) throws Exception {
        listener.onSnsMomentAdded(this.requestId, this.parent.contentId, null);
    }
}

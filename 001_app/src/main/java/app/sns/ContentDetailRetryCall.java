/*
 * Listener task queued when a retry content detail reply has no body. It tells the SnsListener it
 * is given that nothing came back for the parent's content id: it passes the reply code and a null
 * moment.
 */
package app.sns;

import app.listener.sns.SnsListener;
import app.task.listener.ListenerTask;

public class ContentDetailRetryCall extends ListenerTask<SnsListener> {
    public final ContentDetailRetryCallback parent;
    public final int requestId;

    public ContentDetailRetryCall(ContentDetailRetryCallback parent, int requestId) {
        this.parent = parent;
        this.requestId = requestId;
    }

    @Override
    public void notifyListener(SnsListener listener) throws Exception {
        listener.onSnsMomentAdded(this.requestId, this.parent.contentId, null);
    }
}

/*
 * Listener task queued when a timeline reply has no body. It reports the reply code, the third
 * constructor argument (TimelineCallback fills it with the error message) and a first-page flag.
 */
package app.sns;

import android.text.TextUtils;

import app.listener.sns.SnsListener;
import app.task.listener.ListenerTask;

public class TimelineRetryCall extends ListenerTask<SnsListener> {
    public final TimelineCallback parent;
    public final int requestId;
    public final String contentKey;

    public TimelineRetryCall(TimelineCallback parent, int requestId, String contentKey) {
        this.parent = parent;
        this.requestId = requestId;
        this.contentKey = contentKey;
    }

    @Override
    public void notifyListener(SnsListener listener) throws Exception {
        boolean isFirstPage = false;
        int requestId = this.requestId;
        String contentKey = this.contentKey;
        // An empty last id or the literal "0" marks a request from the top: lastId "0" gives true,
        // while "123" gives false.
        if (TextUtils.isEmpty(this.parent.lastId) || this.parent.lastId.equals("0"))
            isFirstPage = true;
        listener.onSnsTagResult(requestId, contentKey, isFirstPage);
    }
}

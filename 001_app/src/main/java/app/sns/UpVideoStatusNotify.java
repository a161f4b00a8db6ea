/*
 * Carries one video upload update, made of a status, an index, a moment id and a URL, to an SNS
 * listener's onVideoUploadStatus. A null listener is skipped. The fields are final, so each update
 * is fixed when the task is built.
 */
package app.sns;

import com.syvitia.im.core.listener.sns.UpVideoStatus;

import app.listener.sns.SnsListener;
import app.task.listener.ListenerTask;

public class UpVideoStatusNotify extends ListenerTask<SnsListener> {
    public final SnsManager snsManager;
    public final UpVideoStatus status;
    public final int index;
    public final String momentId;
    public final String url;

    public UpVideoStatusNotify(SnsManager snsManager, UpVideoStatus status, int index, String momentId, String url) {
        this.snsManager = snsManager;
        this.status = status;
        this.index = index;
        this.momentId = momentId;
        this.url = url;
    }

    @Override
    public void notifyListener(SnsListener l) throws Exception {
        if (null != l) {
            l.onVideoUploadStatus(status, index, momentId, url);
        }
    }
}

/*
 * Tells an SNS listener that a moment was not saved, passing code -65535, the current time in
 * milliseconds and an empty message; a null listener is skipped.
 */
package app.sns;

import com.syvitia.im.core.dao.model.Moment;

import app.listener.sns.SnsListener;
import app.task.listener.ListenerTask;

public class MomentNotify extends ListenerTask<SnsListener> {
    public final SnsManager snsManager;
    public final Moment moment;

    public MomentNotify(SnsManager snsManager, Moment moment) {
        this.snsManager = snsManager;
        this.moment = moment;
    }

    @Override
    public void notifyListener(SnsListener l) throws Exception {
        if (null != l) {
            l.onSnsMomentSaved(false, -65535, moment, System.currentTimeMillis(), "");
        }
    }
}

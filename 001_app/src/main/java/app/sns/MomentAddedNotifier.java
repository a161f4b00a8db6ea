/*
 * Listener task that delivers a moment to an SnsListener together with the result code and the
 * page source read from the comment callback that created it.
 */
package app.sns;

import app.task.listener.ListenerTask;
import app.listener.sns.SnsListener;

import com.syvitia.im.core.dao.model.Moment;

class MomentAddedNotifier extends ListenerTask<SnsListener> {
    private final SnsCommentCallback callback;
    private final int resultCode;
    private final Moment moment;

    public MomentAddedNotifier(SnsCommentCallback callback, int resultCode, Moment moment) {
        this.callback = callback;
        this.resultCode = resultCode;
        this.moment = moment;
    }

    @Override
    public void notifyListener(SnsListener listener) throws Exception {
        listener.onSnsMomentLoaded(resultCode, callback.pageSource, moment);
    }
}

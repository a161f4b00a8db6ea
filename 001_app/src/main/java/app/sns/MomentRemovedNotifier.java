/*
 * Listener task that tells an SnsListener a moment was deleted, passing only that moment's id to
 * onSnsPostDeleted.
 */
package app.sns;

import app.task.listener.ListenerTask;
import app.listener.sns.SnsListener;

import com.syvitia.im.core.dao.model.Moment;

class MomentRemovedNotifier extends ListenerTask<SnsListener> {

    private final SnsLikeCallback callback;
    private final Moment moment;

    public MomentRemovedNotifier(SnsLikeCallback callback, Moment moment) {
        this.callback = callback;
        this.moment = moment;
    }

    @Override
    public void notifyListener(SnsListener listener) throws Exception {
        listener.onSnsPostDeleted(moment.getMomentId());
    }
}

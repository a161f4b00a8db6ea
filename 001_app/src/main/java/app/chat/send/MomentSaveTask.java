/*
 * Delivers a single Moment, queued by PubMsgManager.dispatchMoment, to a MomentListener as a
 * one-element list through onMomentsLoaded.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.Moment;

import app.listener.collection.MomentListener;
import app.task.listener.ListenerTask;

import java.util.ArrayList;

public class MomentSaveTask extends ListenerTask<MomentListener> {
    public final PubMsgManager owner;
    public final Moment moment;

    public MomentSaveTask(PubMsgManager owner, Moment moment) {
        this.owner = owner;
        this.moment = moment;
    }

    @Override
    public void notifyListener(MomentListener momentListener) throws Exception {
        // A null moment is dropped at delivery, so the listener gets no call rather than an empty
        // list.
        if (moment == null) {
            return;
        }
        ArrayList<Moment> moments = new ArrayList<>();
        moments.add(moment);
        momentListener.onMomentsLoaded(moments);
    }
}

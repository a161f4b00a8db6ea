/*
 * Forwards moment events to NotifyCenter helpers built from the app context of the owning
 * MsgService2. Loaded lists and moment actions go to the sound helper, and single or batched
 * moment messages go to the chat helper. Every callback first returns early when
 * MsgService2.getService yields null, so nothing is forwarded without a service.
 */
package app.message.service;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.Moment;

import app.listener.collection.MomentListener;
import app.notify.NotifyCenter;

import java.util.ArrayList;

public class MomentAndMsgListener implements MomentListener {
    public final MsgService2 service;

    public MomentAndMsgListener(MsgService2 service) {
        this.service = service;
    }

    @Override
    public void onMomentsLoaded(ArrayList<Moment> moments) {
        if (MsgService2.getService(this.service) == null) {
            return;
        }
        // Only the last element is passed on; for example, a list of three moments hands over
        // moments.get(2), while a null or empty list hands over nothing.
        if (moments != null && !moments.isEmpty()) {
            NotifyCenter.getSoundHelper(MsgService2.getAppContext(this.service, MsgService2.getService(this.service)))
                    .handleLastMoment(moments.get(moments.size() - 1));
        }
    }

    @Override
    public void onMomentMessage(ChatMsg chatMsg) {
        if (MsgService2.getService(this.service) == null) {
            return;
        }
        NotifyCenter.getChatHelper(MsgService2.getAppContext(this.service, MsgService2.getService(this.service)))
                .handleMessage(chatMsg);
    }

    @Override
    public void onMomentAction(int type, String refId, String contactName, int action) {
        if (MsgService2.getService(this.service) == null) {
            return;
        }
        NotifyCenter.getSoundHelper(MsgService2.getAppContext(this.service, MsgService2.getService(this.service)))
                .handleMomentAction(type, refId, contactName, action);
    }

    @Override
    public void onMomentMessages(ArrayList<ChatMsg> comments, ArrayList<ChatMsg> replies) {
        if (MsgService2.getService(this.service) == null) {
            return;
        }
        NotifyCenter.getChatHelper(MsgService2.getAppContext(this.service, MsgService2.getService(this.service)))
                .handleMessages(comments, replies);
    }
}

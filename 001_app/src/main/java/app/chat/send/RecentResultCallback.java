/*
 * Passes a list of recent messages to RecentMsgListener.onRecentRemoved unchanged, with no
 * filtering or copying of its own.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.RecentMsg;

import app.listener.chat.RecentMsgListener;
import app.task.listener.ResultListenerTask;

import java.util.ArrayList;

public class RecentResultCallback extends ResultListenerTask<ArrayList<RecentMsg>, RecentMsgListener> {
    public final RecentChatPresenter presenter;

    public RecentResultCallback(RecentChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void notifyListener(ArrayList<RecentMsg> recentMsgs, RecentMsgListener listener) throws Exception {
        listener.onRecentRemoved(recentMsgs);
    }
}

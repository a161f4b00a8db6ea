/*
 * Pushes two lists captured at construction to a RecentMsgListener, first as an update and then as
 * a loaded list.
 */
package app.chat.send;

import app.listener.chat.RecentMsgListener;
import app.task.listener.ListenerTask;

import java.util.ArrayList;
import java.util.List;

public class SaveListsTask extends ListenerTask<RecentMsgListener> {
    public final RecentChatPresenter presenter;
    public final ArrayList recentMsgs;
    public final List extraMsgs;

    public SaveListsTask(RecentChatPresenter presenter, ArrayList recentMsgs, List extraMsgs) {
        this.presenter = presenter;
        this.recentMsgs = recentMsgs;
        this.extraMsgs = extraMsgs;
    }

    @Override
    public void notifyListener(RecentMsgListener listener) throws Exception {
        // The order is fixed: each listener gets onRecentUpdated before onRecentListLoaded, and
        // the raw list types mean the element types are not checked here.
        listener.onRecentUpdated(recentMsgs);
        listener.onRecentListLoaded(extraMsgs);
    }
}

/*
 * Runs the recent-conversation query when executed, passing the presenter and the two flags fixed
 * at construction to the static RecentChatPresenter.fetchRecent.
 */
package app.chat.send;

import com.syvitia.im.core.dao.model.RecentMsg;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class RecentQueryTask implements Callable<ArrayList<RecentMsg>> {
    public final RecentChatPresenter presenter;
    public final boolean forward;
    public final boolean unreadOnly;

    public RecentQueryTask(RecentChatPresenter presenter, boolean forward, boolean unreadOnly) {
        this.presenter = presenter;
        this.forward = forward;
        this.unreadOnly = unreadOnly;
    }

    @Override
    public ArrayList<RecentMsg> call() throws Exception {
        return RecentChatPresenter.fetchRecent(presenter, forward, unreadOnly);
    }
}

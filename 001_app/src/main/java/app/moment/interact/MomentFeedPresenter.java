/*
 * Feed presenter that adds two entry points: refreshFeed fetches the remote list through
 * reloadFeed, and loadMomentList reads stored moments on a background thread.
 */
package app.moment.interact;

import app.task.TaskRunner;
import bolts.Task;

public class MomentFeedPresenter extends MomentPresenter {

    public <T extends MomentPresenterListener> MomentFeedPresenter(T listener) {
        super(listener);
    }

    public void refreshFeed(boolean isRefresh, long token, long auto) {
        // The caller's token goes into reloadFeed's limit slot, auto goes into extra2, and the
        // fixed 4 fills the token slot.
        reloadFeed(isRefresh, 4, "", token, 0, auto, null, 0L, "");
    }

    public void loadMomentList(long since){
        Task.callInBackground(new MomentListLoader(this, since));
    }
}

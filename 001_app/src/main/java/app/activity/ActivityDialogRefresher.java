/*
 * Listener task that calls onGroupCreated on the GroupListener it is given; the repository it
 * holds is not read here.
 */
package app.activity;

import app.listener.group.GroupListener;
import app.task.listener.ListenerTask;

public class ActivityDialogRefresher extends ListenerTask<GroupListener> {

    public final ActivityRepository repository;

    public ActivityDialogRefresher(ActivityRepository repository) {
        this.repository = repository;
    }

    @Override
    public void notifyListener(GroupListener groupListener) throws Exception {
        // Any exception from the listener propagates out of notifyListener.
        groupListener.onGroupCreated();
    }
}

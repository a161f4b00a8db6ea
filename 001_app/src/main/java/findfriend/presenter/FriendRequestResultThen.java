/*
 * Continuation that hands a finished load's pending beans, grouped beans and group names to the
 * new-friend listener, if one is attached. A null task returns at once. The result's lists are
 * passed on as they are.
 */
package findfriend.presenter;

import app.task.TaskRunner;
import bolts.Continuation;
import bolts.Task;
import findfriend.contract.NewFriendView.NewFriendListener;
import findfriend.presenter.NewFriendPresenter.NewFriendData;

public class FriendRequestResultThen implements Continuation<NewFriendData, Void> {
    private final NewFriendPresenter presenter;

    public FriendRequestResultThen(NewFriendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void then(Task<NewFriendData> task) throws Exception {
        if (task == null)
            return null;

        NewFriendListener listener = presenter.listener;
        if (listener != null)
            listener.onDataLoaded(task.getResult().pendingBeans, task.getResult().friendBeanGroups, task.getResult().names);

        return null;
    }
}

/*
 * Continuation that appends the friend beans from a finished load to the new-friend listener's
 * list, if a listener is attached. It reads only friendBeans, the list the friend request loader
 * fills.
 */
package findfriend.presenter;

import app.task.TaskRunner;
import bolts.Continuation;
import bolts.Task;
import findfriend.contract.NewFriendView.NewFriendListener;
import findfriend.presenter.NewFriendPresenter.NewFriendData;

public class ResultThen implements Continuation<NewFriendData, Void> {
    private final NewFriendPresenter presenter;

    public ResultThen(NewFriendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void then(Task<NewFriendData> task) throws Exception {
        NewFriendListener listener = presenter.listener;
        if (listener != null)
            listener.onItemsAppended(task.getResult().friendBeans);

        return null;
    }
}

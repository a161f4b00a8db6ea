/*
 * Final UI-thread step of ChatMessagePresenter.setLoading: hands the loaded user list to
 * view.onUsersLoaded, or drops it while view is null. A failed background load reaches here too,
 * since continueWith always runs the continuation.
 */
package app.chat.message.presenter;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.im.core.dao.model.UserInfo;

import java.util.List;

public class UserInfoListContinuation implements Continuation<List<UserInfo>, Void> {

    public final ChatMessagePresenter presenter;

    public UserInfoListContinuation(ChatMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void then(Task<List<UserInfo>> task) throws Exception {
        if (presenter.view != null) {
            presenter.view.onUsersLoaded(task.getResult());
        }
        return null;
    }
}

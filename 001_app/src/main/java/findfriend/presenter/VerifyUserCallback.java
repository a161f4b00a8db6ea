/*
 * Handles the reply to verifying users for the new-friend screen. On code 0 the results are parsed
 * by FriendRequestManager and the names are given to the listener. Any other code is reported as
 * an error, and -11 also makes the presenter show its loading state afterwards. Nothing happens
 * without a listener.
 */
package findfriend.presenter;

import com.syvitia.android.im.core.model.VerifyUserResult;

import app.group.module.FriendRequestManager;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import findfriend.contract.NewFriendView.NewFriendListener;

public class VerifyUserCallback extends CacheHolder<VerifyUserResult[]> {
    private final NewFriendPresenter presenter;

    public VerifyUserCallback(NewFriendPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int bizCode, VerifyUserResult[] results) {
        NewFriendListener listener = presenter.listener;
        if (listener == null)
            return;

        if (bizCode == 0) {
            listener.onNamesLoaded(FriendRequestManager.parseResults(results));
        } else {
            listener.onError(bizCode, null);
            if (bizCode == -11)
                presenter.showLoading();
        }
    }
}

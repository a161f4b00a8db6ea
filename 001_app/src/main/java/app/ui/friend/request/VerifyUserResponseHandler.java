/*
 * Handles the contact module's verify reply for FriendVerifyPresenter.verifyUser and routes
 * success and failure to the presenter's listener.
 */
package app.ui.friend.request;

import com.syvitia.android.im.core.model.VerifyUserResult;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Listens to the response of the verify friend request network call.
 */
public class VerifyUserResponseHandler extends CacheHolder<VerifyUserResult[]> {
    public VerifyUserResponseHandler(FriendVerifyPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    public final FriendVerifyPresenter presenter;

    @Override
    public void onEvent2(int errCode, VerifyUserResult[] data) {
        if (FriendVerifyPresenter.getListener(presenter) != null) {
            if (errCode == 0) {
                // The reply's result array is not read; success reports the user name stored by
                // verifyUser.
                FriendVerifyPresenter.getListener(presenter).onVerifyUserName(FriendVerifyPresenter.getUserName(presenter));
                return;
            }
            // Failures pass an empty message string, so the listener works from errCode alone.
            FriendVerifyPresenter.getListener(presenter).onVerifyError(errCode, "");
        }
    }
}

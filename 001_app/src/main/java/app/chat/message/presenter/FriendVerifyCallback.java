/*
 * Receives the outcome of ContactPresenter.verifyFriend for one user. When contactView is set,
 * code 0 adds a system message with the fixed value 96 for that user and refreshes the view, and
 * any other code goes to onPageLoaded. With no contactView nothing happens, not even the system
 * message.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.model.VerifyUserResult;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class FriendVerifyCallback extends CacheHolder<VerifyUserResult[]> {

    public final ContactPresenter presenter;
    public final String userName;

    public FriendVerifyCallback(ContactPresenter presenter, RefTracker ref, String userName) {
        super(ref);
        this.presenter = presenter;
        this.userName = userName;
    }

    @Override
    public void onEvent2(int errCode, VerifyUserResult[] verifyUserResults) {
        if (presenter.contactView != null) {
            if (errCode == 0) {
                CoreProvider.getInstance().getMessageModule().addSystemMsg(userName, 96);
                presenter.contactView.onOnlineRefresh();
            } else {
                presenter.contactView.onPageLoaded(errCode);
            }
        }
    }
}

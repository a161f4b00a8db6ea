/*
 * Sends a friend verification for one user through the contact module and relays the outcome to a
 * VerifyListener. verifyUser stores the user name, which the response handler later reads back for
 * onVerifyUserName, so the name must be set before the reply arrives. clearRecent passes a new
 * proxy to addRequest together with the group module. That proxy forwards member-added and
 * group-count events as completion or rejection.
 */
package app.ui.friend.request;

import com.syvitia.im.core.dao.model.AccountInfo;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

/**
 * Sends friend verification requests and forwards the results to the listener.
 */
public class FriendVerifyPresenter extends ActivityDelegateImpl {

    public interface VerifyListener {

        void onVerifyComplete(List<String> userNames);

        void onVerifyUserName(String userName);

        void onVerifyError(int errCode, String data);

        void onVerifyRejected(int code);
    }

    public FriendVerifyPresenter(VerifyListener listener) {
        this.listener = listener;
    }

    public VerifyListener listener;
    public String         userName;

    public static VerifyListener getListener(FriendVerifyPresenter presenter) {
        return presenter.listener;
    }

    @Override
    public void clearRecent() {
        VerifyCallbackProxy proxy = new VerifyCallbackProxy(this);
        addRequest(CoreProvider.getInstance().getGroupModule(), proxy);
    }

    /**
     * @return whether the current user is blacklisted
     */
    public boolean isBlackListed() {
        AccountInfo info = CoreProvider.getInstance().getAccountInfo();
        // A missing account info counts as not blacklisted.
        return (info == null) ? false : info.isBlackListed();
    }

    public void verifyUser(String userName, String verifyText, int sourceDiv, String sourceUserName) {
        this.userName = userName;
        VerifyUserResponseHandler handler = new VerifyUserResponseHandler(this, getRouter());
        // Each argument is wrapped in a one-element array, so the call verifies exactly one user
        // with its one source.
        CoreProvider.getInstance().getContactModule().verifyUser(new String[] { userName }, verifyText,
                new int[] { sourceDiv }, new String[] { sourceUserName }, handler);
    }

    public static String getUserName(FriendVerifyPresenter presenter) {
        return presenter.userName;
    }

}

/*
 * Listener task that reports the stored error code and message to a ContactListCallback through
 * onGroupChanged; it holds a GameUserManager reference rather than an AccountModule.
 */
package app.login2;

import app.callback.contact.ContactListCallback;
import app.task.listener.ListenerTask;

public class RegisterTimeoutTask extends ListenerTask<ContactListCallback> {

    public final GameUserManager gameUserManager;
    public final int errorCode;
    public final String errorMsg;

    public RegisterTimeoutTask(GameUserManager gameUserManager, int errorCode, String errorMsg) {
        this.gameUserManager = gameUserManager;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
    @Override
    public void notifyListener(ContactListCallback contactListCallback) throws Exception {
        contactListCallback.onGroupChanged(errorCode, errorMsg);
    }
}

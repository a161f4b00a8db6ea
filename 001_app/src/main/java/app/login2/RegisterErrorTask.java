/*
 * Result-listener task that reports the stored error code and message to a ContactCallbackAdapter
 * through onContactRemoved.
 */
package app.login2;

import app.callback.contact.ContactCallbackAdapter;
import app.task.listener.ResultListenerTask;

public class RegisterErrorTask extends ResultListenerTask<Void, ContactCallbackAdapter> {

    public final AccountModule accountModule;
    public final int errorCode;
    public final String errorMsg;

    public RegisterErrorTask(AccountModule accountModule, int errorCode, String errorMsg) {
        this.accountModule = accountModule;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
    @Override
    public void notifyListener(Void result, ContactCallbackAdapter contactCallbackAdapter) throws Exception {
        contactCallbackAdapter.onContactRemoved(errorCode, errorMsg);
    }
}

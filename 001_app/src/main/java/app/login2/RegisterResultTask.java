/*
 * Listener task that delivers the stored error code and message to a ContactCallbackAdapter
 * through onContactQueried.
 */
package app.login2;

import app.callback.contact.ContactCallbackAdapter;
import app.task.listener.ListenerTask;

public class RegisterResultTask extends ListenerTask<ContactCallbackAdapter> {

    public final AccountModule accountModule;
    public final int errorCode;
    public final String errorMsg;

    public RegisterResultTask(AccountModule accountModule, int errorCode, String errorMsg) {
        this.accountModule = accountModule;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
    @Override
    public void notifyListener(ContactCallbackAdapter contactCallbackAdapter) throws Exception {
        // Both values are forwarded as given; a code of 0 gets no special handling here.
        contactCallbackAdapter.onContactQueried(errorCode, errorMsg);
    }
}

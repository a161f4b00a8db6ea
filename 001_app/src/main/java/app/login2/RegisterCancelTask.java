/*
 * Listener task that passes the count given at construction to a ContactCallbackAdapter through
 * onContactCount.
 */
package app.login2;

import app.callback.contact.ContactCallbackAdapter;
import app.task.listener.ListenerTask;

public class RegisterCancelTask extends ListenerTask<ContactCallbackAdapter> {
    public final AccountModule accountModule;
    public final int count;

    public RegisterCancelTask(AccountModule accountModule, int count) {
        this.accountModule = accountModule;
        this.count = count;
    }

    @Override
    public void notifyListener(ContactCallbackAdapter contactCallbackAdapter) throws Exception {
        contactCallbackAdapter.onContactCount(count);
    }
}

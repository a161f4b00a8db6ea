/*
 * Listener task whose notifyListener calls clearContacts on the given ContactCallbackAdapter; it
 * carries no data beyond its AccountModule reference.
 */
package app.login2;

import app.callback.contact.ContactCallbackAdapter;
import app.task.listener.ListenerTask;

public class RegisterDoneTask extends ListenerTask<ContactCallbackAdapter> {
    public final AccountModule accountModule;

    public RegisterDoneTask(AccountModule accountModule) {
        this.accountModule = accountModule;
    }
    @Override
    public void notifyListener(ContactCallbackAdapter contactCallbackAdapter) throws Exception {
        contactCallbackAdapter.clearContacts();
    }
}

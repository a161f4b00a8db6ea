/*
 * Listener task that carries a message id, an index, a file path and that file's md5, and delivers
 * all four unchanged to a ContactCallbackAdapter through onContactUpdated.
 */
package app.login2;

import app.callback.contact.ContactCallbackAdapter;
import app.task.listener.ListenerTask;

public class RegisterEmailTask extends ListenerTask<ContactCallbackAdapter> {

    public final AccountModule accountModule;
    public final String msgId;
    public final int index;
    public final String filePath;
    public final String fileMd5;

    public RegisterEmailTask(AccountModule accountModule, String msgId, int index, String filePath, String fileMd5) {
        this.accountModule = accountModule;
        this.msgId = msgId;
        this.index = index;
        this.filePath = filePath;
        this.fileMd5 = fileMd5;
    }



    @Override
    public void notifyListener(ContactCallbackAdapter contactCallbackAdapter) throws Exception {
        // Arguments keep constructor order; filePath and fileMd5 are both Strings, so swapping
        // them at construction still compiles and is delivered swapped.
        contactCallbackAdapter.onContactUpdated(msgId, index, filePath, fileMd5);
    }
}

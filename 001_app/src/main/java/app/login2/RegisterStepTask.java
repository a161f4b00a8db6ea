/*
 * Result-listener task that carries one step's data (message id, index, nick name, big and small
 * picture URLs, md5 and original picture URL) and passes all seven to a ContactCallbackAdapter's
 * onContactAdded, ignoring its Void result.
 */
package app.login2;

import app.callback.contact.ContactCallbackAdapter;
import app.task.listener.ResultListenerTask;

public class RegisterStepTask extends ResultListenerTask<Void, ContactCallbackAdapter> {

    public final AccountModule accountModule;
    public final String msgId;
    public final int index;
    public final String nickName;
    public final String bigPicUrl;
    public final String smallPicUrl;
    public final String md5;
    public final String orgPicUrl;

    public RegisterStepTask(AccountModule accountModule, String msgId, int index,
                            String nickName, String bigPicUrl, String smallPicUrl, String md5, String orgPicUrl) {
        this.accountModule = accountModule;
        this.msgId = msgId;
        this.index = index;
        this.nickName = nickName;
        this.bigPicUrl = bigPicUrl;
        this.smallPicUrl = smallPicUrl;
        this.md5 = md5;
        this.orgPicUrl = orgPicUrl;
    }



    @Override
    public void notifyListener(Void result, ContactCallbackAdapter contactCallbackAdapter) throws Exception {
        // Arguments follow constructor order, and five of them are consecutive Strings, so a swap
        // at construction compiles and is delivered exactly as given.
        contactCallbackAdapter.onContactAdded(msgId, index, nickName, bigPicUrl, smallPicUrl, md5, orgPicUrl);
    }
}

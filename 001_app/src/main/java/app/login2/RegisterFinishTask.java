/*
 * Delivers a finish result to a ContactCallback: code 0 first updates the pc link id with the
 * manager's user name and then calls onRefresh, while any other code goes to onContactsLoaded with
 * its message.
 */
package app.login2;

import android.text.TextUtils;

import app.callback.contact.ContactCallback;
import app.task.listener.ListenerTask;

public class RegisterFinishTask extends ListenerTask<ContactCallback> {

    public final GameUserManager gameUserManager;
    public final int resultCode;
    public final String resultMsg;

    public RegisterFinishTask(GameUserManager gameUserManager, int resultCode, String resultMsg) {
        this.gameUserManager = gameUserManager;
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }
    @Override
    public void notifyListener(ContactCallback contactCallback) throws Exception {
        if (resultCode == 0) {
            // A null host skips the update, and so does a null or empty userName; onRefresh runs
            // either way.
            if (gameUserManager.host != null && !TextUtils.isEmpty(gameUserManager.userName)) {
                gameUserManager.host.getCommandQueue().updatePcLinkId(gameUserManager.userName);
            }

            contactCallback.onRefresh();
        } else {
            contactCallback.onContactsLoaded(resultCode, resultMsg);
        }
    }
}

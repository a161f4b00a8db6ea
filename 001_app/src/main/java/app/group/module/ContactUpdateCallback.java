/*
 * Receives the result of a contact sync operation for one user. On code 0 it stores the two values
 * through ContactManager.updateBitVal and announces a one-element changed-user list; any other
 * code goes to notifyErrorCode and nothing is stored.
 */
package app.group.module;

import java.util.ArrayList;
import java.util.List;

import app.im.sync.ContactSyncOps;
import app.resources.strings.CoreHolder;

public class ContactUpdateCallback implements ContactSyncOps.ResultCallback {
    public final ContactManager contactManager;
    public final String userName;
    public final long value1;
    public final long value2;

    public ContactUpdateCallback(ContactManager contactManager, String userName, long value1, long value2) {
        this.contactManager = contactManager;
        this.userName = userName;
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public void onResult(int errorCode) {
        if (errorCode == 0) {
            this.contactManager.updateBitVal(this.userName, this.value1, this.value2);
            List<String> userList = new ArrayList<>();
            userList.add(this.userName);
            this.contactManager.notifyUsersChanged(userList);
            return;
        }
        this.contactManager.notifyErrorCode(errorCode);
    }
}

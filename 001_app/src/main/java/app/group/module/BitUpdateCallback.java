/*
 * Handles the result of a request that changes a contact's flag bits. On code 0 it pushes the mask
 * and value into the event dispatcher's user flags, then tells ContactManager listeners that this
 * one user changed. Any other code is passed to the manager as an error notice.
 */
package app.group.module;

import java.util.ArrayList;
import java.util.List;

import app.im.sync.ContactSyncOps;
import app.resources.strings.CoreFacade;
import app.resources.strings.CoreHolder;

public class BitUpdateCallback implements ContactSyncOps.ResultCallback {
    public final String userName;
    public final long bitMask;
    public final long bitValue;
    public final ContactManager manager;

    public BitUpdateCallback(ContactManager manager, String userName, long bitMask, long bitValue) {
        super();
        this.manager = manager;
        this.userName = userName;
        this.bitMask = bitMask;
        this.bitValue = bitValue;
    }

    @Override
    public void onResult(int code) {
        if (code == 0) {
            CoreFacade core = CoreHolder.getOrCreate();
            core.getEventDispatcher().updateUserFlags(userName, bitMask, bitValue);
            List<String> names = new ArrayList<>();
            names.add(userName);
            manager.notifyUsersChanged(names);
        } else manager.notifyErrorCode(code);
    }
}

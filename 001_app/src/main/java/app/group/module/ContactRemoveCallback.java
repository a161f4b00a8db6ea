/*
 * Handles the result of a contact removal request. On code 0 it passes the single name to the
 * logger's syncContacts with notify set, then to the room manager's refreshUsers. Any other code
 * goes, with the name, to the room manager's notifyUpdate.
 */
package app.group.module;

import java.util.ArrayList;
import java.util.List;

import app.im.sync.ContactSyncOps;
import app.resources.strings.CoreFacade;
import app.resources.strings.CoreHolder;

/**
 * 移除联系人的回调
 */
public class ContactRemoveCallback implements ContactSyncOps.ResultCallback {
    public final String userName;
    public final FriendModule module;

    public ContactRemoveCallback(FriendModule module, String userName) {
        super();
        this.module = module;
        this.userName = userName;
    }

    @Override
    public void onResult(int code) {
        CoreFacade core = CoreHolder.getOrCreate();
        if(code == 0) {
            List<String> names = new ArrayList<>();
            names.add(this.userName);
            core.getLogger().syncContacts(names, true);
            core.getRoomManager().refreshUsers(names);
        } else {
            core.getRoomManager().notifyUpdate(code, this.userName);
        }

    }
}

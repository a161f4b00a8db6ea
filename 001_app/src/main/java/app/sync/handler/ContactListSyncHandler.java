/*
 * Converts contact commands into user names only to decide whether the friend module must be
 * marked stale. A conversion failure is reported and becomes a SyncException.
 */
package app.sync.handler;

import app.util.AppDebugFlags;
import app.resources.strings.CoreProvider;
import app.group.module.ContactSyncHelper;
import app.group.module.FriendModule;
import app.im.sync.SyncContext;

import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.im.core.module.system.syncData.SyncException;

import java.util.List;

import org.acra.ACRA;

/**
 * 处理“联系人数据”
 */
public class ContactListSyncHandler extends SyncContext {
    public static int syncContacts(List<CmdItem> contactList) {
        List<String> userNames = null;
        boolean success = true;
        try {
            userNames = ContactSyncHelper.toUserNames(contactList);
        } catch (Exception exp) {
            success = false;
            // ACRA's second argument asks it to end the app after reporting, so a debug build
            // stops here.
            ACRA.getErrorReporter().handleException(exp, AppDebugFlags.debug);
        }
        final FriendModule friendModule = CoreProvider.getInstance().getFriendModule();
        // A failure leaves userNames null, and an empty result is skipped as well, so only a
        // non-empty list marks the friend module stale.
        if (userNames != null && userNames.size() > 0) {
            friendModule.markStale();
        }
        if (!success) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean checkComplete() {
        if (!cmdItems.isEmpty()) {
            if (syncContacts(cmdItems) < 0) {
                throw new SyncException();
            }
        }
        return true;
    }
}

/*
 * Copies a contact-type bit into server-side member flag 64 for one user, and does this only once.
 * For each union and each game room whose contact type is missing or has bit 0x40 set, it asks the
 * matching module to set flag 64 for this user. Each request carries a callback that unmutes the
 * chat on success. After both loops it stores check_old_ver_ plus the user name as true, so
 * OldDataMigrator will not start the task again.
 */
package app.upgrade;

import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

/**
 * Old version notice check task
 */
public final class OldVersionNoticeTask implements Callable<Void> {

    public final String userName;
    public final MingleConfig preferenceStore;

    public OldVersionNoticeTask(String userName, MingleConfig preferenceStore) {
        this.userName = userName;
        this.preferenceStore = preferenceStore;
    }

    @Override
    public Void call() throws Exception {
        LogUtils.debug("PatchUnionNotice", "checkOldDataMoveNewSet start");

        // union
        for (UnionInfo unionInfo : CoreProvider.getInstance().getUnionModule().getAllUnions()) {
            ContactType contactType = CoreProvider.getInstance().getLogger().getContactType(unionInfo.getUserName());
            // A null contact type counts as set, so chats with no stored type are patched too. For
            // example a bit value of 0x41 passes and 0x01 does not.
            boolean state = contactType == null || (contactType.getBitVal().longValue() & 0x40L) != 0L;
            if (state) {
                CoreProvider.getInstance().getUnionModule().setMemberFlagsByStatus(unionInfo.getUnionId().longValue(), userName, 64L, true,
                        new UnionNoticeCallback(this, null/*tracker*/, unionInfo));
            }
        }
        // game room
        for (GameRoomInfo gameRoomInfo : CoreProvider.getInstance().getGameRoomModule().getGameRoomInfo()) {
            ContactType contactType = CoreProvider.getInstance().getLogger().getContactType(gameRoomInfo.getUserName());
            boolean state = contactType == null || (contactType.getBitVal().longValue() & 0x40L) != 0L;
            if (state) {
                CoreProvider.getInstance().getGameRoomModule().setMemberStatusFlag(gameRoomInfo.getRoomId().longValue(), userName, 64L, true,
                        new GameRoomNoticeCallback(this, null/*tracker*/, gameRoomInfo));
            }
        }

        LogUtils.debug("PatchUnionNotice", "checkOldDataMoveNewSet stop");

        // The flag is written once the requests have been issued. The callbacks never touch it, so
        // this task does not retry a request that fails.
        preferenceStore.putBoolean2("check_old_ver_" + userName, true);
        preferenceStore.applyChanges();
        return null;
    }

}

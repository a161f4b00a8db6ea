/*
 * Routes group member sync events to GroupModule: completion triggers syncGroupMembers, each
 * synced item goes to syncMemberItem, a room reset to resetRoomMember and a failure to
 * markMemberUpdateFailed.
 */
package app.group.module;

import com.syvitia.android.im.core.model.GroupMemberItem;

import app.chatroom.union.GroupMemberSync;
import com.syvitia.util2.LogUtils;

public class GroupEventListener implements GroupMemberSync.Listener {
    public final GroupModule groupModule;

    public GroupEventListener(GroupModule groupModule) {
        this.groupModule = groupModule;
    }

    @Override
    public void onSyncComplete() {
        // Exceptions from the full member sync are logged and swallowed, so they never reach the
        // sync component; the other three events let exceptions pass through.
        try {
            this.groupModule.syncGroupMembers();
        } catch (Exception e) {
            LogUtils.error("GroupModule", e.getMessage());
        }
    }

    @Override
    public void onMemberSynced(GroupMemberItem item) {
        this.groupModule.syncMemberItem(item);
    }

    @Override
    public void onRoomReset(long roomId) {
        this.groupModule.resetRoomMember(roomId);
    }

    @Override
    public void onSyncFailed() {
        this.groupModule.markMemberUpdateFailed();
    }
}

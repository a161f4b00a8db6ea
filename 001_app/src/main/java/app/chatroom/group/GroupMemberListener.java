/*
 * Bridges member-sync events to the group room manager. Each sync callback forwards straight to
 * one manager operation, so the manager holds all member state and this class keeps only the
 * manager reference.
 */
package app.chatroom.group;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import com.syvitia.android.im.core.model.GroupMemberItem;

import app.chatroom.union.GroupMemberSync;

public class GroupMemberListener implements GroupMemberSync.Listener {
    private final GroupRoomManager manager;

    public GroupMemberListener(GroupRoomManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSyncComplete() {
        manager.syncGameRoomMembers();
    }

    @Override
    public void onMemberSynced(GroupMemberItem item) {
        GroupRoomManager.handleGroupMember(manager, item);
    }

    @Override
    public void onRoomReset(long roomId) {
        GroupRoomManager.resetRoomMembers(manager, roomId);
    }

    @Override
    public void onSyncFailed() {
        GroupRoomManager.reportUpdateFailed(manager);
    }
}

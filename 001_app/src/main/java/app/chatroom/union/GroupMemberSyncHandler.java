/*
 * Forwards group member sync events to the union module, one method per event.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.model.GroupMemberItem;

import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;

/**
 * 群成员同步结果handler
 */
public class GroupMemberSyncHandler implements GroupMemberSync.Listener {

    public final UnionModule unionModule;

    public GroupMemberSyncHandler(UnionModule unionModule) {
        this.unionModule = unionModule;
    }

    @Override
    public void onSyncComplete() {
        // Exceptions from syncUnionMember are logged here so they do not escape into the network
        // response handler that calls onSyncComplete.
        try {
            unionModule.syncUnionMember();
        } catch (Exception e) {
            LogUtils.error("UnionModule", LogHelper.getStackTraceString(e));
        }
    }

    @Override
    public void onMemberSynced(GroupMemberItem item) {
        unionModule.syncMemberSuccess(item);
    }

    @Override
    public void onRoomReset(long roomId) {
        UnionModule.resetRoomMembers(unionModule, roomId);
    }

    @Override
    public void onSyncFailed() {
        unionModule.markMemberUpdateFailed();
    }
}

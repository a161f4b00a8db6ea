/*
 * Runs incremental member synchronization for groups. Callers pass parallel lists of group ids,
 * member sequence numbers and flags, which are packed into a natively serialized key buffer and
 * sent as one request. Only one request is in flight at a time, guarded by the syncing flag under
 * the object lock. Each returned room item goes to the callback and its key state is stored in the
 * local group key table; a reset room first loses its stored keys.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GroupMemberItem;
import com.syvitia.android.im.core.model.GroupMemberKey;
import com.syvitia.android.im.core.model.GroupMemberSyncKey;
import com.syvitia.android.im.core.request.SyncGroupMemberRequest;
import com.syvitia.android.im.core.response.SyncGroupMemberResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.dao.GroupKeyInfoDao;
import com.syvitia.im.core.dao.model.GroupKeyInfo;
import app.util.Logger;

import java.util.List;

public final class GroupMemberSync {
    /**
     * Set when a request is sent and cleared at the start of the reply handler.
     */
    boolean syncing;
    /**
     * When null, a successful reply is not processed at all, so no key rows are written.
     */
    SyncCallback callback;

    public GroupMemberSync(final SyncCallback callback) {
        this.syncing = false;
        this.callback = callback;
    }

    static GroupKeyInfoDao getGroupKeyInfoDao() {
        return CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().groupKeyInfoDao;
    }

    public final void syncMembers(final List<Long> groupIds, final List<Long> memberSeqs, final List<Long> flags) {
        // Uses group type 0 for every key.
        syncMembersOfType(groupIds, memberSeqs, flags, 0);
    }

    /**
     * The three lists are read by the same index up to groupIds.size(), so memberSeqs and flags
     * must be at least that long. Ids [5, 9], seqs [100, 0] and flags [1, 1] become the keys (5,
     * 100, 1) and (9, 0, 1).
     */
    public final void syncMembersOfType(final List<Long> groupIds, final List<Long> memberSeqs, final List<Long> flags, final int groupType) {
        Logger.debugLink("syncGameRoomMember================================3" + groupIds.size());
        final GroupMemberSyncKey groupMemberSyncKey = new GroupMemberSyncKey();
        groupMemberSyncKey.iCount = groupIds.size();
        final GroupMemberKey[] ptMemberKeyList = new GroupMemberKey[groupIds.size()];
        for (int i = 0; i < groupIds.size(); ++i) {
            final GroupMemberKey groupMemberKey = new GroupMemberKey();
            groupMemberKey.iFlag = flags.get(i);
            groupMemberKey.iGroupId = groupIds.get(i);
            groupMemberKey.iMemberSeq = memberSeqs.get(i);
            groupMemberKey.iGroupType = groupType;
            ptMemberKeyList[i] = groupMemberKey;
        }
        groupMemberSyncKey.ptMemberKeyList = ptMemberKeyList;
        final SyncGroupMemberRequest syncGroupMemberRequest = new SyncGroupMemberRequest();
        syncGroupMemberRequest.iScene = 1L;
        // The native bridge serializes the key structure to bytes under its type name, and the
        // byte length is recorded next to it.
        syncGroupMemberRequest.tMemberKeyBuf.pcBuff = JavaCallC.ObjectToBuffer("GroupMemberSyncKey", groupMemberSyncKey);
        syncGroupMemberRequest.tMemberKeyBuf.iLen = syncGroupMemberRequest.tMemberKeyBuf.pcBuff.length;
        // Nothing is sent while logged out. A non-zero send result reports failure, while a
        // request dropped because one is already running returns 0 and reports nothing.
        if (CoreModuleHolder.getInstance().getLoginModule().isLogined() && this.sendSyncRequest(syncGroupMemberRequest) != 0 && this.callback != null) {
            this.callback.onSyncFailed();
        }
        Logger.debugLink("syncGameRoomMember================================4");
    }

    /**
     * Synchronized so that the check and set of the syncing flag are atomic between callers; a
     * call made while a sync is pending is discarded, not queued.
     */
    private synchronized int sendSyncRequest(final SyncGroupMemberRequest syncGroupMemberRequest) {
        int sendRequest;
        if (this.syncing) {
            sendRequest = 0;
        } else {
            this.syncing = true;
            sendRequest = ApiManager.getInstance().sendRequest(NetCmd.MM_SyncGroupMember, syncGroupMemberRequest, new ResponseCallback() {

                @Override
                public final void onResponse(final int code, final String msg, final int responseCmdId, final Object data) {
                    final SyncGroupMemberResponse syncGroupMemberResponse = (SyncGroupMemberResponse) data;
                    // Cleared before any processing, so any reply, success or failure, allows the
                    // next sync.
                    GroupMemberSync.this.syncing = false;
                    Logger.debugLink("syncGameRoomMember================================5");
                    if (code == 0 && GroupMemberSync.this.callback != null) {
                        final GroupMemberItem[] ptRoomList = syncGroupMemberResponse.ptRoomList;
                        if (ptRoomList != null && ptRoomList.length > 0) {
                            for (final GroupMemberItem groupMemberItem : ptRoomList) {
                                if (groupMemberItem != null) {
                                    // A reset room loses its stored key rows before the callback
                                    // hears of the reset, and the fresh row is written after that
                                    // delete, so only the new state remains.
                                    if (groupMemberItem.iResetFlag == 1L) {
                                        final long iRoomId = groupMemberItem.iRoomId;
                                        // 房间被重置时删除该房间已保存的成员同步键
                                        getGroupKeyInfoDao().queryBuilder().where(GroupKeyInfoDao.Properties.RoomId.eq(iRoomId)).buildDelete().executeDeleteWithoutDetachingEntities();
                                        GroupMemberSync.this.callback.onRoomReset(iRoomId);
                                    }
                                    GroupMemberSync.this.callback.onMemberItem(groupMemberItem);
                                    // The row is saved with insertOrReplace, so a later sync
                                    // overwrites a row with the same primary key.
                                    final GroupKeyInfo entity = new GroupKeyInfo();
                                    entity.setCount(groupMemberItem.iCount);
                                    entity.setCurMemberKey(groupMemberItem.iCurMemberKey);
                                    entity.setFlag(groupMemberItem.iFlag);
                                    entity.setMaxMemberSeq(groupMemberItem.iMaxMemberSeq);
                                    entity.setResetFlag((int) groupMemberItem.iResetFlag);
                                    entity.setRoomId(groupMemberItem.iRoomId);
                                    // Masking with 0xFF turns the signed byte into 0 to 255, so
                                    // byte -1 is stored as 255.
                                    entity.setType(groupMemberItem.cType & 0xFF);
                                    getGroupKeyInfoDao().insertOrReplace(entity);
                                }
                            }
                            // Called only after a non-empty room list; a successful reply with no
                            // rooms notifies nothing.
                            GroupMemberSync.this.callback.onSyncDone();
                        }
                    } else if (GroupMemberSync.this.callback != null) {
                        GroupMemberSync.this.callback.onSyncFailed();
                    }
                }

            });
        }
        return sendRequest;
    }

    /**
     * Receives per-room items, reset notices and a final done or failed signal from the reply
     * handler.
     */
    public interface SyncCallback {
        void onMemberItem(GroupMemberItem item);

        void onSyncFailed();

        void onSyncDone();

        void onRoomReset(long roomId);
    }
}

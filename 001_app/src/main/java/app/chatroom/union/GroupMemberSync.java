/*
 * Synchronizes group member data with the server. syncMembers turns three parallel lists into
 * per-room sync keys, serializes them through the native helper and, when logged in, hands the
 * request to sendSyncRequest, which lets only one request be in flight. The response walks the
 * returned room items, clearing stored key rows for rooms flagged for reset, reporting each item
 * to the Listener and writing its sync key back through GroupKeyInfoDao.
 */
package app.chatroom.union;

import org.greenrobot.greendao.query.QueryBuilder;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GroupMemberItem;
import com.syvitia.android.im.core.model.GroupMemberKey;
import com.syvitia.android.im.core.model.GroupMemberSyncKey;
import com.syvitia.android.im.core.request.SyncGroupMemberRequest;
import com.syvitia.android.im.core.response.SyncGroupMemberResponse;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.GroupKeyInfoDao;
import com.syvitia.im.core.dao.model.GroupKeyInfo;

import app.net.api.ApiManager;
import app.net.api.ResponseListener;
import app.resources.strings.CoreHolder;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步群成员信息
 */
public class GroupMemberSync {

    public Listener listener;
    /**
     * Guards against overlapping requests. It is set in sendSyncRequest and cleared when the
     * response arrives or the send fails immediately.
     */
    public boolean syncing = false;

    public GroupMemberSync(Listener listener) {
        this.listener = listener;
    }

    public final GroupKeyInfoDao getGroupKeyInfoDao() {
        return CoreHolder.getOrCreate().getDatabase().getDaoSession().getGroupKeyInfoDao();
    }

    /**
     * These wrappers differ only in the group type written into every key.
     */
    public void syncType2Members(List<Long> roomIds, List<Long> firstSeqs, List<Long> groupFlags) {//同步群类型为2的群成员信息
        syncMembers(roomIds, firstSeqs, groupFlags, 2);
    }

    public void syncType1Members(List<Long> roomIds, List<Long> firstSeqs, List<Long> groupFlags) {//同步群类型为1的群成员信息
        syncMembers(roomIds, firstSeqs, groupFlags, 1);
    }

    public void syncType0Members(List<Long> roomIds, List<Long> firstSeqs, List<Long> groupFlags) {//同步群类型为0的群成员信息
        syncMembers(roomIds, firstSeqs, groupFlags, 0);
    }

    /**
     * All three lists must be non-null or the call does nothing; firstSeqs and groupFlags are read
     * at each index of roomIds, so they must be at least as long.
     */
    public void syncMembers(List<Long> roomIds, List<Long> firstSeqs, List<Long> groupFlags, int groupType) {//同步群成员信息
        if (roomIds != null && firstSeqs != null && groupFlags != null) {
            LogUtils.debugLink("syncGameRoomMember================================" + "3" + roomIds.size());

            GroupMemberSyncKey memberKey = new GroupMemberSyncKey();
            List<GroupMemberKey> syncKeys = new ArrayList<>();
            for (int i = 0; i < roomIds.size(); i++) {
                Long roomId = roomIds.get(i);
                // Null or zero room ids are skipped, so the key count can be smaller than
                // roomIds.size(); the other lists stay aligned by index.
                if (roomId != null && roomId != 0) {
                    GroupMemberKey key = new GroupMemberKey();
                    key.iFlag = groupFlags.get(i);
                    key.iGroupId = roomId;
                    key.iMemberSeq = firstSeqs.get(i);
                    key.iGroupType = groupType;
                    syncKeys.add(key);
                }
            }
            memberKey.iCount = syncKeys.size();
            memberKey.ptMemberKeyList = syncKeys.toArray(new GroupMemberKey[syncKeys.size()]);

            //申请同步
            SyncGroupMemberRequest request = new SyncGroupMemberRequest();
            request.iScene = 1L;
            // A null or empty buffer ends the call without onSyncFailed, so the listener gets no
            // signal.
            byte[] bn = JavaCallCHelper.ObjectToBuffer("GroupMemberSyncKey", memberKey);
            if (bn == null || bn.length == 0) {
                LogUtils.errorLink("syncMemberRequest bytes == null");
                return;
            }
            request.tMemberKeyBuf.pcBuff = bn;
            request.tMemberKeyBuf.iLen = request.tMemberKeyBuf.pcBuff.length;
            // When not logged in nothing is sent and no listener method runs. A 0 return,
            // including the one for an already running sync, counts as success.
            if (CoreHolder.getOrCreate().getLoginModule().isLogined()) {
                if (0 != sendSyncRequest(request)) {
                    if (listener != null) {
                        listener.onSyncFailed();
                    }
                }
            }
            LogUtils.debugLink("syncGameRoomMember================================" + "4");
        }
    }

    /**
     * Deletes every stored key row for the room in one query; greenDAO's
     * executeDeleteWithoutDetachingEntities leaves entities already loaded in the session
     * untouched. Returns the id it was given.
     */
    public final long deleteKeyInfoByRoomId(long roomid) {
        QueryBuilder<GroupKeyInfo> deleteQuery = getGroupKeyInfoDao().queryBuilder();
        {
            deleteQuery.where(GroupKeyInfoDao.Properties.RoomId.eq(roomid));
            deleteQuery.buildDelete().executeDeleteWithoutDetachingEntities();
        }
        return roomid;
    }

    /**
     * Copies the item's sync fields into a DB entity; the type is masked to its low eight bits, so
     * a cType of -1 is stored as 255.
     */
    public final GroupKeyInfo toGroupKeyInfo(GroupMemberItem memberItem) {
        GroupKeyInfo keyInfo = new GroupKeyInfo();
        keyInfo.setCount(memberItem.iCount);
        keyInfo.setCurMemberKey(memberItem.iCurMemberKey);
        keyInfo.setFlag(memberItem.iFlag);
        keyInfo.setMaxMemberSeq(memberItem.iMaxMemberSeq);
        keyInfo.setResetFlag((int) memberItem.iResetFlag);
        keyInfo.setRoomId(memberItem.iRoomId);
        keyInfo.setType((int) memberItem.cType & 0xff);
        return keyInfo;
    }

    /**
     * While one request is outstanding, further calls return 0 without sending. The flag is
     * cleared in the response handler, which does not hold this lock, or here when the send fails
     * at once.
     */
    public synchronized int sendSyncRequest(SyncGroupMemberRequest request) {//同步更新群成员接口
        if (syncing)
            return 0;
        syncing = true;
        int ret = ApiManager.getInstance().sendRequest(NetCmd.MM_SyncGroupMember, request, (ResponseListener<SyncGroupMemberResponse>) (iRet, pcErrMsg, iSendDataLen, result) -> {
            // Cleared before any listener call, so a listener that starts a new sync from its
            // callbacks is not turned away.
            syncing = false;
            LogUtils.debugLink("syncGameRoomMember================================" + "5");
            do {
                // A successful reply with no listener falls to the else branch, where it is only
                // logged and nothing is written to the database.
                if (iRet == 0 && listener != null) {
                    // onSyncComplete fires only when at least one room item came back; an empty
                    // success reply ends with no listener call.
                    if (result.ptRoomList != null && result.ptRoomList.length > 0) {
                        for (GroupMemberItem MemberItem : result.ptRoomList) {
                            if (MemberItem != null) {
                                // For a reset room the old key rows are deleted and onRoomReset
                                // runs before the item is reported, so the key written below is
                                // the only one left for it.
                                if (MemberItem.iResetFlag == 1) {//重置时删除该群的同步键信息
                                    long roomId = MemberItem.iRoomId;
                                    LogUtils.errorLink("MemberItem.iResetFlag == 1, roomId = " + roomId + " icount = " + MemberItem.iCount);
                                    roomId = deleteKeyInfoByRoomId(roomId);
                                    listener.onRoomReset(roomId);
                                }
                                listener.onMemberSynced(MemberItem);
                                //写入群同步键信息DB
                                GroupKeyInfo keyInfo = toGroupKeyInfo(MemberItem);
                                // Written after onMemberSynced, so the stored key advances only
                                // once the item has been handed on.
                                getGroupKeyInfoDao().insertOrReplace(keyInfo);
                            }
                        }
                        listener.onSyncComplete();
                    }

                } else {
                    LogUtils.errorLink("RoomSyncMember sync fail iRet = " + iRet);
                    if (listener != null) {
                        listener.onSyncFailed();
                    }
                    break;
                }
            } while (false);
        });
        // A send that fails at once clears the flag so the next call can proceed; the non-zero
        // code reaches syncMembers, which reports onSyncFailed.
        if (ret != 0)
            syncing = false;
        return ret;
    }

    /**
     * Per room item, onRoomReset (only on reset) precedes onMemberSynced; onSyncComplete follows
     * all items.
     */
    public interface Listener {

        void onMemberSynced(GroupMemberItem item);

        void onRoomReset(long roomId);

        void onSyncComplete();

        void onSyncFailed();
    }
}

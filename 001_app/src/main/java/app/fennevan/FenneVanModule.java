package app.fennevan;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.EnterFenneVanRequest;
import com.syvitia.android.im.core.request.GetFenneVanHistoryMsgRequest;
import com.syvitia.android.im.core.request.QuitFenneVanRequest;
import com.syvitia.android.im.core.request.FenneVanReportRequest;
import com.syvitia.android.im.core.request.UpdateFenneVanMemberRequest;
import com.syvitia.android.im.core.response.EnterFenneVanResponse;
import com.syvitia.android.im.core.response.QuitFenneVanResponse;
import com.syvitia.android.im.core.response.FenneVanReportResponse;
import com.syvitia.android.im.core.response.UpdateFenneVanMemberResponse;
import com.syvitia.im.core.dao.FenneVanInfoDao;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.module.fennevan.model.FenneVanHeart;

import com.syvitia.util2.LogUtils;
import app.net.api.ApiManager;
import app.resources.strings.CoreProvider;
import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.presenter.CallbackPresenter;
import app.game.storage.MingleConfig;
import app.chat.room.ChatRoomUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Manages the account's FenneVan rooms. It reads and updates their stored FenneVanInfo rows
 * through the account's DAO session, sends enter, quit, member-update, history and report requests
 * through ApiManager, and keeps an in-memory heartbeat entry per room. rebuildHeartBeatList
 * reloads those entries from the stored rows in OrderId order, keeps each known room's last
 * heartbeat time, and queues a member-count update per room. currentFenneVanId is set when
 * enterFenneVan finds no inactive membership, and it is cleared by resetCurrentFenneVanId.
 */
public class FenneVanModule extends CallbackPresenter {
    public static String TAG = "FenneVanModule";
    public boolean isFirst = true;
    // 本地保存的频道信息更新时间
    public long lastUpdateTime = 0;
    // 本地保存的频道版本号
    public long fenneVanVersion = 0;

    /**
     * Heartbeat entries, one per stored room; rebuildHeartBeatList swaps their contents while
     * holding this vector's own lock.
     */
    public Vector<FenneVanHeart> heartBeatList = new Vector<>();

    public final long heartBeatIntervalSeconds = 30L;
    public final long initialHeartBeatDelay = 0L;
    public final int maxHeartBeatRetries = 2;
    /**
     * Starts at maxHeartBeatRetries plus 3, which is 5.
     */
    public int heartBeatThreshold = maxHeartBeatRetries + 3;

    /**
     * Raised by one for each history request sent from requestFenneVanHistory.
     */
    public int pendingHistoryRequests = 0;
    public long currentFenneVanId;


    /**
     * The task scheduler and the connection manager are told first. Then the stored row with this
     * talk user name is deleted, talk-room changes are announced, and a heartbeat reset task is
     * queued.
     */
    public void deleteFenneVan(String userName) {
        CoreProvider.getInstance().getTaskScheduler().onFenneVanDeleted(userName);
        CoreProvider.getInstance().getConnectionManager().removeFenneVan(userName);
        QueryBuilder<FenneVanInfo> dao = getFenneVanInfoDao().queryBuilder();
        dao.where(FenneVanInfoDao.Properties.PcTalkUserName.eq(userName));
        // Deletes the matching rows directly in the database without detaching entities that were
        // already loaded.
        dao.buildDelete().executeDeleteWithoutDetachingEntities();
        host.getConnectionManager().notifyTalkRoomsChanged();
        scheduleHeartBeatReset();
    }

    public FenneVanInfo getFenneVanInfo(String chatRoomName) {
        QueryBuilder<FenneVanInfo> dao = getFenneVanInfoDao().queryBuilder();
        dao.where(FenneVanInfoDao.Properties.PcTalkUserName.eq(chatRoomName));
        // unique() returns null when no row matches, and greenDAO throws if more than one row
        // matches.
        return dao.unique();
    }

    public boolean isMemberFuncEnabled(String chatRoomName) {
        FenneVanInfo info = getFenneVanInfo(chatRoomName);
        boolean enabled = false;
        // Only the lowest bit counts: switch status 1 or 3 enables it, 0 or 2 does not, and a
        // missing row counts as disabled.
        if (info != null && (1 & info.getIMemberFuncSwitchStatus()) != 0) {
            enabled = true;
        }
        return enabled;
    }

    public void resetCurrentFenneVanId() {
        currentFenneVanId = 0;
    }

    public void requestFenneVanHistory(final long roomId) {
        GetFenneVanHistoryMsgRequest req = new GetFenneVanHistoryMsgRequest();
        req.iFenneVanId = roomId;
        // The counter is raised before the request is sent; HistoryMsgSyncCallback receives the
        // reply together with the room id.
        pendingHistoryRequests += 1;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetFenneVanHistoryMsg, req, new HistoryMsgSyncCallback(this, roomId));
    }

    public List<FenneVanInfo> loadTalkRoomsOrdered() {
        QueryBuilder<FenneVanInfo> query = getFenneVanInfoDao().queryBuilder();
        query.orderAsc(FenneVanInfoDao.Properties.OrderId);
        return query.list();
    }

    public final void rebuildHeartBeatList() {
        LogUtils.debug(TAG, "reSetHeartBeatList");
        // 读取本地保存的更新时间和版本号
        lastUpdateTime = MingleConfig.getInstance().getLong("talk_room_update_time", 0L);
        fenneVanVersion = MingleConfig.getInstance().getLong("talk_room_version", 0L);
        List<FenneVanInfo> roomInfoList = this.loadTalkRoomsOrdered();
        LinkedList<FenneVanHeart> list = new LinkedList<>();
        // Each stored room becomes an entry with its id, heartbeat span and member status, and its
        // stored member count is announced through a queued task.
        for (FenneVanInfo info : roomInfoList) {
            if (info != null) {
                FenneVanHeart roomHeart = new FenneVanHeart();
                roomHeart.lFennevanId = info.getIFenneVanId();
                roomHeart.lHeartBeatSpanTime = info.getIIHeartbeatTimespan();
                roomHeart.iMemberStatus = info.getIMemberStatus();
                list.add(roomHeart);
                this.postMemberCountUpdate(info.getIFenneVanId(), info.getIMemberCount());
            }
        }

        // With no stored rooms, the current heartbeat list is emptied.
        if (list.size() == 0) {
            if (heartBeatList != null) {
                heartBeatList.clear();
            }
            return;
        }
        if (heartBeatList != null) {
            synchronized (heartBeatList) {
                // A room already in the old list carries its lLastTime into the new entry. If room
                // 7 last beat at time T, the rebuilt entry for 7 keeps T, and new rooms keep what
                // FenneVanHeart starts with.
                for (FenneVanHeart roomHeart : list) {
                    for (FenneVanHeart roomHeart2 : heartBeatList) {
                        if (roomHeart.lFennevanId == roomHeart2.lFennevanId) {
                            roomHeart.lLastTime = roomHeart2.lLastTime;
                        }
                    }
                }
                // Clearing and refilling inside one lock means code that also locks the vector
                // never sees it half-filled.
                heartBeatList.clear();
                heartBeatList.addAll(list);
            }
            return;
        }
        // Reached only when the field is null, so a fresh Vector takes the new entries.
        heartBeatList = new Vector<>();
        heartBeatList.addAll(list);
    }

    public final void scheduleHeartBeatReset() {
        RefreshFenneVanTask task = new RefreshFenneVanTask(this);
        addCallback(task);
    }

    public final void updateFuncSwitchStatus(long chatRoomId, long switchStatus) {
        // The status is cast to int, which keeps only its low 32 bits, and is written straight
        // into the SQL text for the row whose IFenneVanId equals chatRoomId.
        String sql = "update " + FenneVanInfoDao.TABLENAME + " set "
                + FenneVanInfoDao.Properties.IMemberFuncSwitchStatus.columnName + "=" + (int)switchStatus
                + " where " + FenneVanInfoDao.Properties.IFenneVanId.columnName + "=" + chatRoomId;
        getFenneVanInfoDao().executeUpdate(sql);
    }

    public void onForegroundChanged(boolean isForeground){
    }

    public void onStopHeartBeat() {
    }

    public void reportFenneVan(long chatRoomPId, String reportedUserName, CacheHolder<FenneVanReportResponse> callback) {
        FenneVanReportRequest req = new FenneVanReportRequest();
        req.iFenneVanId = chatRoomPId;
        req.pcUserName = reportedUserName;
        // The caller's holder is wrapped in a plain IdentityResultCallback, so no local state
        // changes here with the reply.
        ApiManager.getInstance().sendRequest(NetCmd.MM_FenneVanReport, req, new IdentityResultCallback(callback));
    }

    public void postMemberCountUpdate(long fenneVanId, int memberCount) {
        // Touches no stored rows; it only queues a FenneVanMemberTask with the id and count.
        FenneVanMemberTask task = new FenneVanMemberTask(this, fenneVanId, memberCount);
        addCallback(task);
    }

    public void updateMemberStatus(long chatRoomId, int memberStatus) {
        // Same raw SQL form as updateFuncSwitchStatus; if no row has that id, nothing changes.
        String sql = "update " + FenneVanInfoDao.TABLENAME + " set "
                + FenneVanInfoDao.Properties.IMemberStatus.columnName + "=" + memberStatus
                + " where " + FenneVanInfoDao.Properties.IFenneVanId.columnName + "=" + chatRoomId;
        getFenneVanInfoDao().executeUpdate(sql);
    }

    public void updateMemberCount(long chatRoomId, int memberCount) {
        // Same raw SQL form; it overwrites the stored member count for one room id.
        String sql = "update " + FenneVanInfoDao.TABLENAME + " set "
                + FenneVanInfoDao.Properties.IMemberCount.columnName + "=" + memberCount
                + " where " + FenneVanInfoDao.Properties.IFenneVanId.columnName + "=" + chatRoomId;
        getFenneVanInfoDao().executeUpdate(sql);
    }

    public void quitFenneVan(String userName, CacheHolder<QuitFenneVanResponse> callback) {
        QuitFenneVanRequest request = new QuitFenneVanRequest();
        // The room id is parsed from the talk user name, and QuitFenneVanCallback keeps the name
        // for handling the reply.
        request.iFenneVanId = ChatRoomUtils.parseRoomId(userName);
        ApiManager.getInstance().sendRequest(NetCmd.MM_QuitFenneVan, request,
                new QuitFenneVanCallback(this, callback, userName));
    }


    public final boolean isInactiveMember(FenneVanInfo info) {
        // Only member status 1 counts as active; a null info is treated as not inactive.
        return info != null && info.getIMemberStatus() != 1;
    }

    public final FenneVanInfoDao getFenneVanInfoDao() {
        return host.getAccountManager().getDaoSession().getFenneVanInfoDao();
    }

    public void updateFenneVanMember(String userName, boolean isEnter, CacheHolder<UpdateFenneVanMemberResponse> callback) {
        UpdateFenneVanMemberRequest request = new UpdateFenneVanMemberRequest();
        request.iFenneVanId = ChatRoomUtils.parseRoomId(userName);
        // 1 means enter and 2 means leave.
        request.iOpType = isEnter ? 1 : 2;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateFenneVanMember, request,
                new MemberCountCallback(this, callback));
    }

    public void enterFenneVan(String pcTalkUserName, CacheHolder<EnterFenneVanResponse> callback, boolean isClickEnter) {
        long chatroomId = 0;
        FenneVanInfo info = getFenneVanInfo(pcTalkUserName);
        // If the socket client does not judge the stored membership inactive, no request is sent:
        // the room becomes current, and its stored member count is queued when a row exists.
        if (!CoreProvider.getInstance().getSocketClient().isInactiveMember(info)) {
            currentFenneVanId = ChatRoomUtils.parseRoomId(pcTalkUserName);
            if (info != null) {
                postMemberCountUpdate(currentFenneVanId, info.getIMemberCount());
            }
            return;
        }

        chatroomId = ChatRoomUtils.parseRoomId(pcTalkUserName);
        EnterFenneVanRequest req = new EnterFenneVanRequest();
        req.iFenneVanId = chatroomId;

        // The caller's holder fills both holder slots; the stored info, which may be null, goes
        // along for handling the reply.
        ApiManager.getInstance().sendRequest(NetCmd.MM_EnterFenneVan, req,
                new EnterFenneVanCallback(this, callback, callback, pcTalkUserName, isClickEnter, info));
    }

    /**
     * Static form of assigning currentFenneVanId on the given module.
     */
    public static void setCurrentFenneVanId(FenneVanModule owner, long value) {
        owner.currentFenneVanId = value;
    }
}

/*
 * Keeps a local database table of chat rooms in step with the server and derives an in-memory
 * heartbeat list from it. syncTalkRooms replaces the whole table from a server reply, stores
 * version and timing values in MingleConfig, and clears chat history and recent messages for rooms
 * the server no longer lists. Single-room changes come from enterFenneVan, updateFenneVanMember,
 * deleteFenneVan and the heartbeat and quit callbacks. After such a change, resetHeartBeatList
 * rebuilds heartBeatList from the table and refreshFenneVanCache notifies listeners. All server
 * calls go through ApiManager, and their results are applied only inside the response callbacks.
 */
package com.syvitia.im.core.module.fennevan;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.android.im.core.model.FenneVan;
import com.syvitia.android.im.core.request.EnterFenneVanRequest;
import com.syvitia.android.im.core.request.GetFenneVanHistoryMsgRequest;
import com.syvitia.android.im.core.request.SyncTalkRoomsRequest;
import com.syvitia.android.im.core.request.FenneVanReportRequest;
import com.syvitia.android.im.core.request.UpdateFenneVanMemberRequest;
import com.syvitia.android.im.core.response.EnterFenneVanResponse;
import com.syvitia.android.im.core.response.GetFenneVanHistoryMsgResponse;
import com.syvitia.android.im.core.response.SyncTalkRoomsResponse;
import com.syvitia.android.im.core.response.FenneVanReportResponse;
import com.syvitia.android.im.core.response.UpdateFenneVanMemberResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.chat.ChatCallbackAdapter;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.dao.FenneVanInfoDao;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.fennevan.model.FenneVanHeart;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.greenrobot.greendao.query.QueryBuilder;

public class FenneVanModule extends ListenerModule {
    public static String TAG = "FenneVanModule";

    /**
     * Holds one entry per room row. resetHeartBeatList swaps its contents while holding a lock on
     * the Vector itself.
     */
    public Vector<FenneVanHeart> heartBeatList;
    public boolean isFirst = true;
    /**
     * Reloaded in resetHeartBeatList from "talk_room_update_time", which a successful sync saves.
     */
    public long fenneVanUpdateTime;

    private final long heartBeatSpan = 30L;// 心跳间隔时间
    private final long defaultTimespan = 0;// 默认的心跳间隔时间
    /**
     * Holds the room id parsed from the user name passed to enterFenneVan. It is set either when
     * no enter request is needed or after a successful enter.
     */
    public long currentFenneVanId; // 正在进行中的
    /**
     * Caps historyRequestCount, so one history attempt sends at most two requests.
     */
    private final int maxRetries = 2;
    /**
     * Seconds since the epoch at the last successful sync. It is also saved as
     * "talk_room_last_update_time".
     */
    public long lastUpdateTime;
    /**
     * Goes up by one for each failed sync reply; only a forced sync resets it. Unforced syncs run
     * while it is at most 5, so after six failures (count 6) they stop.
     */
    private int syncFailCount;
    private int maxSyncFailures = 5;
    /**
     * Package-private so the heartbeat callback can compare and raise it. resetHeartBeatList
     * reloads it from "talk_room_version", which falls back to 0.
     */
    long fenneVanVersion;
    /**
     * Counts the requests of the current history attempt. syncFenneVanHistory sets it back to 0
     * when the attempt ends.
     */
    private int historyRequestCount = 0;
    
    public FenneVanModule() {
        heartBeatList = new Vector<>();
    }
    
    /**
     * 是否为有效成员
     */
    public static boolean isActiveMember(final FenneVanInfo info) {
        // Any status other than 0 counts as active, including values other than 1. A null info is
        // never active.
        return info != null && info.getIMemberStatus() != 0;
    }
    
    /**
     * A forced call ignores the failure limit and resets it, but sends a request only when the
     * table is empty. For example, force true with three rows stored sets syncFailCount to 0 and
     * sends nothing. An unforced call sends whenever syncFailCount is at most maxSyncFailures.
     */
    public final void syncTalkRooms(boolean force) {
        if (force || syncFailCount <= maxSyncFailures) {
            if (force) {
                syncFailCount = 0;
            }
            if (!force || getFenneVanInfoDao().count() <= 0) {
                final SyncTalkRoomsRequest request = new SyncTalkRoomsRequest();
                LogUtils.debug(TAG, "sync talk room start");
                ApiManager.getInstance().sendRequest(NetCmd.MM_SyncTalkRooms, request, new ResponseCallback() {
                    @Override
                    public void onResponse(int errCode, String errMsg, int cmdId, Object response) {
                        final SyncTalkRoomsResponse resp = (SyncTalkRoomsResponse) response;
                        LogUtils.debug(TAG, "sync talk room ret " + errCode);
                        // Only an error code of 0 with a non-null reply is applied; anything else
                        // counts as a failure.
                        if (errCode == 0 && resp != null) {
                            LogUtils.debug(TAG, "sync talk room count " + resp.iCount);
                            final MingleConfig mingleConfig = MingleConfig.getInstance();
                            // The heartbeat callback compares fenneVanVersion against the server,
                            // and resetHeartBeatList reloads it from this saved value.
                            mingleConfig.putLong2("talk_room_version", resp.iVersion);
                            mingleConfig.putLong2("talk_room_update_time", resp.iUpdateRoomsTimespan);
                            lastUpdateTime = System.currentTimeMillis() / 1000;
                            mingleConfig.putLong2("talk_room_last_update_time", lastUpdateTime);
                            mingleConfig.commit();
                            
                            // Old rooms are keyed by talk user name. Each room in the reply is
                            // then removed from this map, so what is left are the rooms the server
                            // dropped.
                            Map<String, FenneVanInfo> oldRoomMap = new ArrayMap<>();
                            for (FenneVanInfo item: loadAllTalkRooms()) {
                                oldRoomMap.put(item.getPcTalkUserName(), item);
                            }
                            // The table is emptied before inserting, so the stored rows and their
                            // order match the reply exactly.
                            getFenneVanInfoDao().deleteAll();
                            // With a null room list the table stays empty and no old room's
                            // history is cleared. The heartbeat list and listeners are still
                            // updated below.
                            if (resp.ptFenneVanList != null) {
                                final List<FenneVanInfo> list = new ArrayList<>();
                                int orderId = 0;
                                for (FenneVan e : resp.ptFenneVanList) {
                                    // orderId counts up from 1 in reply order. loadAllTalkRooms
                                    // sorts by it, so the first room in the reply gets 1 and is
                                    // listed first.
                                    orderId++;
                                    final FenneVanInfo dbInfo = toFenneVanInfo(e);
                                    dbInfo.setOrderId(orderId);
                                    LogUtils.debugLink("sync talk name = " + dbInfo.getPcFenneVanName());
                                    list.add(dbInfo);
                                    
                                    oldRoomMap.remove(dbInfo.getPcTalkUserName());
                                }

                                // All rows are written in a single transaction.
                                getFenneVanInfoDao().insertOrReplaceInTx(list);
                                
                                if (oldRoomMap.size() > 0) {
                                    // Dropped rooms lose their chat history and recent-message
                                    // entry; their rows are already gone through deleteAll.
                                    for (String userName : oldRoomMap.keySet()) {
                                        CoreModuleHolder.getInstance().getChatModule().clearChatHistory(userName);
                                        CoreModuleHolder.getInstance().getRecentMsgModule().deleteRecentMsg(userName);
                                    }
                                }
                            }
                            resetHeartBeatList();
                            refreshFenneVanCache();
                        } else {
                            // A failure leaves the table, the config values and heartBeatList
                            // unchanged.
                            syncFailCount++;
                        }
                    }
                });
            }
        }
    }

    /**
     * Ascending OrderId gives the server's order from the last sync.
     */
    public final List<FenneVanInfo> loadAllTalkRooms() {
        final QueryBuilder<FenneVanInfo> qb = getFenneVanInfoDao().queryBuilder();
        qb.orderAsc(FenneVanInfoDao.Properties.OrderId);
        return qb.build().list();
    }
    
    /**
     * greenDAO's unique() returns null when no row matches and throws when more than one does.
     */
    public final FenneVanInfo findFenneVanByUserName(String userName) {
        return getFenneVanInfoDao().queryBuilder().where(FenneVanInfoDao.Properties.PcTalkUserName.eq(userName))
                .build().unique();
    }
    
    /**
     * Changes only the member count column of the row with that room id. Listeners are not
     * notified here.
     */
    public final void updateMemberCount(long fenneVanId, int memberCount) {
        final StringBuilder sql = new StringBuilder();
        sql.append("update ").append(FenneVanInfoDao.TABLENAME).append(" set ")
        .append(FenneVanInfoDao.Properties.IMemberCount.columnName).append("=").append(memberCount)
        .append(" where ").append(FenneVanInfoDao.Properties.IFenneVanId.columnName).append("=").append(fenneVanId);
        getFenneVanInfoDao().update(sql.toString());
    }
    
    /**
     * Changes only the member status column. Callers pass 1 after a successful enter and 0 after a
     * quit.
     */
    public final void updateMemberStatus(long fenneVanId, int memberStatus) {
        final StringBuilder sql = new StringBuilder();
        sql.append("update ").append(FenneVanInfoDao.TABLENAME).append(" set ")
        .append(FenneVanInfoDao.Properties.IMemberStatus.columnName).append("=").append(memberStatus)
        .append(" where ").append(FenneVanInfoDao.Properties.IFenneVanId.columnName).append("=").append(fenneVanId);
        getFenneVanInfoDao().update(sql.toString());
    }

    final FenneVanInfoDao getFenneVanInfoDao() {
        return core.getSystemModule().sysModule.getDaoSet().fenneVanInfoDao;
    }
    
    /**
     * The server's long fields are narrowed to int, and the talk user name is built from the room
     * id. orderId is left unset for the caller to fill in.
     */
    public static FenneVanInfo toFenneVanInfo(FenneVan e) {
        final FenneVanInfo dbInfo = new FenneVanInfo();
        dbInfo.setIFenneVanId(e.iFenneVanId);
        dbInfo.setPcTalkUserName(ChatIdUtil.buildFenneVanId(e.iFenneVanId));
        dbInfo.setIIHeartbeatTimespan((int) e.iHeartbeatTimespan);
        dbInfo.setIGameId((int) e.iGameId);
        dbInfo.setIMemberCount((int) e.iMemberCount);
        dbInfo.setIMemberStatus((int) e.iMemberStatus);
        dbInfo.setPcGameName(e.pcGameName);
        dbInfo.setPcFenneVanName(e.pcFenneVanName);
        dbInfo.setPcGameSmallImg(e.pcGameSmallImg);
        dbInfo.setPcGameCoverImg(e.pcGameCoverImg);
        dbInfo.setIMemberFuncSwitchStatus((int) e.iMemberFuncSwitchStatus);
        return dbInfo;
    }
    
    /**
     * The enter request is sent only when a local row exists and its status is not 1. With no row,
     * or status 1, only currentFenneVanId is set and the callback is never called.
     */
    public final void enterFenneVan(final String userName, final ResultCallback<EnterFenneVanResponse> callback, final boolean getHistory) {
        final FenneVanInfo roomInfo = findFenneVanByUserName(userName);
        CoreModuleHolder.getInstance().ensureInitialized();
        // A request is needed only when a row exists and its status is not 1.
        boolean requestEnterRoomBeforeSendMsg = roomInfo != null && roomInfo.getIMemberStatus() != 1;
        if (!requestEnterRoomBeforeSendMsg) {
            currentFenneVanId = ChatIdUtil.parseRoomId(userName);
            if (roomInfo != null) {
                // Listeners get the stored count when there is a row; without a row nothing is
                // sent.
                updateMemberCountInCache(currentFenneVanId, roomInfo.getIMemberCount());
            }
        } else {
            final EnterFenneVanRequest request = new EnterFenneVanRequest();
            request.iFenneVanId = ChatIdUtil.parseRoomId(userName);
            // On an error the callback gets onResult directly. On success the reply goes to
            // IdentityCallback's onResponse after the local updates.
            ApiManager.getInstance().sendRequest(NetCmd.MM_EnterFenneVan, request, new IdentityCallback<EnterFenneVanResponse>(callback) {
                @Override
                public void onResponse(int errCode, String errMsg, int cmdId, EnterFenneVanResponse response) {
                    final EnterFenneVanResponse resp = response;
                    if (errCode != 0) {
                        // Error code -137 deletes the local room. It is named from the reply's
                        // room id when a reply exists, and from userName otherwise.
                        if (errCode == -137) {
                            deleteFenneVan(resp != null ? ChatIdUtil.buildFenneVanId(resp.iFenneVanId) : userName);
                        }
                        if (callback != null) {
                            callback.onResult(errCode, resp);
                        }
                    } else {
                        // currentFenneVanId changes only on success, so a failed enter keeps the
                        // previous room.
                        currentFenneVanId = ChatIdUtil.parseRoomId(userName);
                        if (resp != null) {
                            // 更新自己成员状态
                            updateMemberCount(resp.iFenneVanId, (int) resp.iMemberCount);
                            // Status 1 makes the next enterFenneVan skip the server request.
                            updateMemberStatus(resp.iFenneVanId, 1);
                            resetHeartBeatList();
                            // getHistory chooses between fetching server history and saving a
                            // local tip message. roomInfo is non-null here because a request is
                            // only sent when a row exists.
                            if (getHistory) {
                                syncFenneVanHistory(ChatIdUtil.parseRoomId(userName));
                            } else {
                                final ChatMsgDbHelper msgDbHelper = core.getChatMsgDbHelper();
                                final ChatMsg msgInfo = msgDbHelper.createAndSaveSystemMsg(userName,
                                        SystemMsgParser.getChatStrings().getTipText(8000, roomInfo.getPcFenneVanName()));
                                core.getChatModule().notifyMsgSent(msgInfo);
                            }
                        }
                        // When the reply is null, no local row is changed, yet the callback and
                        // listeners are still notified.
                        super.onResponse(errCode, errMsg, cmdId, response);
                        refreshFenneVanCache();
                    }
                }
            });
        }
    }

    /**
     * Every listener is cast to GroupCallbackAdapter before onDataChanged is called.
     */
    final void refreshFenneVanCache() {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker callback) throws Exception {
                ((GroupCallbackAdapter) callback).onDataChanged();
            }
        });
    }
    
    /**
     * Each call sends one request. Retries call this method again from the response callback.
     */
    public final void syncFenneVanHistory(final long fenneVanId) {
        final GetFenneVanHistoryMsgRequest request = new GetFenneVanHistoryMsgRequest();
        request.iFenneVanId = fenneVanId;
        // Counts the requests of the current attempt, retries included, and is reset once the
        // attempt ends. With maxRetries 2, a first request failing with -65534 gets one retry,
        // then none.
        historyRequestCount++;
        ApiManager.getInstance()
                .sendRequest(NetCmd.MM_GetFenneVanHistoryMsg, request, new ResponseCallback() {
                    @Override
                    public void onResponse(int errCode, String errMsg, int cmdId, Object response) {
                        final GetFenneVanHistoryMsgResponse resp = (GetFenneVanHistoryMsgResponse) response;
                        // On success, parse errors are only logged, and the counter is still reset
                        // below.
                        if (errCode == 0) {
                            try {
                                // A reply with iMsgCount 0 is skipped even if it carries a list.
                                // Null entries in the list are dropped.
                                if (resp != null && resp.iMsgCount != 0) {
                                    LogUtils.debug(TAG, "sync talk history resp count = " + resp.iMsgCount);
                                    final List<AddMsg> msgList = new ArrayList<>();
                                    for (AddMsg e : resp.ptMsgList) {
                                        if (e != null) {
                                            LogUtils.debug(TAG, "MsgType = " + e.iMsgType);
                                            Log.d(TAG, "Content received");
                                            msgList.add(e);
                                        }
                                    }
                                    if (msgList.size() > 0) {
                                        core.getMessageModule().dealRecvMsgs(msgList, false, true, true);
                                        LogUtils.debug(TAG, "sync history parser count = " + msgList.size());
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.error(TAG, e.getMessage());
                            }
                        } else if(errCode == -65534 && historyRequestCount < maxRetries) {
                            syncFenneVanHistory(fenneVanId);
                            // Returning here skips the reset, so the retry's request counts toward
                            // the limit.
                            return;
                        }
                        // Every other outcome ends the attempt, whether success, a non-retried
                        // error or a used-up retry.
                        historyRequestCount = 0;
                    }
                });
    }
    
    /**
     * 重新设置心跳列表
     */
    public final void resetHeartBeatList() {
        LogUtils.debug(TAG, "reSetHeartBeatList");

        fenneVanUpdateTime = MingleConfig.getInstance().getLong(
                "talk_room_update_time", 0L);
        // Both values come from the config saved by the last successful sync, with 0 as the
        // fallback.
        fenneVanVersion = MingleConfig.getInstance().getLong(
                "talk_room_version", 0L);

        // The room table is the only source for the new list; rows keep their OrderId order.
        final List<FenneVanInfo> fenneVanList = loadAllTalkRooms();
        // A new list is built and then swapped in. Rooms already in heartBeatList keep their
        // lLastTime; new rooms keep FenneVanHeart's default.
        final LinkedList<FenneVanHeart> list = new LinkedList<>();

        for (FenneVanInfo e : fenneVanList) {
            if (e != null) {
                final FenneVanHeart heartItem = new FenneVanHeart();
                heartItem.lFennevanId = e.getIFenneVanId();
                heartItem.lHeartBeatSpanTime = e.getIIHeartbeatTimespan().intValue();
                heartItem.iMemberStatus = e.getIMemberStatus();
                list.add(heartItem);
                
                // A count notification is sent to listeners for every room, whether or not it
                // changed.
                updateMemberCountInCache(e.getIFenneVanId(), e.getIMemberCount());
            }
        }

        // An empty table empties heartBeatList.
        if (list.size() != 0) {
            
            // heartBeatList is public and can be set to null from outside; in that case a new
            // Vector is created here.
            if (heartBeatList != null) {
                synchronized (heartBeatList) {
                    for (FenneVanHeart item : list) {
                        // Matching is by room id. Each new entry takes lLastTime from the old
                        // entry with the same id.
                        for (FenneVanHeart old : heartBeatList) {
                            if (item.lFennevanId == old.lFennevanId) {
                                item.lLastTime = old.lLastTime;
                            }
                        }
                    }
                    // clear and addAll run under the same lock, so code that also locks
                    // heartBeatList sees either the old or the new contents, never the empty gap
                    // between them.
                    heartBeatList.clear();
                    heartBeatList.addAll(list);
                }
            } else {
                heartBeatList = new Vector<>();
                heartBeatList.addAll(list);
            }
        } else if (heartBeatList != null) {
            heartBeatList.clear();
        }
    }

    /**
     * The new count is only sent to listeners, each cast to ChatCallbackAdapter; the database is
     * left as it is.
     */
    public final void updateMemberCountInCache(final long fenneVanId, final int memberCount) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker callback) throws Exception {
                ((ChatCallbackAdapter) callback).onMemberCountChanged(fenneVanId, memberCount);
            }
        });
    }
    
    public final void updateFenneVanMember(String userName, boolean join,
            ResultCallback<UpdateFenneVanMemberResponse> callback) {
        final UpdateFenneVanMemberRequest request = new UpdateFenneVanMemberRequest();
        request.iFenneVanId = ChatIdUtil.parseRoomId(userName);
        // Join sends op type 1, and leaving sends 2.
        request.iOpType = join ? 1 : 2;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateFenneVanMember, request, new IdentityCallback<UpdateFenneVanMemberResponse>(callback) {
            @Override
            public void onResponse(int errCode, String errMsg, int cmdId, UpdateFenneVanMemberResponse response) {
                UpdateFenneVanMemberResponse resp = response;
                // Only the member function switch column is stored from the reply; member status
                // is not touched here.
                if (errCode == 0 && resp != null) {
                    StringBuilder sql = new StringBuilder();
                    sql.append("update ").append(FenneVanInfoDao.TABLENAME).append(" set ")
                        .append(FenneVanInfoDao.Properties.IMemberFuncSwitchStatus.columnName).append("=").append((int) resp.iMemberFuncSwitchStatus)
                        .append(" where ").append(FenneVanInfoDao.Properties.IFenneVanId.columnName).append("=").append(resp.iFenneVanId);
                    getFenneVanInfoDao().update(sql.toString());
                }
                // Runs on failure as well, passing the reply on unchanged.
                super.onResponse(errCode, errMsg, cmdId, resp);
            }
        });
    }
    
    public final boolean isMemberFuncEnabled(String userName) {
        final FenneVanInfo roomInfo = findFenneVanByUserName(userName);
        // Only bit 0 is checked: a stored 3 gives true and a stored 2 gives false. With no row the
        // result is false.
        return roomInfo != null && (roomInfo.getIMemberFuncSwitchStatus() & 0x1) != 0;
    }
    
    /**
     * The steps run in order: chat history, recent message, the row, the heartbeat list rebuilt
     * from the remaining rows, then the recent list and listeners refreshed.
     */
    public final void deleteFenneVan(String userName) {
        CoreModuleHolder.getInstance().getChatModule().clearChatHistory(userName);
        CoreModuleHolder.getInstance().getRecentMsgModule().deleteRecentMsg(userName);
        // Deletes by talk user name. Entities already loaded into the DAO session stay attached.
        getFenneVanInfoDao().queryBuilder().where(FenneVanInfoDao.Properties.PcTalkUserName.eq(userName)).buildDelete()
            .executeDeleteWithoutDetachingEntities();
        resetHeartBeatList();
        core.getRecentMsgModule().refresh();
        refreshFenneVanCache();
    }
    
    /**
     * Sends the report only; no local row or list is changed.
     */
    public static void reportFenneVan(long iFenneVanId, String pcUserName,
            ResultCallback<FenneVanReportResponse> callback) {
        final FenneVanReportRequest request = new FenneVanReportRequest();
        request.iFenneVanId = iFenneVanId;
        request.pcUserName = pcUserName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_FenneVanReport, request, new IdentityCallback<FenneVanReportResponse>(callback));
    }
}

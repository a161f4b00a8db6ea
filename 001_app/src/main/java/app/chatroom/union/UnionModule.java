/*
 * Keeps a local greenDAO store and an in-memory cache of unions (chat rooms) with their members,
 * titles, medals, notices, sign-in records and MeldeLor history, and sends the network requests
 * that change them. Reads of union rows mostly go through unionMap, topUnionList and
 * childUnionList, which ensureLoaded rebuilds from the database when the map is empty or after a
 * writer has set needReload. Server pushes enter through handleModUnionCmds and syncMemberSuccess;
 * they write rows and then call syncUnionMember, which asks syncHelper for member pages of rooms
 * whose stored member key lags the room's maximum sequence. Request methods fill a request object
 * and pass it to ApiManager with a callback bound to this module. Work for listeners is queued
 * with addCallback, and attach must run before any member sync because it creates syncHelper.
 */
package app.chatroom.union;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ChatRoomInfo;
import com.syvitia.android.im.core.model.ChatRoomMemberInfo;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.DelMemberReq;
import com.syvitia.android.im.core.model.MeldeLorInfo;
import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.im.core.model.GroupMemberItem;
import com.syvitia.android.im.core.model.MedalItem;
import com.syvitia.android.im.core.model.MedalsInfo;
import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.model.MemberRoomFlag;
import com.syvitia.android.im.core.model.MemberTitleReq;
import com.syvitia.android.im.core.model.ModChatRoom;
import com.syvitia.android.im.core.model.ModChatRoomInfo;
import com.syvitia.android.im.core.model.QuitChatRoom;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SearchRoomItem;
import com.syvitia.android.im.core.model.SimpleChatRoomInfo;
import com.syvitia.android.im.core.model.SimpleChatRoomMember;
import com.syvitia.android.im.core.model.TitleItem;
import com.syvitia.android.im.core.model.VerifyChatRoom;
import com.syvitia.android.im.core.model.WartimeMemberStatus;
import com.syvitia.android.im.core.request.AddChatRoomNoticeRequest;
import com.syvitia.android.im.core.request.AddChildChatRoomMemberRequest;
import com.syvitia.android.im.core.request.BatchGetOnlineInfoRequest;
import com.syvitia.android.im.core.request.BatchVerifyChatRoomRequest;
import com.syvitia.android.im.core.request.CheckUserContactReq;
import com.syvitia.android.im.core.request.CheckUserOperateTimesRequest;
import com.syvitia.android.im.core.request.CloseChatRoomRequest;
import com.syvitia.android.im.core.request.CreateAdminChannelRequest;
import com.syvitia.android.im.core.request.CreateChatRoomRequest;
import com.syvitia.android.im.core.request.CreateChildChatRoomRequest;
import com.syvitia.android.im.core.request.DelChatRoomMemberRequest;
import com.syvitia.android.im.core.request.EditMemberTitleListRequest;
import com.syvitia.android.im.core.request.FuzzySearchChatRoomRequest;
import com.syvitia.android.im.core.request.GetChatRoomProfileRequest;
import com.syvitia.android.im.core.request.GetMeldeLorReceiveInfoRequest;
import com.syvitia.android.im.core.request.GetGroupNoticeReadFlagRequest;
import com.syvitia.android.im.core.request.InviteChatRoomMemberRequest;
import com.syvitia.android.im.core.request.QueryGameStatisRequest;
import com.syvitia.android.im.core.request.QueryGroupsByGameRequest;
import com.syvitia.android.im.core.request.QueryRecommendGroupsRequest;
import com.syvitia.android.im.core.request.QuitChatRoomRequest;
import com.syvitia.android.im.core.request.ReportGroupRequest;
import com.syvitia.android.im.core.request.SearchMeldeLorByPageRequest;
import com.syvitia.android.im.core.request.SendMeldeLorRequest;
import com.syvitia.android.im.core.request.SendNoticeUnReadNotifyRequest;
import com.syvitia.android.im.core.request.SetMemberRoomFlagRequest;
import com.syvitia.android.im.core.request.SyncChatRoomNoticeByPageRequest;
import com.syvitia.android.im.core.request.SyncGroupSignInRecordRequest;
import com.syvitia.android.im.core.request.TransferChatRoomRequest;
import com.syvitia.android.im.core.request.VerifyChatRoomMemberRequest;
import com.syvitia.android.im.core.request.WartimeMeetingRequest;
import com.syvitia.android.im.core.response.AddChildChatRoomMemberResponse;
import com.syvitia.android.im.core.response.BatchGetOnlineInfoResponse;
import com.syvitia.android.im.core.response.CheckUserContactResp;
import com.syvitia.android.im.core.response.CheckUserOperateTimesResponse;
import com.syvitia.android.im.core.response.CreateAdminChannelResponse;
import com.syvitia.android.im.core.response.CreateChatRoomResponse;
import com.syvitia.android.im.core.response.CreateChildChatRoomResponse;
import com.syvitia.android.im.core.response.GetChatRoomProfileResponse;
import com.syvitia.android.im.core.response.GetMeldeLorReceiveInfoResponse;
import com.syvitia.android.im.core.response.GetGroupNoticeReadFlagResponse;
import com.syvitia.android.im.core.response.InviteChatRoomMemberResponse;
import com.syvitia.android.im.core.response.QueryGameStatisResponse;
import com.syvitia.android.im.core.response.QueryGroupsByGameResponse;
import com.syvitia.android.im.core.response.QueryRecommendGroupsResponse;
import com.syvitia.android.im.core.response.SendNoticeUnReadNotifyResponse;
import com.syvitia.android.im.core.response.SyncGroupSignInRecordResponse;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.ContactTypeDao;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.MeldeLorHistoryDao;
import com.syvitia.im.core.dao.GroupKeyInfoDao;
import com.syvitia.im.core.dao.MedalInfoDao;
import com.syvitia.im.core.dao.UnionInfoDao;
import com.syvitia.im.core.dao.UnionMemberInfoDao;
import com.syvitia.im.core.dao.UnionMemberTitleDao;
import com.syvitia.im.core.dao.UnionNoticeDao;
import com.syvitia.im.core.dao.UnionSignRecordInfoDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.MeldeLorHistory;
import com.syvitia.im.core.dao.model.GroupKeyInfo;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.NoticeTemp;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UnionMemberRequest;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.dao.model.UnionSignRecordInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import org.acra.ACRA;

import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.resources.strings.ExtendedCoreFacade;
import app.listener.CacheHolder;
import app.callback.union.UnionAdapter;
import app.callback.union.UnionCallback;
import app.dao.DaoSession;
import app.presenter.CallbackPresenter;
import app.login2.LoginModule;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.XmlUtil;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.game.storage.WebProxyManager;
import app.im.sync.ContactSyncOps;
import app.group.module.ContactManager;
import app.ref.PendingResult;
import app.net.api.ApiManager;
import app.db.convert.IdentityResultCallback;
import app.db.convert.ResultCodeCallback;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chat.room.LogHelper;
import app.chat.room.MomentUtils;
import app.util.AppDebugFlags;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Acts both as the presenter that queues tasks for UnionAdapter listeners and as the UnionCallback
 * that the native and network layers call into. Every DAO is reached through host's account
 * manager on each call, so the database used always belongs to the account that is current at call
 * time.
 */
public class UnionModule extends CallbackPresenter<UnionAdapter> implements UnionCallback {
    /**
     * Id of the last room for which syncUnionMember logged a member-key or member-count mismatch.
     * Holding it stops the same room from being logged on every pass; a mismatch in another room
     * replaces it, after which the first room can be logged again.
     */
    public long errorRoomId;
    /**
     * Read together with lastQueryTime by fetchUnionProfile. Within 5000 ms of a query for the
     * same room, the stored row is returned without a network request. This class only reads the
     * two fields.
     */
    public long lastQueryRoomId;
    public long lastQueryTime;
    /**
     * Set by writers that change union rows outside the cache, and by a few others. The next
     * ensureLoaded rebuilds the cache and then clears the flag. It is read and written without
     * holding the unionMap lock.
     */
    public boolean needReload = false;
    public ChatRoomPhotoPoster unionEventHelper = new ChatRoomPhotoPoster(this);
    public UnionCache unionCache = new UnionCache();
    /**
     * Stays null until attach runs. syncUnionMember dereferences it whenever some room needs
     * members, so it must not be called before attach.
     */
    public GroupMemberSync syncHelper;
    public ChatMsgNotifier unionSyncHelper = new ChatMsgNotifier(this);
    /**
     * Maps union id to union row. Its order follows queryUnionsOrdered, newest contact first. Its
     * monitor also guards the rebuild of the two lists below inside reloadUnions.
     */
    public final LinkedHashMap<Long, UnionInfo> unionMap = new LinkedHashMap<Long, UnionInfo>();
    /**
     * Unions whose parent room id is not positive, filled only by reloadUnions. getTopUnions hands
     * out copies, so callers never iterate the live list while a reload clears it.
     */
    public List <UnionInfo> topUnionList = new Vector<>();
    public List <UnionInfo> childUnionList = new Vector<>();

    /**
     * Handed to the GroupMemberSync created in attach. Member pages that the sync fetches come
     * back through this handler.
     */
    public GroupMemberSync.Listener syncListener = new GroupMemberSyncHandler(this);

    public static long parseRoomId(String text) {
        if (!TextUtils.isEmpty(text)) {
            int pos = text.indexOf("@chatroom");
            if (pos != -1) {
                try {
                    return ConvertUtil.toLong(text.substring(0, pos));
                } catch (NumberFormatException e) {
                }
            }
        }
        // Also reached when the marker is at position 0, because then the prefix is empty and the
        // conversion is expected to throw.
        return ChatRoomUtils.parseRoomId(text);
    }

    /**
     * Sends an empty game-statistics request. IdentityResultCallback hands the response to the
     * caller's holder.
     */
    public void queryGameStats(final CacheHolder<QueryGameStatisResponse> callback) {
        QueryGameStatisRequest req = new QueryGameStatisRequest();
        ApiManager.getInstance().sendRequest(NetCmd.MM_QueryGameStatis, req, new IdentityResultCallback(callback));
    }

    /**
     * Raises a persistent preference flag and commits it at once, so it outlives the process.
     * Nothing in this class clears it again.
     */
    public final void markMemberUpdateFailed() {
        PrefsConfig pc = MingleConfig.getInstance();
        pc.putBoolean2("key_chatmember_update_failed", true);
        pc.commitChanges();
    }

    /**
     * Goes through the cache, so this check can trigger a full reload when the cache is empty or
     * marked stale.
     */
    public boolean hasUnion(final long unionId) {
        return (getUnionInfo(unionId) != null);
    }

    /**
     * Sees only unions that the join filter in queryUnionsOrdered lets through. A union row
     * without a matching contact-type row is missing here even though queryUnionInfo would still
     * find it in the table.
     */
    public UnionInfo getUnionInfo(final long unionId) {
        ensureLoaded();
        synchronized (unionMap) {
            return unionMap.get(unionId);
        }
    }

    /**
     * Deletes in one statement every medal whose room id is in the list.
     * executeDeleteWithoutDetachingEntities leaves medal objects that were already loaded in
     * greenDAO's identity scope.
     */
    public void deleteMedalsByRoomIds(final ArrayList<Long> unionIdList) {
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final MedalInfoDao medalDao = daoSession.getMedalInfoDao();
        QueryBuilder<MedalInfo> qb = medalDao.queryBuilder();
        qb.where(MedalInfoDao.Properties.ChatroomId.in(unionIdList));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Costs two queries: one for membership and one for the row. A null flag counts as 0, which
     * gives type 4. The result is true only for flag type 1, where bit 2 is set; flag 6 has bits 2
     * and 4, bit 2 is tested first, so it returns true.
     */
    public boolean isMemberAdmin(final long unionId, final String memberName) {
        if (TextUtils.isEmpty(memberName)) {
            return false;
        }
        if (isInUnion(unionId, memberName)) {
            UnionMemberInfo mCnMember = getMemberInfo(unionId, memberName);
            final long flags = (mCnMember != null && mCnMember.getIFlag() != null ? mCnMember.getIFlag() : 0);
            return flagType(flags) == 1;
        }
        return false;
    }

    /**
     * Counts flag types 1 and 2, so bit 2 or bit 4, as managing roles. Flag 32 gives type 3, so
     * false; a member not stored is also false.
     */
    public boolean isMemberManager(final long unionId, final String memberName) {
        if (isInUnion(unionId, memberName)) {
            final UnionMemberInfo mCnMember = getMemberInfo(unionId, memberName);
            if (mCnMember != null) {
                final int fType = flagType(mCnMember.getIFlag());
                return (fType == 1 || fType == 2);
            }
        }
        return false;
    }

    /**
     * Clears local data for each id in turn. The union's status bit 2 is read before the clear,
     * because clearUnionData passes it on to the friend manager. Sign-in records for all ids are
     * then removed in one delete, and UnionListTask receives both lists. The union rows themselves
     * are not deleted here, unlike in deleteUnion.
     */
    public void deleteUnions(final ArrayList<Long> unionIdList) {
        final List<Boolean> flagList = new ArrayList<Boolean>();
        for (int i = 0; i < unionIdList.size(); i++) {
            // Null ids still add false, so flagList stays index-aligned with unionIdList for
            // UnionListTask. For example, with ids [7, null, 9], the flags list has three entries
            // and the middle one is false.
            Boolean flagRoom = false;
            if (unionIdList.get(i) != null) {
                final long unionId = unionIdList.get(i);
                final UnionInfo info = CoreHolder
                        .getOrCreate().getUnionModule().queryUnionInfo(unionId);
                if(info != null) {
                    flagRoom = ConvertUtil.hasFlag(info.getIStatus(), 2L);
                }
                clearUnionData(unionId, flagRoom);
            }
            flagList.add(flagRoom);
        }
        LogUtils.debug("UnionModule", "--N2A_DeleteUnion: roomIds:" + unionIdList);

        // Sign-in records are deleted after the per-room loop and before the task is queued, so
        // the task only sees state that is already cleared.
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final UnionSignRecordInfoDao signDao = daoSession.getUnionSignRecordInfoDao();
        QueryBuilder<UnionSignRecordInfo> qb = signDao.queryBuilder();
        qb.where(UnionSignRecordInfoDao.Properties.Unionid.in(unionIdList));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();

        addCallback(new UnionListTask(this, unionIdList, flagList));
    }

    /**
     * Reports the upload outcome through MomentUtils, then queues RoomSettingTask with the status,
     * the new URL, the tag and the previous URL so that listeners get the result on the callback
     * path.
     */
    public void N2A_ChatRoomPhotoUplaod(int status, String path, String url, String tag, String oldUrl, String fileId,
                                      int fileKey, int subKey) {
        MomentUtils.reportUploadError(url, status, tag);
        addCallback(new RoomSettingTask(this, status, url, tag, oldUrl));
    }

    /**
     * Null or empty content returns at once and queues nothing. Otherwise ChatRoomXmlMsgHandler
     * collects member and power text into the two builders, and ChatRoomXmlWriter receives those
     * same builder objects.
     */
    public void onNoticeContent(final String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        final StringBuilder member = new StringBuilder();
        final StringBuilder power = new StringBuilder();
        XmlUtil.parseXml(content, new ChatRoomXmlMsgHandler(this, member, power));
        addCallback(new ChatRoomXmlWriter(this, member, power));
    }

    /**
     * Cancels the WebProxyManager task registered under the key; nothing is written by this method
     * itself.
     */
    public void persistRoomKey(final String key) {
        WebProxyManager.cancelTaskById(key);
    }

    /**
     * Queues UnionInfoTask for the id; any work for that room happens when the task runs, not
     * here.
     */
    public void syncUnionRoom(final long unionId) {
        addCallback(new UnionInfoTask(this, unionId));
    }

    /**
     * Reads the table directly rather than the cache, so it can return a union that the join
     * filter hides from getUnionInfo. It also queries even when the parsed id is 0, unlike
     * getUnionByName.
     */
    public UnionInfo getUnionInfoByName(final String userName) {
        final long unionId = parseRoomId(userName);
        return queryUnionInfo(unionId);
    }

    /**
     * The status is read first, because clearUnionData removes key and member rows, raises
     * needReload and passes bit 2 to the friend manager. Only then is the union row deleted and
     * the room's pending tasks and connection state dropped. Titles, medals and sign-in records of
     * the room are left in place.
     */
    public final void deleteUnion(final long unionId) {
        final UnionInfo info = CoreHolder
                .getOrCreate().getUnionModule().queryUnionInfo(unionId);
        boolean flagGroup = false;
        if(info != null) {
            flagGroup = ConvertUtil.hasFlag(info.getIStatus(), 2L);
        }
        clearUnionData(unionId, flagGroup);
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        daoSession.getUnionInfoDao().deleteByKey(unionId);
        // The scheduler and connection manager key rooms by the chat-room id string made from the
        // numeric id, not by the number itself.
        CoreProvider.getInstance().getTaskScheduler().cancelRoomTasks(ChatRoomUtils.makeChatRoomId(unionId));
        CoreProvider.getInstance().getConnectionManager().clearRoomState(ChatRoomUtils.makeChatRoomId(unionId));
    }

    /**
     * Delegates the check on the user-name format entirely to ChatRoomUtils.isChatRoom.
     */
    public boolean isValidRoomName(final String userName) {
        return ChatRoomUtils.isChatRoom(userName);
    }

    /**
     * Returns the room's MeldeLor history newest first, ordered by creation time descending.
     */
    public List<MeldeLorHistory> getMeldeLorHistory(final long unionId) {
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final MeldeLorHistoryDao meldeLorDao = daoSession.getMeldeLorHistoryDao();
        QueryBuilder<MeldeLorHistory> qb = meldeLorDao.queryBuilder();
        qb.where(MeldeLorHistoryDao.Properties.IChatRoomId.eq(unionId));
        qb.orderDesc(MeldeLorHistoryDao.Properties.ICreateTime);
        return qb.list();
    }

    /**
     * Returns whatever WebProxyManager.queryTask reports for the key; this class keeps no key
     * cache of its own.
     */
    public boolean hasCachedKey(final String key) {
        return WebProxyManager.queryTask(key);
    }

    /**
     * Any exception from the member sync is logged with its stack trace and swallowed, so callers
     * on startup paths keep running.
     */
    public void syncUnionMemberSafe() {
        try {
            syncUnionMember();
        } catch (Exception e) {
            LogUtils.error("UnionModule", LogHelper.getStackTraceString(e));
        }
    }

    /**
     * The id is turned into a user name and parsed back before the member query, then members with
     * bit 4 or bit 2 set are kept. The list arrives ordered by flag type and then join time, so
     * flag-2 members come before flag-4 members.
     */
    public List<UnionMemberInfo> getAdminMembers(final long unionId) {
        List<UnionMemberInfo> list = getMembersByJoinTime(ChatRoomUtils.parseRoomId(ChatRoomUtils.getUserNameById(unionId)));
        List<UnionMemberInfo> adminList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (UnionMemberInfo member : list) {
                if (member == null) {
                    continue;
                }
                // Bit 4 and bit 2 are the same two bits that flagType maps to types 2 and 1. Null
                // entries in the list are skipped before this test.
                if ( ((member.getIFlag() & 0x04) != 0) || ((member.getIFlag() & 2) != 0)) {
                    adminList.add(member);
                }
            }
        }
        return adminList;
    }

    /**
     * Removes, across all rooms, member rows whose ModType is 2. syncMemberSuccess copies ModType
     * from each synced member and calls this right after writing, so rows marked with that type
     * never stay stored.
     */
    public final void deleteNonMemberRows() {
        QueryBuilder<UnionMemberInfo> qb = getMemberDao().queryBuilder();
        qb.where(UnionMemberInfoDao.Properties.ModType.eq(2));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Matches a case-insensitive substring against the cached union names. For example, "war"
     * finds "Iron WARriors". The text and every cached name must be non-null, because toLowerCase
     * is called on both.
     */
    public List<UnionInfo> searchUnionsByName(final String text) {
        final List<UnionInfo> allList = getAllUnions();
        final List<UnionInfo> matchedList = new ArrayList<>();
        for (UnionInfo info : allList) {
            if (info.getPcChatRoomName().toLowerCase().contains(text.toLowerCase())) {
                matchedList.add(info);
            }
        }
        return matchedList;
    }

    /**
     * Reads the table directly and bypasses the cache. greenDAO's unique() returns null when no
     * row matches and throws when more than one row has the id.
     */
    public UnionInfo queryUnionInfo(final long unionId) {
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final UnionInfoDao unionDao = daoSession.getUnionInfoDao();
        final QueryBuilder<UnionInfo> qb = unionDao.queryBuilder();
        qb.where(UnionInfoDao.Properties.UnionId.eq(unionId));
        return qb.unique();
    }

    /**
     * Returns a copy, so the caller's list is unaffected by later reloads.
     */
    public List<UnionInfo> getTopUnions() {
        ensureLoaded();
        return new ArrayList<>(topUnionList);
    }

    public List<MedalInfo> getMedalInfos(final long unionId) {
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final MedalInfoDao medalDao = daoSession.getMedalInfoDao();
        QueryBuilder<MedalInfo> qb = medalDao.queryBuilder();
        qb.where(MedalInfoDao.Properties.ChatroomId.eq(unionId));
        return qb.list();
    }

    public List<UnionInfo> getChildUnions() {
        ensureLoaded();
        return new ArrayList<>(childUnionList);
    }

    /**
     * Counts stored member rows for the room. syncUnionMember compares this count with the
     * server's member count once the member key has caught up.
     */
    public long countMembers(final long unionId) {
        final UnionMemberInfoDao memberDao = getMemberDao();
        final QueryBuilder<UnionMemberInfo> qb = memberDao.queryBuilder();
        qb.where(UnionMemberInfoDao.Properties.UnionId.eq(unionId));
        return qb.count();
    }

    public List<UnionInfo> getAllUnions() {
        ensureLoaded();
        synchronized (unionMap) {
            return new ArrayList<>(unionMap.values());
        }
    }

    /**
     * Returns 4, the same value flagType gives for no recognised bit, when the user is not a
     * stored member of the room.
     */
    public int getMemberFlagType(final long unionId, final String memberName) {
        int type = 4;
        if (isInUnion(unionId, memberName)) {
            final UnionMemberInfo mCnMember = getMemberInfo(unionId, memberName);
            if (mCnMember != null) {
                type = flagType(mCnMember.getIFlag());
            }
        }
        return type;
    }

    /**
     * The database orders members by join time. Collections.sort is stable, so sorting by flag
     * type groups members by role and keeps join order inside each group. For example, rows (flag
     * 0, joined 1), (flag 4, joined 3) and (flag 2, joined 5) come out as flag 2, flag 4, flag 0.
     */
    public List<UnionMemberInfo> getMembersByJoinTime(final long unionId) {
        final UnionMemberInfoDao memberDao = getMemberDao();
        final QueryBuilder<UnionMemberInfo> qb = memberDao.queryBuilder();
        qb.where(UnionMemberInfoDao.Properties.UnionId.eq(unionId));
        qb.orderAsc(UnionMemberInfoDao.Properties.IJoinTime);
        List<UnionMemberInfo> list = qb.list();
        Collections.sort(list, new UnionMemberComparator());
        return list;
    }

    public UnionCache getUnionCache() {
        return unionCache;
    }

    /**
     * Does nothing when the union row is missing. Otherwise the whole row is rewritten with the
     * new admin channel id; needReload is not raised, so cached objects keep their old value until
     * the next reload.
     */
    public final void setAdminChannelId(final long unionId, final long adminChannelId) {
        UnionInfo info = queryUnionInfo(unionId);
        if (info == null) {
            return;
        }
        info.setIAdminChannelRoomId(adminChannelId);
        UnionInfoDao dao = getUnionDao();
        dao.insertOrReplace(info);
    }

    /**
     * Online members come first and, within each online state, members are ordered by ascending
     * online time. The stable sort by flag type then groups them by role while keeping that order
     * inside each group.
     */
    public List<UnionMemberInfo> getMembersByOnline(final long unionId) {
        final UnionMemberInfoDao memberDao = getMemberDao();
        final QueryBuilder<UnionMemberInfo> qb = memberDao.queryBuilder();
        qb.where(UnionMemberInfoDao.Properties.UnionId.eq(unionId));
        qb.orderDesc(UnionMemberInfoDao.Properties.IsOnline);
        qb.orderAsc(UnionMemberInfoDao.Properties.OnLineTime);
        List<UnionMemberInfo> list = qb.list();
        Collections.sort(list, new UnionMemberComparator());
        return list;
    }

    public final UnionInfoDao getUnionDao() {
        return host.getAccountManager().getDaoSession().getUnionInfoDao();
    }

    /**
     * Rebuilds the whole cache under the unionMap lock, so readers blocked on the lock never see a
     * half-filled map. A row with a null or 0 union id is deleted, given a fresh primary key and
     * reinserted with an id parsed from its union user name. Rows with a positive parent id go to
     * childUnionList and all others to topUnionList.
     */
    public final void reloadUnions() {
        synchronized (unionMap) {
            unionMap.clear();
            topUnionList.clear();
            childUnionList.clear();
            List<UnionInfo> list = queryUnionsOrdered();
            if (list != null) {
                final LinkedHashMap<Long, UnionInfo> topUnionMap = new LinkedHashMap<>();
                final LinkedHashMap<Long, UnionInfo> childUnionMap = new LinkedHashMap<>();
                for (UnionInfo unionInfo : list) {
                    final Long unionId = unionInfo.getUnionId();
                    if (unionId == null || unionId == 0) {
                        // rows without a union id get one derived from the union user name
                        unionInfo.delete();
                        unionInfo.set_id(null);
                        unionInfo.setUnionId(ChatRoomUtils.parseRoomId(unionInfo.getPcUnionUserName()));
                        getUnionDao().insertOrReplaceInTx(new UnionInfo[]{unionInfo});
                        unionMap.put(unionInfo.getUnionId(), unionInfo);
                    } else {
                        unionMap.put(unionId, unionInfo);
                    }
                    // The intermediate LinkedHashMaps keep one entry per id. A repeated id keeps
                    // its first position but takes the later row's value.
                    if (unionInfo.getIParentRoomId() > 0) {
                        childUnionMap.put(unionInfo.getUnionId(), unionInfo);
                    } else {
                        topUnionMap.put(unionInfo.getUnionId(), unionInfo);
                    }
                }
                topUnionList.addAll(topUnionMap.values());
                childUnionList.addAll(childUnionMap.values());
            }
        }
    }

    /**
     * Returns a fresh DAO handle from the current account's session on every call.
     */
    public final GroupKeyInfoDao getGroupKeyDao() {
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        return daoSession.getGroupKeyInfoDao();
    }

    public List<UnionMemberTitle> getTitles(final long unionId) {
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final UnionMemberTitleDao titleDao = daoSession.getUnionMemberTitleDao();
        final QueryBuilder<UnionMemberTitle> qb = titleDao.queryBuilder();
        qb.where(UnionMemberTitleDao.Properties.UnionId.eq(unionId));
        qb.orderAsc(UnionMemberTitleDao.Properties.ITitleType);
        return qb.list();
    }

    public final UnionMemberInfoDao getMemberDao() {
        return host.getAccountManager().getDaoSession().getUnionMemberInfoDao();
    }

    /**
     * The size is read under the lock, but reloadUnions takes the lock again itself. needReload is
     * cleared after any reload, and also when no reload was needed.
     */
    public final void ensureLoaded() {
        int size;
        synchronized (unionMap) {
            size = unionMap.size();
        }
        if (size == 0 || needReload) {
            reloadUnions();
        }
        needReload = false;
    }

    /**
     * Deletes every stored member of the room and logs the room id. clearUnionData does the same
     * delete, plus the key row, needReload and the friend and room-state updates.
     */
    public final void resetRoomMembers(final long unionId) {
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final UnionMemberInfoDao memberDao = daoSession.getUnionMemberInfoDao();
        QueryBuilder<UnionMemberInfo> qb = memberDao.queryBuilder();
        qb.where(UnionMemberInfoDao.Properties.UnionId.eq(unionId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
        LogUtils.errorLink("UnionModule "
                + "resetGameRoomMember roomId = " + unionId);
    }

    /**
     * Joins UnionInfo.PcUnionUserName to ContactType.UserName and keeps rows whose contact passes
     * the bit-2 clause built by ContactManager for the join's table alias. Rows are ordered by the
     * contact's create time, newest first.
     */
    public final List<UnionInfo> queryUnionsOrdered() {
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final UnionInfoDao unionDao = daoSession.getUnionInfoDao();
        final QueryBuilder<UnionInfo> unionBuilder = unionDao.queryBuilder();
        Join qb = unionBuilder.join(UnionInfoDao.Properties.PcUnionUserName,
                ContactType.class, ContactTypeDao.Properties.UserName);
        final String tableName = qb.getTablePrefix();
        // The clause text must carry the join's table prefix, because the same column names exist
        // in both tables.
        final String clause = ContactManager.buildBitClauseWithAlias(null, tableName, 2L).toString();
        qb.where(new WhereCondition.StringCondition(clause));
        final String columnName = tableName + "." + ContactTypeDao.Properties.CreateTime.columnName;
        final String orderString = " " + columnName + " desc";
        try {
            // The order is raw SQL, because greenDAO's typed ordering only covers the primary
            // table and not the joined contact table.
            unionBuilder.orderRaw(orderString);
            return unionBuilder.build().list();
        } catch (final Exception e) {
            LogUtils.errorLink("UnionModule, getOrderUnionInfoFromDB Error "
                    + LogHelper.getStackTraceString(e));
            ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
        }
        // Also reached after an exception has been logged and reported to ACRA. A failed query
        // therefore leaves the cache empty rather than breaking the reload.
        return new ArrayList<>();
    }

    /**
     * Returns the last row the query yields for the room. No order is given, so "latest" means the
     * last row in the database's default row order; null when the room has no notice.
     */
    public UnionNotice getLatestNotice(final long unionId) {
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final UnionNoticeDao noticeDao = daoSession.getUnionNoticeDao();
        final QueryBuilder<UnionNotice> qb = noticeDao.queryBuilder();
        qb.where(UnionNoticeDao.Properties.UnionId.eq(unionId));
        List<UnionNotice> list = qb.list();
        if (list.size() > 0) {
            return list.get(list.size() - 1);
        }
        return null;
    }

    /**
     * Queues ClearNoticesTask and does nothing else synchronously.
     */
    public void refreshUnions() {
        addCallback(new ClearNoticesTask(this));
    }

    /**
     * Returns null both when no title of that type is stored and when the stored title has no
     * text.
     */
    public String getTitleInfo(final long unionId, final long titleType) {
        final UnionMemberTitle title = getTitleByType(unionId, titleType);
        if (title != null) {
            return title.getTTitleInfo();
        }
        return null;
    }

    public ChatMsgNotifier getUnionSyncHelper() {
        return unionSyncHelper;
    }

    /**
     * Checks the cache through the module held by CoreProvider. applyProfileResponse uses the
     * result to decide whether old member rows are wiped before the new ones are written.
     */
    public boolean hasMemberCache(final long unionId) {
        return (CoreProvider
                .getInstance().getUnionModule().getUnionInfo(unionId) != null);
    }

    /**
     * Builds three parallel lists, with one entry per room that needs members: the room id, the
     * key to sync from and the stored flag. For example, with key 40 and max sequence 55 the room
     * is queued with 40. A room whose key equals the max sequence is only checked for a
     * member-count mismatch. Rooms are sent to syncHelper only when at least one needs members.
     */
    public final void syncUnionMember() {
        final List<UnionInfo> infoList = getAllUnions();
        final List<Long> memberRoomList = new ArrayList<>();
        final List<Long> maxSeqList = new ArrayList<>();
        final List<Long> flagList = new ArrayList<>();

        LogUtils.debugLink("syncUnionMember=========1");
        for (UnionInfo info : infoList) {
            final Long unionId = info.getUnionId();
            final GroupKeyInfoDao groupKeyDao = getGroupKeyDao();
            final QueryBuilder<GroupKeyInfo> qb = groupKeyDao.queryBuilder();
            qb.where(GroupKeyInfoDao.Properties.RoomId.eq(unionId));
            final GroupKeyInfo mGroupKeyInfo = qb.build().unique();
            // A room without a key row has never been synced, so it is requested from sequence 0
            // with flag 0.
            if (mGroupKeyInfo == null) {
                memberRoomList.add(unionId);
                maxSeqList.add(0L);
                flagList.add(0L);
                continue;
            }
            final long currentKey;
            if (mGroupKeyInfo.getCurMemberKey() == null) {
                currentKey = 0;
            } else {
                currentKey = mGroupKeyInfo.getCurMemberKey();
            }
            final long maxSeq = info.getIMemberMaxSeq();
            // A key ahead of the server's max sequence is logged once per room, using errorRoomId.
            // Such a room is neither requested nor count-checked afterwards.
            if (currentKey > maxSeq && errorRoomId != unionId) {
                LogUtils.errorLink("UnionModule unionId = " + unionId);
                LogUtils.errorLink("UnionModule currMemberKey = " + currentKey);
                LogUtils.errorLink("UnionModule maxSeq = " + maxSeq);
                LogUtils.errorLink("UnionModule currentKey > maxSeq !! error!!==============");
                errorRoomId = unionId;
            }
            // Only here is the room requested, starting from the stored key and using the flag
            // kept on the key row.
            if (currentKey < maxSeq) {
                memberRoomList.add(unionId);
                maxSeqList.add(currentKey);
                flagList.add(mGroupKeyInfo.getFlag());
            } else if (currentKey == maxSeq) {
                long memberCount = countMembers(unionId);
                if (info.getIRoomMemberCount() != memberCount && errorRoomId != unionId) {
                    LogUtils.errorLink("UnionModule member count err, roomId = " + unionId);
                    LogUtils.errorLink("UnionModule member count err, member count = "
                            + memberCount + " maxCount =" + info.getIRoomMemberCount());
                    LogUtils.errorLink("UnionModule member count err, maxSeq = "
                            + maxSeq + " currMemberKey =" + currentKey);
                    errorRoomId = unionId;
                }
            }
        }
        LogUtils.debugLink("syncUnionMember=========2");
        // An empty list sends nothing, which also avoids touching syncHelper when all rooms are up
        // to date.
        if (!memberRoomList.isEmpty()) {
            syncHelper.syncType0Members(memberRoomList, maxSeqList, flagList);
        }
    }

    /**
     * Queues OnApplyTask and does nothing else synchronously.
     */
    @Override
    public void onApply() {
        addCallback(new OnApplyTask(this));
    }

    /**
     * True only for flag type 2: bit 4 is set and bit 2 is clear, since bit 2 takes priority in
     * flagType. For example, flag 4 gives true and flag 6 gives false.
     */
    public boolean isAdminFlagged(final long unionId, final String memberName) {
        if (isInUnion(unionId, memberName)) {
            final UnionMemberInfo mCnMember = getMemberInfo(unionId, memberName);
            return (mCnMember != null && flagType(mCnMember.getIFlag()) == 2);
        }
        return false;
    }

    public ChatRoomPhotoPoster getUnionEventHelper() {
        return unionEventHelper;
    }

    /**
     * Tests status bit 0x20 on the cached union; an unknown union is reported as not frozen.
     */
    public boolean isRoomFrozen(final long unionId) {
        UnionInfo info = getUnionInfo(unionId);
        if (info == null) {
            return false;
        }
        return ((info.getIStatus() & 0x20L) != 0);
    }

    public final ContactTypeDao getContactDao() {
        return host.getAccountManager().getDaoSession().getContactTypeDao();
    }

    public long getUnionCount() {
        ensureLoaded();
        synchronized (unionMap) {
            return unionMap.size();
        }
    }

    /**
     * Returns true for a union that is not cached, and otherwise true only when the verify flag is
     * exactly 1.
     */
    public boolean isVerifyDisabled(final long unionId) {
        UnionInfo info = getUnionInfo(unionId);
        if (info == null) {
            return true;
        }
        return (info.getIVerifyFlag() == 1L);
    }

    /**
     * A member who is not stored cannot speak. A stored member can speak while status bit 4 is
     * clear; for example, status 0x14 has bit 4 set and gives false.
     */
    public boolean canSpeak(final long unionId, final String userName) {
        final UnionMemberInfo memberInfo = getMemberInfo(unionId, userName);
        if (memberInfo == null) {
            return false;
        }
        return ((memberInfo.getIStatus() & 4L) == 0);
    }

    /**
     * Tests status bit 0x10 on the cached union; an unknown union is reported as not banned.
     */
    public boolean isRoomBanned(final long unionId) {
        UnionInfo unionInfo = getUnionInfo(unionId);
        if (unionInfo == null) {
            return false;
        }
        final long statusbit = unionInfo.getIStatus();
        return ((statusbit & 0x10L) > 0);
    }

    /**
     * Unlike canSpeak, a member who is not stored counts as able to speak here. Only status bit
     * 0x40 decides for a stored member.
     */
    public boolean canSpeakUnshut(final long unionId, final String userName) {
        final UnionMemberInfo memberInfo = getMemberInfo(unionId, userName);
        if (memberInfo == null) {
            return true;
        }
        return ((memberInfo.getIStatus() & 0x40L) == 0);
    }

    public void clearMeldeLorHistory(final long unionId) {
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final MeldeLorHistoryDao giftDao = daoSession.getMeldeLorHistoryDao();
        QueryBuilder<MeldeLorHistory> qb = giftDao.queryBuilder();
        qb.where(MeldeLorHistoryDao.Properties.IChatRoomId.eq(unionId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * A member who is not stored gives false. A stored member gives true while status bit 0x10 is
     * clear.
     */
    public boolean isMemberNotBanned(final long unionId, final String userName) {
        UnionMemberInfo info = getMemberInfo(unionId, userName);
        if (info == null) {
            return false;
        }
        return ((info.getIStatus() & 0x10L) == 0);
    }

    /**
     * Also blanks the notice title, which readNotice does not do. Nothing is written when the room
     * has no notice.
     */
    public void markNoticeRead(final long unionId) {
        final UnionNotice notice = getLatestNotice(unionId);
        if (notice != null) {
            notice.setIsRead(true);
            notice.setTTitle("");
            DaoSession daoSession = host.getAccountManager().getDaoSession();
            daoSession.getUnionNoticeDao().insertOrReplace(notice);
        }
    }

    /**
     * A raw UPDATE marks every MeldeLor row of the room as read in one statement. The id is
     * written as a quoted literal, and entity objects that were already loaded keep their old
     * IsRead value.
     */
    public void markMeldeLorRead(final long unionId) {
        DaoSession daoSession = host.getAccountManager().getDaoSession();
        final MeldeLorHistoryDao dao = daoSession.getMeldeLorHistoryDao();
        StringBuilder builder = new StringBuilder();
        builder.append("update ").append(MeldeLorHistoryDao.TABLENAME).append(" set ").append(MeldeLorHistoryDao.Properties.IsRead.columnName)
                .append("=1").append(" where ").append(MeldeLorHistoryDao.Properties.IChatRoomId.columnName)
                .append("='").append(unionId).append("'");
        dao.getDatabase().execSQL(builder.toString());
    }

    /**
     * Deletes all medals of one room. applyProfileResponse calls this before writing the medals
     * from a response.
     */
    public void clearMedals(final long unionId) {
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final MedalInfoDao medalDao = daoSession.getMedalInfoDao();
        QueryBuilder<MedalInfo> qb = medalDao.queryBuilder();
        qb.where(MedalInfoDao.Properties.ChatroomId.eq(unionId));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Marks the room's latest notice as read and writes it back. Returns that notice, or null when
     * the room has none.
     */
    public UnionNotice readNotice(final long unionId) {
        UnionNotice notice = getLatestNotice(unionId);
        if (notice != null) {
            notice.setIsRead(true);
            DaoSession daoSession = host.getAccountManager().getDaoSession();
            daoSession.getUnionNoticeDao().insertOrReplace(notice);
        }
        return notice;
    }

    public UnionMemberInfo getMemberInfo(final long unionId, final String memberName) {
        return queryMemberInfo(unionId, memberName);
    }

    /**
     * A raw UPDATE sets the war channel id to 0. needReload is raised because the cached UnionInfo
     * objects still hold the old value. Any exception is printed and swallowed, and needReload
     * stays unchanged in that case.
     */
    public void clearWarChannel(final long unionId) {
        try {
            DaoSession daoSession = host.getAccountManager().getDaoSession();
            UnionInfoDao dao = daoSession.getUnionInfoDao();
            StringBuilder builder = new StringBuilder();
            builder.append("update ").append(UnionInfoDao.TABLENAME).append(" set ").append(UnionInfoDao.Properties.LlWarChannelId.columnName)
                    .append("='0'").append(" where ").append(UnionInfoDao.Properties.UnionId.columnName)
                    .append("=").append(unionId);
            dao.getDatabase().execSQL(builder.toString());
            needReload = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a receive-info request for one MeldeLor id in the room and hands the response to the
     * caller through IdentityResultCallback.
     */
    public void fetchMeldeLorReceiveInfo(final long iChatRoomId, final String keyId, final CacheHolder<GetMeldeLorReceiveInfoResponse> callback) {
        GetMeldeLorReceiveInfoRequest req = new GetMeldeLorReceiveInfoRequest();
        req.iChatRoomId = iChatRoomId;
        req.llMeldeLorId = keyId;
        // Receive flag 3 is fixed here. fetchMeldeLorReceiveByFlag sends 1 or 2.
        req.iReceiveFlag = 3;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetMeldeLorReceiveInfo, req, new IdentityResultCallback(callback));
    }

    /**
     * An empty name returns null without a query. When several rows match, the first one the query
     * returns is used.
     */
    public final UnionMemberInfo queryMemberInfo(final long unionId, final String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        final UnionMemberInfoDao memberDao = getMemberDao();
        final QueryBuilder<UnionMemberInfo> qb = memberDao.queryBuilder();
        qb.where(UnionMemberInfoDao.Properties.UserName.eq(userName),
                UnionMemberInfoDao.Properties.UnionId.eq(unionId));

        final List<UnionMemberInfo> list = qb.build().list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The password goes through LoginModule.normalizeKey before it is placed in the request.
     * CloseRoomCallback receives the reply together with the caller's holder.
     */
    public void closeChatRoom(final long unionId, final String pwd, final CacheHolder<Long> callback) {
        final CloseChatRoomRequest req = new CloseChatRoomRequest();
        req.iChatRoomId = unionId;
        req.tPwd = new SKBuiltinString_t();
        req.tPwd.pcBuff = LoginModule.normalizeKey(pwd);
        ApiManager.getInstance().sendRequest(NetCmd.MM_CloseChatRoom, req, new CloseRoomCallback(this, callback));
    }

    /**
     * Logs every call with the room and user. The name is passed straight into the query, with no
     * empty check as in queryMemberInfo.
     */
    public boolean isInUnion(final long unionId, final String userName) {
        final UnionMemberInfoDao memberDao = getMemberDao();
        final QueryBuilder<UnionMemberInfo> qb = memberDao.queryBuilder();
        qb.where(UnionMemberInfoDao.Properties.UnionId.eq(unionId), UnionMemberInfoDao.Properties.UserName.eq(userName));
        List<UnionMemberInfo> list = qb.list();
        if (list != null && list.size() > 0) {
            LogUtils.debug("UnionModule", "--isInUnion: roomId: " + unionId + "userName: " + userName + "--true--");
            return true;
        }
        LogUtils.debug("UnionModule", "--isInUnion: roomId: " + unionId + "userName: " + userName + "--false--");
        return false;
    }

    /**
     * Fills the nested QuitChatRoom and its user-name holder that the request already carries,
     * rather than creating new ones.
     */
    public void quitChatRoom(final long unionId, final String userName, final CacheHolder<Long> callback) {
        QuitChatRoomRequest req = new QuitChatRoomRequest();
        final QuitChatRoom quitChatRoom = req.tQuitChatRoom;
        quitChatRoom.iChatRoomId = unionId;
        quitChatRoom.tUserName.pcBuff = userName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_QuitChatRoom, req, new QuitChatRoomCallback(this, callback));
    }

    /**
     * Uses edit flag 1 with only the name set. Status mask 0 leaves every status bit untouched,
     * and iNeedVerify is 1.
     */
    public void renameUnion(final long unionId, final String name) {
        modifyChatRoom(unionId,
                1L,
                name, null, null, 0, 0, 0, null, null, null, 1);
    }

    /**
     * Uses opcode 3 with an empty ticket and empty content; the verify variants differ only in
     * opcode and in which slot receives the ticket.
     */
    public void verifyMember(final long unionId, final String userName, final CacheHolder<VerifyChatRoomMemberResponse> callback) {
        verifyMemberRequest(3L, unionId, userName, "", "", callback);
    }

    /**
     * Uses edit flag 2 with only the topic set; as with rename, no status bits change.
     */
    public void setRoomTopic(final long unionId, final String topic) {
        modifyChatRoom(unionId,
                2L,
                null, topic, null, 0, 0, 0, null, null, null, 1);
    }

    /**
     * Reads through the cache. An empty name, or a name that parses to 0, returns null without
     * touching the cache.
     */
    public UnionInfo getUnionByName(final String userName) {
        if (!TextUtils.isEmpty(userName)) {
            final long unionId = parseRoomId(userName);
            if (unionId != 0) {
                return getUnionInfo(unionId);
            }
        }
        return null;
    }

    /**
     * CheckOperateTimesCallback receives the reply along with this module and the caller's holder.
     */
    public void checkOperateTimes(final long iGroupId, final long iOperateType, final CacheHolder<CheckUserOperateTimesResponse> callback) {
        CheckUserOperateTimesRequest req = new CheckUserOperateTimesRequest();
        req.iGroupId = iGroupId;
        req.iOperateType = iOperateType;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CheckUserOperateTimes, req, new CheckOperateTimesCallback(this, callback));
    }

    /**
     * The request fields are ints, so the room id and reason are cast down and must fit in 32
     * bits. The report time is the current time in whole seconds.
     */
    public void reportGroup(final long unionId, final long reportReason, final CacheHolder<Integer> callback) {
        ReportGroupRequest req = new ReportGroupRequest();
        req.iChatRoomId = (int) unionId;
        req.iReportReason = (int) reportReason;
        req.iReportTime = (int) (System.currentTimeMillis() / 1000);
        ApiManager.getInstance().sendRequest(NetCmd.MM_ReportGroup, req, new ResultCodeCallback(callback));
    }

    /**
     * Returns the scheduler's result with command 126 when the group manager reports a login.
     * Otherwise it returns -1 when there is no network and -10000 when the network is up but there
     * is no login. The message key is built from the type tag, the user, the text and the current
     * time.
     */
    public int sendTextMessage(final String message, final String idParam) {
        final String userName = CoreProvider.getInstance().getCommandQueue().getUserName();
        final String msgKey = ChatMsgUtil.buildMsgKey("IGG_TEXT", userName,
                message, TimeUtils.currentMillis());
        if (host.getGroupManager().isLogined()) {
            return CoreProvider.getInstance().getTaskScheduler().sendMsg(126, userName, message,
                    idParam, msgKey, "", 0, "", "");
        }
        if (!DeviceUtils.isNetworkConnected(mContext)) {
            return -1;
        }
        return -10000;
    }

    /**
     * A missing file returns -1 before any other step, so -1 can mean either a missing file or no
     * network. Logged in, the voice is uploaded with command 127; otherwise the codes are the same
     * as for text messages.
     */
    public int sendVoiceMessage(final String idParam, final String filePath, final int duration) {
        if (!new File(filePath).exists()) {
            return -1;
        }
        final String userName = CoreProvider.getInstance().getCommandQueue().getUserName();
        final String msgKey = ChatMsgUtil.buildMsgKey("IGG_VOICE", userName,
                idParam, TimeUtils.currentMillis());
        int code;
        // Checks login through CoreProvider's group manager, while sendTextMessage checks it
        // through host's.
        if (CoreProvider.getInstance().getGroupManager().isLogined()) {
            code = CoreProvider.getInstance().getMediaManager().uploadVoice(127, userName,
                    idParam, filePath, msgKey, duration, "");
        } else {
            if (!DeviceUtils.isNetworkConnected(mContext)) {
                code = -1;
            } else {
                code = -10000;
            }
        }
        return code;
    }

    /**
     * Finds the union whose admin channel id equals the given id, meaning the room that owns that
     * admin channel. Id 0 returns null at once, because unions without an admin channel store 0
     * there.
     */
    public UnionInfo getAdminChannel(final long unionId) {
        if (unionId == 0) {
            return null;
        }
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final UnionInfoDao dao = daoSession.getUnionInfoDao();
        QueryBuilder<UnionInfo> qb = dao.queryBuilder();
        qb.where(UnionInfoDao.Properties.IAdminChannelRoomId.eq(unionId));
        return qb.unique();
    }

    /**
     * Drops the friend flag, the room's group-key row and all its member rows. Without the key
     * row, the next syncUnionMember requests the room again from sequence 0. needReload is raised
     * before the friend manager is told, and the flag is passed to it.
     */
    public final void clearUnionData(final long unionId, final boolean flag) {
        ContactManager.removeFriendFlagById(unionId);
        final GroupKeyInfoDao groupKeyDao = getGroupKeyDao();
        final QueryBuilder<GroupKeyInfo> qbKey = groupKeyDao.queryBuilder();
        qbKey.where(GroupKeyInfoDao.Properties.RoomId.eq(unionId));
        qbKey.buildDelete().executeDeleteWithoutDetachingEntities();
        final UnionMemberInfoDao memberDao = getMemberDao();
        final QueryBuilder<UnionMemberInfo> qbMember = memberDao.queryBuilder();
        qbMember.where(UnionMemberInfoDao.Properties.UnionId.eq(unionId));
        qbMember.buildDelete().executeDeleteWithoutDetachingEntities();
        needReload = true;
        CoreProvider.getInstance().getFriendManager().syncRoomState(unionId, flag);
    }

    /**
     * Uses edit flag 8 with status mask 32. A false flag sends value 32 and a true flag sends 0,
     * so only bit 32 of the room status is addressed.
     */
    public void setUnionMuted(final long unionId, final boolean flag) {
        if (!flag) {
            modifyChatRoom(unionId,
                    8L,
                    null, null, null, 32, 32, 0, null, null, null, 1);
        } else {
            modifyChatRoom(unionId,
                    8L,
                    null, null, null, 32, 0, 0, null, null, null, 1);
        }
    }

    /**
     * Has three outcomes. A cached union completes at once and returns true. A stored row for the
     * room last queried less than 5000 ms ago completes with that row and returns true. Otherwise
     * a profile request for up to 20 members is sent and false is returned, so the result arrives
     * later through ChatRoomProfileCallback.
     */
    public boolean fetchUnionProfile(final long unionId, final CacheHolder<UnionInfo> callback) {
        final UnionInfo effectInfo = getUnionInfo(unionId);
        final PendingResult<UnionInfo> req = PendingResult.wrap(callback);
        if (effectInfo != null) {
            req.complete(0, effectInfo);
            return true;
        }
        final UnionInfo info = queryUnionInfo(unionId);
        if (info != null) {
            // The throttle applies only when this room was the last one queried. For example, a
            // second call 3000 ms after the first is answered from the table without a request.
            if (lastQueryRoomId == unionId && System.currentTimeMillis() - lastQueryTime < 5000) {
                LogUtils.debugLink("less than 5 second");
                req.complete(0, info);
                return true;
            }
            // The stored row is pushed to the callback directly as an interim value before the
            // request goes out, so the callback must not be null on this path.
            callback.onEvent2(0, info);
        }
        final GetChatRoomProfileRequest profileRequest = new GetChatRoomProfileRequest();
        final long takeMember = 20;
        profileRequest.iChatRoomId = unionId;
        profileRequest.iTakeMember = takeMember;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetChatRoomProfile, profileRequest, new ChatRoomProfileCallback(this, req));
        return false;
    }

    /**
     * Same pattern as setUnionMuted, but for status bit 16: false sends value 16 and true sends 0.
     */
    public void setUnionFlag16(final long unionId, final boolean flag) {
        if (!flag) {
            modifyChatRoom(unionId,
                    8L,
                    null, null, null, 16, 16, 0, null, null, null, 1);
        } else {
            modifyChatRoom(unionId,
                    8L,
                    null, null, null, 16, 0, 0, null, null, null, 1);
        }
    }

    /**
     * Asks the server to send unread notices for the room, and hands the response to the caller
     * unchanged in shape.
     */
    public void sendUnreadNotify(final long iChatRoomId,
                                 final CacheHolder<SendNoticeUnReadNotifyResponse> callback) {
        final SendNoticeUnReadNotifyRequest mReq = new SendNoticeUnReadNotifyRequest();
        mReq.iChatRoomId = iChatRoomId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_SendNoticeUnReadNotify, mReq,
                new IdentityResultCallback(callback));
    }

    public boolean isStatusBit40(final long unionId) {
        UnionInfo info = getUnionInfo(unionId);
        if (info == null) {
            return false;
        }
        return ((info.getIStatus() & 0x40L) != 0);
    }

    /**
     * Always asks for the first page, from notice id 0 with 20 items. SyncRoomNoticeCallback also
     * receives the room id for the reply.
     */
    public void syncNoticePage(final long unionId,
                               final CacheHolder<UnionNotice> callback) {
        final SyncChatRoomNoticeByPageRequest rRequest = new SyncChatRoomNoticeByPageRequest();
        final long startNoticeId = 0;
        final long takeCount = 20;
        rRequest.iChatRoomId = unionId;
        rRequest.iCurId = startNoticeId;
        rRequest.iPageSize = takeCount;
        ApiManager.getInstance().sendRequest(NetCmd.MM_SyncChatRoomNoticeByPage, rRequest,
                new SyncRoomNoticeCallback(this, callback, unionId));
    }

    /**
     * Returns false, and sends nothing, for a null or empty keyword. True only means the request
     * was handed to ApiManager.
     */
    public boolean searchUnions(final String kw, final CacheHolder<ArrayList<SimpleChatRoomInfo>> callback) {
        if (kw == null || TextUtils.isEmpty(kw)) {
            return false;
        }
        FuzzySearchChatRoomRequest fuzzyRequest = new FuzzySearchChatRoomRequest();
        fuzzyRequest.pcKey = kw;
        ApiManager.getInstance().
                sendRequest(NetCmd.MM_FuzzySearchChatRoom, fuzzyRequest,
                        new FuzzySearchChatRoomCallback(this, callback));
        return true;
    }

    /**
     * Each command buffer is decoded by JavaCallCHelper into a ModChatRoom and merged into the
     * cached union or a new one. The titles, contact types and medals are collected along the way.
     * Old titles and medals of all pushed rooms are then deleted before the new ones are written,
     * so a push replaces them. The cache is marked stale, members are synced, the connection is
     * refreshed and SetMembersTask is queued. Always returns 0.
     */
    public int handleModUnionCmds(final List<CmdItem> cmdList) {
        LogUtils.debugLink("==modUnionInfo==");
        ModChatRoom dModChatRoom;
        ArrayList<UnionInfo> unionList = new ArrayList<>();
        ArrayList<ContactType> contactList = new ArrayList<>();
        ArrayList<UnionMemberTitle> modUnionMemberTitleList = new ArrayList<>();
        ArrayList<Long> unionIdList = new ArrayList<>();
        ArrayList<MedalInfo> medalInfoList = new ArrayList<>();
        for (CmdItem item : cmdList) {
            // A buffer that fails to decode gives null and is skipped, as is any room of type
            // 2002.
            dModChatRoom = (ModChatRoom) JavaCallCHelper.BufferToObject("ModChatRoom", item.tCmdBuf.pcBuff);
            if (dModChatRoom == null || dModChatRoom.iRoomType == 2002L) {
                continue;
            }
            if (TextUtils.isEmpty(dModChatRoom.tUserName.pcBuff)) {
                LogUtils.error("UnionModule", "modUnionInfo tUserName " + dModChatRoom.tUserName.pcBuff);
                continue;
            }
            // When the union is cached, this is the object held in unionMap. applyModChatRoom
            // changes it in place, so the cache sees the new values even before the reload.
            final UnionInfo oldUnion = getUnionByName(dModChatRoom.tUserName.pcBuff);
            final UnionInfo unionInfo = applyModChatRoom(dModChatRoom, oldUnion);
            unionList.add(unionInfo);
            final long unionId = unionInfo.getUnionId();
            unionIdList.add(unionId);
            // Titles carry the id parsed from the pushed user name, which is the same id the union
            // row gets.
            TitleItem[] tTitleList = dModChatRoom.tMemberTitle.ptTitleList;
            for (TitleItem unionTitle : tTitleList) {
                modUnionMemberTitleList.add(new UnionMemberTitle(0L, unionId,
                        unionTitle.tTitleInfo.pcBuff, unionTitle.iTitleType, 0, 0L));
            }
            // The contact-type row is what the join in queryUnionsOrdered needs, so without it the
            // union would not appear in the cache.
            contactList.add(ContactManager.toChatRoomContactType(dModChatRoom));

            // Medals are read only when the count is positive and the list is present, so an
            // absent or empty medal list leaves the room with no medals after the delete below.
            if (dModChatRoom.tMedals != null && dModChatRoom.tMedals.iCount > 0
                    && dModChatRoom.tMedals.ptMedalList != null) {
                for (MedalItem medal : dModChatRoom.tMedals.ptMedalList) {
                    MedalInfo info = new MedalInfo();
                    info.setChatroomId(unionId);
                    info.setIMedalId(medal.iMedalId);
                    info.setTImgUrl(medal.tImgUrl.pcBuff);
                    medalInfoList.add(info);
                }
            }
        }

        // Deletion covers every pushed room, so a room pushed without titles or medals ends up
        // with none stored.
        if (unionIdList.size() > 0) {
            deleteTitlesByRoomIds(unionIdList);
            deleteMedalsByRoomIds(unionIdList);
        }
        if (modUnionMemberTitleList.size() > 0) {
            saveTitles(modUnionMemberTitleList);
        }
        if (medalInfoList.size() > 0) {
            MedalInfoDao medalInfoDao = host.getAccountManager().getDaoSession().getMedalInfoDao();
            medalInfoDao.insertOrReplaceInTx(medalInfoList);
        }

        if (!unionList.isEmpty()) {
            // Counted before the new union rows are written, so 0 means no union was cached before
            // this push. In that case SNS data is refreshed and the stored recommendation
            // preference is dropped.
            if (getUnionCount() == 0) {
                CoreProvider.getInstance().getFriendManager().refreshSnsData();
                PrefsConfig mPc = MingleConfig.getInstance();
                mPc.remove2("key_union_recommend");
                mPc.commitChanges();
            }
            // Only the first union of the batch is recorded as the last union id.
            CoreModuleHolder.getInstance().getSnsModule().lastUnionId = String.valueOf(unionList.get(0).getUnionId());
            getUnionDao().insertOrReplaceInTx(unionList);
        }
        if (!contactList.isEmpty()) {
            getContactDao().insertOrReplaceInTx(contactList);
        }
        // Raised before the sync on purpose: syncUnionMember reads getAllUnions, which then
        // reloads and includes the rows just written.
        needReload = true;
        try {
            syncUnionMember();
        } catch (Exception e) {
            LogUtils.error("UnionModule", LogHelper.getStackTraceString(e));
        }
        CoreProvider.getInstance().getConnectionManager().refreshConnection();
        addCallback(new SetMembersTask(this, unionList));
        return 0;
    }

    public void verifyMemberByTicket(final long unionId, final String userName, final String ticket, final CacheHolder<VerifyChatRoomMemberResponse> callback) {
        verifyMemberRequest(2L, unionId, userName, ticket, "", callback);
    }

    public void approveMember(final long unionId, final String userName, final String ticket, final CacheHolder<VerifyChatRoomMemberResponse> callback) {
        verifyMemberRequest(1L, unionId, userName, "", ticket, callback);
    }

    /**
     * Uses opt type 2; only the display name is filled on the request.
     */
    public void setMemberDisplayName(final long unionId, final String userName, final String displayName, final CacheHolder<Integer> callback) {
        ArrayList<UnionMemberReq> unionMemberList = new ArrayList<>();
        UnionMemberReq unionMemberReq = new UnionMemberReq();
        unionMemberReq.userName = userName;
        unionMemberReq.displayName = displayName;
        unionMemberList.add(unionMemberReq);
        setMemberRoomFlags(unionId, 2L, unionMemberList, callback);
    }

    /**
     * Always changes the signed-in user's own member head images, using opt type 4.
     */
    public void setMyMemberHead(final long unionId, final String smallHeadUrl, final String bigHeadUrl, final CacheHolder<Integer> callback) {
        ArrayList<UnionMemberReq> unionMemberList = new ArrayList<>();
        UnionMemberReq unionMemberReq = new UnionMemberReq();
        unionMemberReq.userName = CoreProvider.getInstance().getCommandQueue().getUserName();
        unionMemberReq.bigHeadUrl = bigHeadUrl;
        unionMemberReq.smallHeadUrl = smallHeadUrl;
        unionMemberList.add(unionMemberReq);
        setMemberRoomFlags(unionId, 4L, unionMemberList, callback);
    }

    /**
     * A member who is not stored cannot be kicked, nor can a manager of flag type 1 or 2. Other
     * members can be kicked while status bit 8 is clear.
     */
    public boolean isMemberKickable(final long unionId, final String userName) {
        final UnionMemberInfo memberInfo = getMemberInfo(unionId, userName);
        if (memberInfo == null) {
            return false;
        }
        if (isMemberManager(unionId, userName)) {
            return false;
        }
        return ((memberInfo.getIStatus() & 8L) == 0);
    }

    /**
     * Removes only the listed names in that room, in one statement.
     */
    public final void deleteMembersByNames(final long unionId, final ArrayList<String> userNames) {
        final UnionMemberInfoDao memberDao = getMemberDao();
        final QueryBuilder<UnionMemberInfo> qb = memberDao.queryBuilder();
        qb.where(UnionMemberInfoDao.Properties.UnionId.eq(unionId),
                UnionMemberInfoDao.Properties.UserName.in(userNames));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Uses opcode 2, with the ticket in the ticket slot, empty content and no invite list.
     */
    public void inviteMember(final long unionId, final String userName, final String ticket, final CacheHolder<InviteChatRoomMemberResponse> callback) {
        inviteMemberRequest(2L, unionId, userName, ticket, "", null, callback);
    }

    /**
     * Uses opt type 16 and sends the whole status value, so the caller must pass every bit it
     * wants to keep.
     */
    public void setMemberStatus(final long unionId, final String userName, final long status, final CacheHolder<Integer> callback) {
        ArrayList<UnionMemberReq> unionMemberList = new ArrayList<>();
        UnionMemberReq unionMemberReq = new UnionMemberReq();
        unionMemberReq.userName = userName;
        unionMemberReq.iStatus = status;
        unionMemberList.add(unionMemberReq);
        setMemberRoomFlags(unionId, 16L, unionMemberList, callback);
    }

    /**
     * Uses opt type 1, carrying only the new title type for the member.
     */
    public void setMemberTitleType(final long unionId, final String userName, final long titleType, final CacheHolder<Integer> callback) {
        ArrayList<UnionMemberReq> unionMemberList = new ArrayList<>();
        UnionMemberReq unionMemberReq = new UnionMemberReq();
        unionMemberReq.userName = userName;
        unionMemberReq.titleType = titleType;
        unionMemberList.add(unionMemberReq);
        setMemberRoomFlags(unionId, 1L, unionMemberList, callback);
    }

    public void checkUserContact(final long iRoomId,
                                 final CacheHolder<CheckUserContactResp> callback) {
        CheckUserContactReq reqContact = new CheckUserContactReq();
        reqContact.iRoomId = iRoomId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CheckUserContact, reqContact,
                new ChatRoomContactCallback(this, callback));
    }

    /**
     * The local notice is marked read before the request is sent, whatever the server answers. The
     * request itself carries read flag 1.
     */
    public void readGroupNoticeFlag(final long iChatRoomId,
                                    final CacheHolder<GetGroupNoticeReadFlagResponse> requestCallback) {
        readNotice(iChatRoomId);
        final GetGroupNoticeReadFlagRequest request = new GetGroupNoticeReadFlagRequest();
        request.iChatRoomId = iChatRoomId;
        request.iReadFlag = 1;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGroupNoticeReadFlag, request,
                new IdentityResultCallback(requestCallback));
    }

    /**
     * An empty list returns without opening the DAO or starting a transaction.
     */
    public void saveTitles(ArrayList<UnionMemberTitle> list) {
        if (!list.isEmpty()) {
            final DaoSession daoSession = host.getAccountManager().getDaoSession();
            final UnionMemberTitleDao titleDao = daoSession.getUnionMemberTitleDao();
            titleDao.insertOrReplaceInTx(list);
        }
    }

    /**
     * Stores the page's max sequence on the union, then decodes each member buffer into a member
     * row and a user row and writes both sets in transactions. Rows marked with ModType 2 are
     * removed afterwards. ListTask is queued only on the final page and carries only that page's
     * members.
     */
    public final void syncMemberSuccess(final GroupMemberItem item) {
        final long roomId = item.iRoomId;
        // The cached object is updated and saved, so the cache and the table agree on the max
        // sequence without a reload.
        UnionInfo info = getUnionInfo(roomId);
        if (info != null) {
            info.setIMemberMaxSeq(item.iMaxMemberSeq);
            getUnionDao().insertOrReplace(info);
        }
        final ArrayList<UnionMemberInfo> memberList = new ArrayList<>();
        final ArrayList<UserInfo> updateInfoList = new ArrayList<>();
        // The loop is bounded by iCount, so ptMemberList must hold at least that many entries. A
        // buffer that fails to decode is logged with the room's keys and skipped.
        for (int i = 0; i < item.iCount; i++) {
            final SimpleChatRoomMember simpleGameRoomMember = (SimpleChatRoomMember) JavaCallCHelper
                    .BufferToObject("SimpleChatRoomMember", item.ptMemberList[i].pcBuff);
            if (simpleGameRoomMember != null) {
                memberList.add(buildGroupMember(item, simpleGameRoomMember));
                final UserInfo updateInfo = toSimpleUserInfo(simpleGameRoomMember);
                if (updateInfo != null) {
                    updateInfoList.add(updateInfo);
                }
            } else {
                LogUtils.errorLink("UnionModule"
                        + "syncMemberSuccess simpleGameRoomMember = null "
                        + "iRoomId = " + item.iRoomId
                        + " iCurMemberKey = " + item.iCurMemberKey
                        + " iMaxMemberSeq " + item.iMaxMemberSeq);
            }
        }
        final UnionMemberInfoDao memberDao = getMemberDao();
        memberDao.insertOrReplaceInTx(memberList);
        host.getAccountManager().getDaoSession()
                .getUserInfoDao().insertOrReplaceInTx(updateInfoList);
        deleteNonMemberRows();
        // The page whose current key equals the max sequence is the last one. For example, key 55
        // with max 55 queues ListTask, while key 40 with max 55 does not.
        if (item.iCurMemberKey == item.iMaxMemberSeq) {
            addCallback(new ListTask(this, memberList));
        }
    }

    /**
     * Creates the notice when the room has none. An unchanged show time returns without writing;
     * otherwise the union id, the time and the read state are written.
     */
    public void updateNoticeTime(final long unionId, final long sysTime) {
        final UnionNotice notice = getLatestNotice(unionId);
        final UnionNotice unionNotice;
        if (notice == null) {
            unionNotice = new UnionNotice();
        } else {
            unionNotice = notice;
        }
        LogUtils.debug("UnionModule", "UnionModule updateLastTime:" + "sysTime:" + sysTime);
        if (unionNotice.getILastShowTime() == sysTime) {
            return;
        }
        unionNotice.setUnionId(unionId);
        unionNotice.setILastShowTime(sysTime);
        unionNotice.setIsRead(true);
        host.getAccountManager().getDaoSession().getUnionNoticeDao().insertOrReplace(unionNotice);
    }

    /**
     * A null list returns without sending anything and without calling back. Each name becomes one
     * DelMemberReq, and iMemberCount matches the array length.
     */
    public void deleteChatRoomMembers(final long unionId, final ArrayList<String> list, final CacheHolder<ArrayList<String>> callback) {
        if (list == null) {
            return;
        }
        final DelChatRoomMemberRequest rRequest = new DelChatRoomMemberRequest();
        rRequest.iChatRoomId = unionId;
        rRequest.iMemberCount = list.size();
        rRequest.ptMemberList = new DelMemberReq[list.size()];
        for (int i = 0; i < list.size(); i++) {
            rRequest.ptMemberList[i] = new DelMemberReq();
            rRequest.ptMemberList[i].tMemberName = new SKBuiltinString_t();
            rRequest.ptMemberList[i].tMemberName.pcBuff = list.get(i);
        }
        ApiManager.getInstance()
                .sendRequest(NetCmd.MM_DelChatRoomMember, rRequest,
                        new DelChatRoomMemberCallback(this, callback));
    }

    /**
     * Sends the union id as the parent room id; CreateAdminChannelCallback receives the reply.
     */
    public void createAdminChannel(final long unionId, final CacheHolder<CreateAdminChannelResponse> requestCallback) {
        final CreateAdminChannelRequest rRequest = new CreateAdminChannelRequest();
        rRequest.iParentRoomId = unionId;
        ApiManager.getInstance().
                sendRequest(NetCmd.MM_CreateAdminChannel, rRequest, new CreateAdminChannelCallback(this, requestCallback));
    }

    /**
     * updateInTx needs a row that already has a primary key. needReload is not raised, so cached
     * objects that differ keep their values until the next reload.
     */
    public void saveUnion(final UnionInfo info) {
        getUnionDao().updateInTx(new UnionInfo[]{info});
    }

    public void deleteTitlesByRoomIds(final ArrayList<Long> unionIdList) {
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final UnionMemberTitleDao titleDao = daoSession.getUnionMemberTitleDao();
        QueryBuilder<UnionMemberTitle> qb = titleDao.queryBuilder();
        qb.where(UnionMemberTitleDao.Properties.UnionId.in(unionIdList));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Bit 4 is applied to the flag value the caller passes in, not to the stored member row, and
     * the result is sent with opt type 8.
     */
    public void setMemberFlag4(final long unionId, final String userName, final long iFlag, final boolean isSet,
                               final CacheHolder<Integer> callback) {
        final long newFlag = isSet ? ConvertUtil.setFlag(iFlag, 4L, true) : ConvertUtil.setFlag(iFlag, 4L, false);
        ArrayList<UnionMemberReq> unionMemberList = new ArrayList<>();
        UnionMemberReq unionMemberReq = new UnionMemberReq();
        unionMemberReq.userName = userName;
        unionMemberReq.iFlag = newFlag;
        unionMemberList.add(unionMemberReq);
        setMemberRoomFlags(unionId, 8L, unionMemberList, callback);
    }

    /**
     * Queues KeyValueTask with only the path and the URL.
     */
    public void postUploadResult(final int status, final String path, final String url, final String tag) {
        addCallback(new KeyValueTask(this, path, url));
    }

    /**
     * Uses the untyped DAO; the add time is recorded in milliseconds.
     */
    public void saveNoticeTemp(final String content, final boolean isDefault) {
        final AbstractDao noticeTempDao = host.getAccountManager().getDaoSession().getNoticeTempDao();
        final NoticeTemp temp = new NoticeTemp();
        temp.setContent(content);
        temp.setIsDefault(isDefault);
        temp.setAddTime(System.currentTimeMillis());
        noticeTempDao.insertOrReplace(temp);
    }

    /**
     * Rewrites iFlag on the caller's own request objects before sending. The same list then goes
     * to SetMemberRoomFlagCallback, which receives the changed flags.
     */
    public void setMemberFlag32(final long unionId, final ArrayList<UnionMemberReq> unionMemberList, final CacheHolder<Integer> callback) {
        for (UnionMemberReq unionMemberReq : unionMemberList) {
            if (!unionMemberReq.isClearFlag) {
                unionMemberReq.iFlag = ConvertUtil.setFlag(unionMemberReq.iFlag, 32L, true);
            } else {
                unionMemberReq.iFlag = ConvertUtil.setFlag(unionMemberReq.iFlag, 32L, false);
            }
        }
        setMemberRoomFlags(unionId, 8L, unionMemberList, callback);
    }

    /**
     * Updates every membership row of the user, in every room, with one raw UPDATE. needReload is
     * raised as well, and any exception is printed and swallowed.
     */
    public void updateMemberOnline(final String user, final int status, final long time) {
        try {
            DaoSession daoSession = host.getAccountManager().getDaoSession();
            UnionMemberInfoDao dao = daoSession.getUnionMemberInfoDao();
            // quotes in the user name are doubled so it stays a single SQL literal
            final String safeUser = String.valueOf(user).replace("'", "''");
            StringBuilder builder = new StringBuilder();
            builder.append("update ").append(UnionMemberInfoDao.TABLENAME).append(" set ").append(UnionMemberInfoDao.Properties.IsOnline.columnName)
                    .append("=").append(status).append(",").append(UnionMemberInfoDao.Properties.OnLineTime.columnName)
                    .append("=").append(time).append(" where ").append(UnionMemberInfoDao.Properties.UserName.columnName)
                    .append("='").append(safeUser).append("'");
            dao.getDatabase().execSQL(builder.toString());
            needReload = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses operation type 1 for the group.
     */
    public void checkOperateTimesOnce(final long iGroupId, final CacheHolder<CheckUserOperateTimesResponse> callback) {
        long onceOnlyOpCode = 1;
        checkOperateTimes(iGroupId, onceOnlyOpCode, callback);
    }

    /**
     * Returns null, not an empty list, when the item has no medals. A positive count requires
     * ptMedalList to be present.
     */
    public static ArrayList<MedalInfo> toMedalInfos(final long unionId, final SearchRoomItem searchRoomItem) {
        MedalsInfo tMedals = searchRoomItem.tMedals;
        if (tMedals != null && tMedals.iCount > 0) {
            ArrayList<MedalInfo> medalInfoList = new ArrayList<>();
            for (MedalItem medal : searchRoomItem.tMedals.ptMedalList) {
                MedalInfo info = new MedalInfo();
                info.setChatroomId(unionId);
                info.setIMedalId(medal.iMedalId);
                info.setTImgUrl(medal.tImgUrl.pcBuff);
                medalInfoList.add(info);
            }
            return medalInfoList;
        }
        return null;
    }

    /**
     * Starts from a fresh request, so only bit 8 is decided here. A false flag sets bit 8 and a
     * true flag clears it. The request is sent for the signed-in user with opt type 32.
     */
    public void setMyMemberFlag8(final long unionId, final boolean flag, final CacheHolder<Integer> callback) {
        ArrayList<UnionMemberReq> unionMemberList = new ArrayList<>();
        UnionMemberReq unionMemberReq = new UnionMemberReq();
        unionMemberReq.userName = CoreProvider.getInstance().getCommandQueue().getUserName();
        if (!flag) {
            unionMemberReq.iFlag |= 8L;
        } else {
            unionMemberReq.iFlag &= ~8L;
        }
        unionMemberList.add(unionMemberReq);
        setMemberRoomFlags(unionId, 32L, unionMemberList, callback);
    }

    /**
     * Uses edit flag 64 with no name, topic or status change; the boolean only chooses
     * iNeedVerify, 1 for true and 0 for false.
     */
    public void setUnionFlag64(final long unionId, final boolean flag) {
        if (flag) {
            modifyChatRoom(unionId,
                    64L,
                    null, null, null, 0, 0, 0, null, null, null, 1);
        } else {
            modifyChatRoom(unionId,
                    64L,
                    null, null, null, 0, 0, 0, null, null, null, 0);
        }
    }
    /**
     * greenDAO's unique() gives null when no title of that type exists and throws when more than
     * one does.
     */
    public UnionMemberTitle getTitleByType(final long unionId, final long iTitleType) {
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final UnionMemberTitleDao dao = daoSession.getUnionMemberTitleDao();
        final QueryBuilder<UnionMemberTitle> qb = dao.queryBuilder();
        qb.where(UnionMemberTitleDao.Properties.UnionId.eq(unionId),
                UnionMemberTitleDao.Properties.ITitleType.eq(iTitleType));
        return qb.unique();
    }
    /**
     * Every field of each request is copied whatever iOptType is; the opt type names which field
     * the change is about. Callers fill only the matching field. The original list and the opt
     * type go to the callback with the reply.
     */
    public void setMemberRoomFlags(final long iChatRoomId, final long iOptType, final ArrayList<UnionMemberReq> unionMemberList, final CacheHolder<Integer> callback) {
        final SetMemberRoomFlagRequest rRequest = new SetMemberRoomFlagRequest();
        rRequest.iChatRoomId = iChatRoomId;
        rRequest.iOptType = iOptType;
        rRequest.iRoomCount = unionMemberList.size();
        rRequest.ptRoomList = new MemberRoomFlag[unionMemberList.size()];
        for (int i = 0; i < unionMemberList.size(); i++) {
            rRequest.ptRoomList[i] = new MemberRoomFlag();
            rRequest.ptRoomList[i].tMemberName = new SKBuiltinString_t();
            rRequest.ptRoomList[i].tMemberName.pcBuff = unionMemberList.get(i).userName;
            rRequest.ptRoomList[i].iFlag = unionMemberList.get(i).iFlag;
            rRequest.ptRoomList[i].tBigHeadImgUrl = new SKBuiltinString_t();
            rRequest.ptRoomList[i].tBigHeadImgUrl.pcBuff = unionMemberList.get(i).bigHeadUrl;
            rRequest.ptRoomList[i].iTitleType = unionMemberList.get(i).titleType;
            rRequest.ptRoomList[i].tDisPlayName = new SKBuiltinString_t();
            rRequest.ptRoomList[i].tDisPlayName.pcBuff = unionMemberList.get(i).displayName;
            rRequest.ptRoomList[i].tSmallHeadImgUrl = new SKBuiltinString_t();
            rRequest.ptRoomList[i].tSmallHeadImgUrl.pcBuff = unionMemberList.get(i).smallHeadUrl;
            rRequest.ptRoomList[i].iStatus = unionMemberList.get(i).iStatus;
            rRequest.ptRoomList[i].iShutUpTime = unionMemberList.get(i).iShutUpTime;
        }
        ApiManager.getInstance()
                .sendRequest(NetCmd.MM_SetMemberRoomFlag, rRequest, new SetMemberRoomFlagCallback(this, callback, unionMemberList, iOptType));
    }

    /**
     * Uses opt type 64, carrying only the shut-up time.
     */
    public void setMemberShutUp(final long unionId, final String userName, final long time, final CacheHolder<Integer> callback) {
        ArrayList<UnionMemberReq> unionMemberList = new ArrayList<>();
        UnionMemberReq unionMemberReq = new UnionMemberReq();
        unionMemberReq.userName = userName;
        unionMemberReq.iShutUpTime = time;
        unionMemberList.add(unionMemberReq);
        setMemberRoomFlags(unionId, 64L, unionMemberList, callback);
    }

    /**
     * Builds an unsaved union from a search hit. The owner nickname is set on the public field
     * directly, since no setter is used for it.
     */
    public static UnionInfo toUnionInfoFromSearch(final SearchRoomItem searchRoomItem) {
        UnionInfo mUnionInfo = new UnionInfo();
        mUnionInfo.setUnionId(searchRoomItem.iRoomId);
        mUnionInfo.setPcChatRoomName(searchRoomItem.tRoomName.pcBuff);
        mUnionInfo.setTPYInitial(searchRoomItem.tPYInitial.pcBuff);
        mUnionInfo.setTQuanPin(searchRoomItem.tQuanPin.pcBuff);
        mUnionInfo.setIVerifyFlag(searchRoomItem.iNeedVerify);
        mUnionInfo.setPcBigHeadImgUrl(searchRoomItem.pcBigImgUrl);
        mUnionInfo.setPcSmallHeadImgUrl(searchRoomItem.pcSmallImgUrl);
        mUnionInfo.setPcGameName(searchRoomItem.pcTag);
        mUnionInfo.setPcIntroduce(searchRoomItem.pcTopic);
        mUnionInfo.setPcOwnerUserName(searchRoomItem.pcOwnerUserName);
        mUnionInfo.pcOwnerNickName = searchRoomItem.pcOwnerNickName;
        mUnionInfo.setIRoomMemberCount(searchRoomItem.iMemberCount);
        return mUnionInfo;
    }

    /**
     * Merges the profile into the stored row, sets the member count and writes it. Titles are
     * saved without deleting the old ones first. Medals are replaced only when the response
     * carries some. Member rows and user rows from the response are written, and the old member
     * rows are wiped first when the union is not cached.
     */
    public UnionInfo applyProfileResponse(final GetChatRoomProfileResponse profileResponse) {
        final long unionId = profileResponse.tRoomInfo.iChatRoomId;
        final UnionInfo oldUnion = queryUnionInfo(unionId);
        final UnionInfo unionInfo = applyChatRoomInfo(profileResponse.tRoomInfo, oldUnion);
        // Set here because applyChatRoomInfo does not copy the member count.
        unionInfo.setIRoomMemberCount(profileResponse.tRoomInfo.iMemberCount);
        getUnionDao().insertOrReplaceInTx(new UnionInfo[]{unionInfo});

        // Checked after the row is written but before needReload is raised, so the answer reflects
        // whether the union was already in the cache.
        boolean hasCache = hasMemberCache(unionInfo.getUnionId());

        // Only a union that is already cached needs a reload; one that is not cached will be
        // picked up by the next reload anyway.
        synchronized (unionMap) {
            if (unionMap.containsKey(unionId)) {
                needReload = true;
            }
        }
        TitleItem[] titles = profileResponse.tRoomInfo.tMemberTitle.ptTitleList;
        ArrayList<UnionMemberTitle> modUnionMemberTitleList = new ArrayList<>();
        for (TitleItem unionTitle : titles) {
            UnionMemberTitle mUnionMemberTitle = new UnionMemberTitle();
            mUnionMemberTitle.setUnionId(profileResponse.tRoomInfo.iChatRoomId);
            mUnionMemberTitle.setTTitleInfo(unionTitle.tTitleInfo.pcBuff);
            mUnionMemberTitle.setITitleType(unionTitle.iTitleType);
            modUnionMemberTitleList.add(mUnionMemberTitle);
        }
        saveTitles(modUnionMemberTitleList);

        // A response without medals keeps the stored medals, because clearMedals runs only inside
        // this branch.
        if (profileResponse.tRoomInfo.tMedals != null && profileResponse.tRoomInfo.tMedals.iCount > 0) {
            ArrayList<MedalInfo> medalInfoList = new ArrayList<>();
            for (MedalItem medal : profileResponse.tRoomInfo.tMedals.ptMedalList) {
                MedalInfo info = new MedalInfo();
                info.setIMedalId(medal.iMedalId);
                info.setTImgUrl(medal.tImgUrl.pcBuff);
                info.setChatroomId(profileResponse.tRoomInfo.iChatRoomId);
                medalInfoList.add(info);
            }
            clearMedals(profileResponse.tRoomInfo.iChatRoomId);
            if (medalInfoList.size() > 0) {
                MedalInfoDao medalInfoDao = host.getAccountManager().getDaoSession().getMedalInfoDao();
                medalInfoDao.insertOrReplaceInTx(medalInfoList);
            }
        }

        final ArrayList<UserInfo> updateInfoList = new ArrayList<>();
        final ArrayList<UnionMemberInfo> memberList = new ArrayList<>();
        final ChatRoomMemberInfo[] infoList = profileResponse.ptMemberList;
        // ptMemberList must not be null. User rows with an empty user name are dropped, but every
        // member row is kept.
        if (infoList.length > 0) {
            for (final ChatRoomMemberInfo membInfo : infoList) {
                final UnionMemberInfo memberInfo = buildMemberInfo(unionId, membInfo);
                final UserInfo updateInfo = toUserInfoFromMember(membInfo);
                if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getUserName())) {
                    updateInfoList.add(updateInfo);
                }
                memberList.add(memberInfo);
            }
        }
        if (memberList.size() > 0) {
            final DaoSession daoSession = host.getAccountManager()
                    .getDaoSession();
            daoSession.getUserInfoDao().insertOrReplaceInTx(updateInfoList);
            // For a union not held in the cache, the stored members are replaced by this
            // response's list, which the request limits to 20.
            if (!hasCache) {
                final QueryBuilder<UnionMemberInfo> qb = getMemberDao().queryBuilder();
                qb.where(UnionMemberInfoDao.Properties.UnionId.eq(unionId));
                qb.buildDelete().executeDeleteWithoutDetachingEntities();
            }
            daoSession.getUnionMemberInfoDao().insertOrReplaceInTx(memberList);
        }
        return unionInfo;
    }

    /**
     * With isGet the given bits are added to the stored status; otherwise they are removed. For
     * example, with stored 0x14 and status 0x04, adding gives 0x14 and removing gives 0x10. A
     * member who is not stored sends the raw value. Uses opt type 16.
     */
    public void setMemberFlagsByStatus(final long unionId, final String userName, final long status, final boolean isGet,
                                       final CacheHolder<Integer> callback) {
        ArrayList<UnionMemberReq> unionMemberList = new ArrayList<>();
        UnionMemberReq unionMemberReq = new UnionMemberReq();
        unionMemberReq.userName = userName;

        UnionMemberInfo memberInfo = getMemberInfo(unionId, userName);
        if (memberInfo != null) {
            if (isGet) {
                unionMemberReq.iStatus = (status | memberInfo.getIStatus());
            } else {
                unionMemberReq.iStatus = (~status & memberInfo.getIStatus());
            }
        } else {
            unionMemberReq.iStatus = status;
        }
        unionMemberList.add(unionMemberReq);
        setMemberRoomFlags(unionId, 16L, unionMemberList, callback);
    }

    @Override
    public void attach(ExtendedCoreFacade facade) {
        super.attach(facade);
        // Created after super.attach so that syncHelper exists before any member sync can run.
        syncHelper = new GroupMemberSync(syncListener);
    }

    /**
     * Turns the room id into its user name before handing the upload to WebProxyManager.
     */
    public void uploadChatRoomImage(int fileKey, String path, long unionId, String oldUrl) {
        String userName = ContactManager.resolveUserNameById(unionId);
        WebProxyManager.uploadRoomImage(path, userName, fileKey, oldUrl);
    }

    /**
     * Changes and returns the object passed in, or a new one when null is passed. The union id is
     * parsed from the pushed user name, so the name and id stay consistent.
     */
    public static UnionInfo applyModChatRoom(final ModChatRoom dModChatRoom, UnionInfo unionInfo) {
        if (unionInfo == null) {
            unionInfo = new UnionInfo();
        }
        unionInfo.setIMaxAdminCount(dModChatRoom.iMaxAdminCount);
        unionInfo.setIMaxMemberCount(dModChatRoom.iMaxMemberCount);
        unionInfo.setIMemberMaxSeq(dModChatRoom.iMemberMaxSeq);
        unionInfo.setIRoomMemberCount(dModChatRoom.iRoomMemberCount);
        unionInfo.setPcOwnerUserName(dModChatRoom.pcChatRoomOwner);
        unionInfo.setPcIntroduce(dModChatRoom.tTopic.pcBuff);
        unionInfo.setIStatus(dModChatRoom.iStatus);
        unionInfo.setIVerifyFlag(dModChatRoom.iVerifyFlag);
        unionInfo.setPcBigBgImgUrl(dModChatRoom.pcBigBgImgUrl);
        unionInfo.setPcBigHeadImgUrl(dModChatRoom.pcBigHeadImgUrl);
        unionInfo.setPcChatRoomName(dModChatRoom.tGroupName.pcBuff);
        unionInfo.setPcGameName(dModChatRoom.pcGameName);
        unionInfo.setTPYInitial(dModChatRoom.tPYInitial.pcBuff);
        unionInfo.setTQuanPin(dModChatRoom.tQuanPin.pcBuff);
        unionInfo.setPcSmallBgImgUrl(dModChatRoom.pcSmallBgImgUrl);
        unionInfo.setPcSmallHeadImgUrl(dModChatRoom.pcSmallHeadImgUrl);
        unionInfo.setUnionId(parseRoomId(dModChatRoom.tUserName.pcBuff));
        unionInfo.setPcUnionUserName(dModChatRoom.tUserName.pcBuff);
        unionInfo.setICreateTime(dModChatRoom.iCreateTime);
        unionInfo.setIUpdateTime(dModChatRoom.iUpdateTime);
        unionInfo.setTGameId(dModChatRoom.pcGameId);
        unionInfo.setTGameBigHeadImgUrl(dModChatRoom.pcGameBigHeadImgUrl);
        unionInfo.setTGameSamllHeadImgUrl(dModChatRoom.pcGameSmallHeadImgUrl);
        unionInfo.setIGameLogicId(dModChatRoom.iGameLogicId);
        unionInfo.setIGameBelong(dModChatRoom.iGameBelong);
        unionInfo.setIParentRoomId(dModChatRoom.iParentRoomId);
        unionInfo.setIAdminChannelRoomId(dModChatRoom.iAdminChannelRoomId);
        unionInfo.setIRoomType(dModChatRoom.iRoomType);
        unionInfo.setLlWarChannelId(dModChatRoom.llWarChannelId);
        unionInfo.setPcWarChannelCreator(dModChatRoom.pcWarChannelCreator);
        return unionInfo;
    }

    /**
     * Sends local edit flag 10, which modifyChatRoom turns into 4 for the server. The new notice
     * travels in the game-name slot, and the title and the old notice and title travel in the game
     * id and head-URL slots. UnionInfoUpdateCallback receives flag 10 and these values.
     */
    public void updateRoomNotice(final long unionId, final String pcNotice,
                                 final String noticeTitle, final String pcOldNotice,
                                 final String oldNoticeTitle) {
        modifyChatRoom(unionId,
                10L,
                null, null, pcNotice, 0, 0, 0,
                noticeTitle, pcOldNotice, oldNoticeTitle, 1);
    }

    /**
     * Logs every lookup, with the record or null. unique() throws when more than one record
     * matches.
     */
    public UnionSignRecordInfo getUnionSignRecordInfo(long unionId, String userName) {
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final UnionSignRecordInfoDao dao = daoSession.getUnionSignRecordInfoDao();
        final QueryBuilder<UnionSignRecordInfo> qb = dao.queryBuilder();
        qb.where(UnionSignRecordInfoDao.Properties.Unionid.eq(unionId),
                UnionSignRecordInfoDao.Properties.Username.eq(userName));
        final UnionSignRecordInfo info = qb.build().unique();
        LogUtils.debug("UnionModule", "--getUnionSignRecordInfo unionId: " + unionId + " userName: " + userName + " info: " + info);
        return info;
    }

    /**
     * An empty type list returns without a query, so nothing is deleted.
     */
    public void deleteTitlesByType(final long unionId, final List<Long> typeList) {
        if (!typeList.isEmpty()) {
            final DaoSession daoSession = host.getAccountManager().getDaoSession();
            final UnionMemberTitleDao titleDao = daoSession.getUnionMemberTitleDao();
            final QueryBuilder<UnionMemberTitle> qb = titleDao.queryBuilder();
            qb.where(UnionMemberTitleDao.Properties.UnionId.eq(unionId),
                    UnionMemberTitleDao.Properties.ITitleType.in(typeList));
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Uses edit type 3. The siblings use 1 for adding and 2 for deleting titles.
     */
    public void updateMemberTitles(final long unionId,
                                   final ArrayList<UnionMemberTitle> origList,
                                   final CacheHolder<ArrayList<UnionMemberTitle>> requestCallback) {
        editMemberTitles(unionId, 3, origList, requestCallback);
    }

    /**
     * A null history returns without touching the DAO.
     */
    public void saveMeldeLorHistory(final MeldeLorHistory meldeLor) {
        if (meldeLor == null) {
            return;
        }
        final DaoSession daoSession = host.getAccountManager().getDaoSession();
        final MeldeLorHistoryDao meldeLorDao = daoSession.getMeldeLorHistoryDao();
        meldeLorDao.insertOrReplace(meldeLor);
    }

    /**
     * Uses opcode 2, with one VerifyChatRoom per stored request. batchRejectJoin differs only in
     * opcode 3 and in its callback.
     */
    public void batchVerifyJoin(final List<UnionMemberRequest> list, final CacheHolder<Void> callback) {
        BatchVerifyChatRoomRequest request = new BatchVerifyChatRoomRequest();
        request.iOpcode = 2;
        VerifyChatRoom[] verifyRoom = new VerifyChatRoom[list.size()];
        for (int i = 0; i < list.size(); i++) {
            verifyRoom[i] = new VerifyChatRoom();
            UnionMemberRequest memberReq = list.get(i);
            verifyRoom[i].iChatRoomId = memberReq.getUnionId();
            verifyRoom[i].pcUserName = memberReq.getPcUserName();
            verifyRoom[i].pcVerifyContent = memberReq.getPcVerifyContent();
            verifyRoom[i].pcVerifyMemberTicket = memberReq.getPcVerifyMemberTicket();
        }

        request.iCount = verifyRoom.length;
        request.ptRoomList = verifyRoom;
        ApiManager.getInstance().sendRequest(NetCmd.MM_BatchVerifyChatRoom, request, new BatchVerifyCallback(this, callback));
    }

    /**
     * Flag 0 asks for both focus and other groups; 1 asks for focus groups only; 2 asks for other
     * groups only. Any other flag leaves all four fields at the request's initial values.
     */
    public void queryRecommendGroups(final int size, final int offset, final int flag,
                                     final CacheHolder<QueryRecommendGroupsResponse> callback) {
        QueryRecommendGroupsRequest request = new QueryRecommendGroupsRequest();
        if (flag == 0) {
            request.iFocusGroupTake = size;
            request.iFocusGroupSkip = offset;
            request.iOtherGroupTake = size;
            request.iOtherGroupSkip = offset;
        } else if (flag == 1) {
            request.iFocusGroupTake = size;
            request.iFocusGroupSkip = offset;
            request.iOtherGroupTake = 0;
            request.iOtherGroupSkip = 0;
        } else if (flag == 2) {
            request.iFocusGroupTake = 0;
            request.iFocusGroupSkip = 0;
            request.iOtherGroupTake = size;
            request.iOtherGroupSkip = offset;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_QueryRecommendGroup, request, new RecommendGroupsCallback(this, callback));
    }

    /**
     * Unlike applyModChatRoom, the user name is derived from the id through ContactManager. Member
     * count, pinyin fields and war-channel fields are not copied here.
     */
    public static UnionInfo applyChatRoomInfo(final ChatRoomInfo roomInfo, UnionInfo unionInfo) {
        if (unionInfo == null) {
            unionInfo = new UnionInfo();
        }
        unionInfo.setIMaxMemberCount(roomInfo.iMaxMemberCount);
        unionInfo.setIMaxAdminCount(roomInfo.iMaxAdminCount);
        unionInfo.setIMemberMaxSeq(roomInfo.iMemberMaxSeq);
        unionInfo.setPcOwnerUserName(roomInfo.pcOwnerUserName);
        unionInfo.setPcIntroduce(roomInfo.pcIntroduce);
        unionInfo.setIStatus(roomInfo.iStatus);
        unionInfo.setIVerifyFlag(roomInfo.iVerifyFlag);
        unionInfo.setPcBigBgImgUrl(roomInfo.pcBigBgImgUrl);
        unionInfo.setPcBigHeadImgUrl(roomInfo.pcBigHeadImgUrl);
        unionInfo.setPcChatRoomName(roomInfo.pcChatRoomName);
        unionInfo.setPcGameName(roomInfo.pcGameName);
        unionInfo.setPcSmallBgImgUrl(roomInfo.pcSmallBgImgUrl);
        unionInfo.setPcSmallHeadImgUrl(roomInfo.pcSmallHeadImgUrl);
        unionInfo.setUnionId(roomInfo.iChatRoomId);
        unionInfo.setPcUnionUserName(ContactManager.resolveUserNameById(roomInfo.iChatRoomId));
        unionInfo.setICreateTime(roomInfo.iCreateTime);
        unionInfo.setIUpdateTime(roomInfo.iUpdateTime);
        unionInfo.setTGameId(roomInfo.pcGameId);
        unionInfo.setTGameBigHeadImgUrl(roomInfo.pcGameBigHeadImgUrl);
        unionInfo.setTGameSamllHeadImgUrl(roomInfo.pcGameSmallHeadImgUrl);
        unionInfo.setIParentRoomId(roomInfo.iParentRoomId);
        unionInfo.setIRoomType(roomInfo.iRoomType);
        unionInfo.setIAdminChannelRoomId(roomInfo.iAdminChannelRoomId);
        unionInfo.setIGameBelong(roomInfo.iGameBelongId);
        return unionInfo;
    }

    /**
     * Reuses the stored row when there is one, so its primary key and any fields not listed here
     * are kept, and the later insertOrReplace updates that row.
     */
    public final UnionMemberInfo buildMemberInfo(final long unionId, final ChatRoomMemberInfo memberInfo) {
        UnionMemberInfo info = queryMemberInfo(unionId, memberInfo.tMemberName.pcBuff);
        if (info == null) {
            info = new UnionMemberInfo();
        }
        info.setIFlag(memberInfo.iFlag);
        info.setUnionId(unionId);
        info.setPcGroupSmallHeadImgUrl(memberInfo.pcGroupSmallHeadImgUrl);
        info.setPcGroupBigHeadImgUrl(memberInfo.pcGroupBigHeadImgUrl);
        info.setUserName(memberInfo.tMemberName.pcBuff);
        info.setIJoinTime(memberInfo.iJoinTime);
        info.setTDisplayName(memberInfo.tDisplayName.pcBuff);
        info.setITitleType(memberInfo.iTitleType);
        info.setPcTitleInfo(memberInfo.pcTitleInfo);
        info.setIStatus(memberInfo.iStatus);
        info.setIIdentityFlag(memberInfo.iIdentityFlag);
        info.setIShutUpSeconds(memberInfo.iShutUpSeconds);
        info.setIShutUpTime(memberInfo.iShutUpTime);
        return info;
    }

    /**
     * The caller's status value is sent as the transfer's opt type.
     */
    public void transferRoom(final long unionId, final String owner, final int status,
                             final CacheHolder<Integer> callback) {
        final TransferChatRoomRequest rRequest = new TransferChatRoomRequest();
        rRequest.iChatRoomId = unionId;
        rRequest.iOptType = status;
        rRequest.tMemberName = new SKBuiltinString_t();
        rRequest.tMemberName.pcBuff = owner;
        ApiManager.getInstance().sendRequest(NetCmd.MM_TransferChatRoom, rRequest, new TransferRoomCallback(this, callback));
    }

    public void deleteMemberTitles(final long iRoomId, final ArrayList<UnionMemberTitle> origList, final CacheHolder<ArrayList<UnionMemberTitle>> callback) {
        editMemberTitles(iRoomId, 2, origList, callback);
    }

    /**
     * Rewrites the title text of every member holding that title type in the room. With flag true,
     * those members also drop back to title type 0. An empty result still goes through an empty
     * write.
     */
    public final void updateTitleInfo(
            final long unionId,
            final long titleId,
            final String title,
            final boolean flag) {
        final UnionMemberInfoDao memberDao = getMemberDao();
        final QueryBuilder<UnionMemberInfo> qb = memberDao.queryBuilder();
        qb.where(UnionMemberInfoDao.Properties.UnionId.eq(unionId),
                UnionMemberInfoDao.Properties.ITitleType.eq(titleId));
        List<UnionMemberInfo> list = qb.build().list();
        if (list != null) {
            for (final UnionMemberInfo info : list) {
                info.setPcTitleInfo(title);
                if (flag) {
                    info.setITitleType(0L);
                }
            }
            memberDao.insertOrReplaceInTx(list);
        }
    }

    public final UnionMemberInfo buildGroupMember(final GroupMemberItem item,
                                             final SimpleChatRoomMember simpleMember) {
        final UnionMemberInfo memberInfo = new UnionMemberInfo();
        memberInfo.setIFlag(simpleMember.iFlag);
        memberInfo.setPcGroupSmallHeadImgUrl(simpleMember.pcGroupSmallHeadImgUrl);
        memberInfo.setPcGroupBigHeadImgUrl(simpleMember.pcGroupBigHeadImgUrl);
        memberInfo.setUserName(simpleMember.tUserName.pcBuff);
        memberInfo.setTDisplayName(simpleMember.tDisplayName.pcBuff);
        memberInfo.setUnionId(item.iRoomId);
        memberInfo.setITitleType(simpleMember.iTitleType);
        memberInfo.setPcTitleInfo(simpleMember.pcTitleInfo);
        // ModType is copied here so that deleteNonMemberRows can remove rows marked 2.
        memberInfo.setModType((int) simpleMember.iModType);
        memberInfo.setIStatus(simpleMember.iStatus);
        memberInfo.setIJoinTime(simpleMember.iJoinTime);
        memberInfo.setIShutUpTime(simpleMember.iShutUpTime);
        memberInfo.setIShutUpSeconds(simpleMember.iShutUpSeconds);
        return memberInfo;
    }

    /**
     * An empty user name gives null. Otherwise the user's stored info is updated, or a new row is
     * started, with head images, nickname and sex.
     */
    public final UserInfo toSimpleUserInfo(final SimpleChatRoomMember simpleMember) {
        final String userName = simpleMember.tUserName.pcBuff;
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        UserInfo userInfo = CoreProvider.getInstance().getRelationManager().queryUserInfo(userName);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserName(userName);
        }
        userInfo.setPcSmallHeadImgUrl(simpleMember.pcSmallHeadImgUrl);
        userInfo.setPcBigHeadImgUrl(simpleMember.pcBigHeadImgUrl);
        userInfo.setNickName(simpleMember.tNickName.pcBuff);
        userInfo.setSex((int) simpleMember.iSex);
        return userInfo;
    }

    /**
     * A null response gives null. The create time is the local clock in seconds, and the room's
     * friend flag is added as a side effect.
     */
    public final UnionInfo buildRoomInfo(final CreateChatRoomResponse response) {
        if (response == null) {
            return null;
        }
        final UnionInfo unionInfo = new UnionInfo();
        unionInfo.setUnionId(response.iChatRoomId);
        unionInfo.setPcUnionUserName(ContactManager.resolveUserNameById(response.iChatRoomId));
        unionInfo.setPcIntroduce(response.tIntroDuce.pcBuff);
        unionInfo.setTPYInitial(response.tPYInitial.pcBuff);
        unionInfo.setTQuanPin(response.tQuanPin.pcBuff);
        unionInfo.setIMaxMemberCount(response.iMaxMemberCount);
        unionInfo.setPcChatRoomName(response.tChatRoomName.pcBuff);
        unionInfo.setPcGameName(response.tGameName.pcBuff);
        unionInfo.setTGameId(response.tGameId.pcBuff);
        unionInfo.setTGameBigHeadImgUrl(response.tGameBigHeadImgUrl.pcBuff);
        unionInfo.setTGameSamllHeadImgUrl(response.tGameSmallHeadImgUrl.pcBuff);
        unionInfo.setICreateTime(TimeUtils.currentSeconds());
        ContactManager.addFriendFlagById(unionInfo.getUnionId());
        return unionInfo;
    }

    /**
     * No empty-name check is made here; applyProfileResponse filters out empty names afterwards.
     */
    public final UserInfo toUserInfoFromMember(final ChatRoomMemberInfo memberInfo) {
        UserInfo userInfo = CoreProvider.getInstance().getRelationManager().queryUserInfo(memberInfo.tMemberName.pcBuff);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserName(memberInfo.tMemberName.pcBuff);
        }
        userInfo.setBirthYear((int) memberInfo.tBirthday.iYear);
        userInfo.setBirthMonth((int) memberInfo.tBirthday.iMonth);
        userInfo.setBirthDay((int) memberInfo.tBirthday.iDay);
        userInfo.setNickName(memberInfo.tNickName.pcBuff);
        userInfo.setPcLinkId(memberInfo.tMemberLinkId.pcBuff);
        userInfo.setPcSignature(memberInfo.pcSignature);
        userInfo.setPcSmallHeadImgUrl(memberInfo.pcSmallHeadImgUrl);
        userInfo.setPcBigHeadImgUrl(memberInfo.pcBigHeadImgUrl);
        userInfo.setSex((int) memberInfo.iSex);
        return userInfo;
    }

    /**
     * Shared by all single-member verify calls; only the opcode and the two strings differ between
     * them.
     */
    public final void verifyMemberRequest(final long opCode, final long iChatRoomId, final String userName,
                                          final String verifyMemberTicket, final String verifyContent,
                                          final CacheHolder<VerifyChatRoomMemberResponse> callback) {
        VerifyChatRoomMemberRequest rRequest = new VerifyChatRoomMemberRequest();
        rRequest.iChatRoomId = iChatRoomId;
        rRequest.iOpcode = opCode;
        rRequest.pcUserName = userName;
        rRequest.pcVerifyContent = verifyContent;
        rRequest.pcVerifyMemberTicket = verifyMemberTicket;
        ApiManager.getInstance().sendRequest(NetCmd.MM_VerifyChatRoomMember, rRequest, new IdentityResultCallback(callback));
    }

    /**
     * Stores the two background URLs on the cached union and raises needReload. False when the
     * union is not cached.
     */
    @Override
    public boolean canLeave(final long unionId, final String url1, final String url2) {
        final UnionInfo info = getUnionInfo(unionId);
        if (info == null) {
            return false;
        }
        LogUtils.info("UnionModule",
                "updateUnionBackground: pcSmallBgImgUrl--" + url1 + "--pcBigBgImgUrl--" + url2);
        info.setPcSmallBgImgUrl(url1);
        info.setPcBigBgImgUrl(url2);
        UnionInfoDao dao = getUnionDao();
        dao.updateInTx(new UnionInfo[]{info});
        needReload = true;
        return true;
    }

    /**
     * Queues UnionMessageTask with the message id, command, time stamp, id parameter and path.
     */
    public void sendUnionMessage(final int cmd, final long ts, final long msgId,
                                 final String path, final String idParam) {
        addCallback(new UnionMessageTask(this, msgId, cmd, ts, idParam, path));
    }

    /**
     * Uses opcode 1. The ticket goes into the content slot and the names in the invite list.
     */
    public void inviteMembersBatch(final long id, final String owner, final String ticket,
                                   final ArrayList<String> inviteList,
                                   final CacheHolder<InviteChatRoomMemberResponse> callback) {
        inviteMemberRequest(1L, id, owner, "", ticket, inviteList, callback);
    }

    /**
     * A true flag sends receive flag 2 and a false flag sends 1.
     */
    public void fetchMeldeLorReceiveByFlag(final long iChatRoomId, final String keyId,
                                          final boolean flag,
                                          final CacheHolder<GetMeldeLorReceiveInfoResponse> callback) {
        GetMeldeLorReceiveInfoRequest difiRequest = new GetMeldeLorReceiveInfoRequest();
        difiRequest.iChatRoomId = iChatRoomId;
        difiRequest.llMeldeLorId = keyId;
        difiRequest.iReceiveFlag = (flag ? 2 : 1);
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetMeldeLorReceiveInfo, difiRequest,
                new IdentityResultCallback(callback));
    }

    public final void inviteMemberRequest(final long opCode, final long iChatRoomId, final String userName,
                                     final String inviteMemberTicket, final String inviteContent,
                                     final ArrayList<String> inviteList,
                                     final CacheHolder<InviteChatRoomMemberResponse> callback) {
        InviteChatRoomMemberRequest rRequest = new InviteChatRoomMemberRequest();
        //set chatroom id
        rRequest.iChatRoomId = iChatRoomId;
        rRequest.iOpcode = opCode;
        // set user name
        rRequest.pcUserName = userName;
        // set invite content
        rRequest.pcInviteContent = inviteContent;
        // set invite member ticket
        rRequest.pcInviteMemberTicket = inviteMemberTicket;
        // A null list is sent as an empty array with count 0 rather than as null.
        if (inviteList == null) {
            rRequest.iUserCount = 0;
            rRequest.ptUserList = new SKBuiltinString_t[0];
        } else {
            rRequest.iUserCount = inviteList.size();
            rRequest.ptUserList = new SKBuiltinString_t[inviteList.size()];
            for (int i = 0; i < inviteList.size(); i++) {
                rRequest.ptUserList[i] = new SKBuiltinString_t();
                rRequest.ptUserList[i].pcBuff = inviteList.get(i);
            }
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_InviteChatRoomMember, rRequest, new InviteChatRoomMemberCallback(this, callback));
    }

    /**
     * Each member's status and user name are copied. A null list leaves the member fields at the
     * request's initial values, and the list and opt type still go to the callback.
     */
    public void wartimeMeeting(final long iChatRoomId, final long iOptType, final ArrayList<UnionMemberReq> unionMemberList,
                               final CacheHolder<Integer> callback) {
        final WartimeMeetingRequest rRequest = new WartimeMeetingRequest();
        rRequest.iChatRoomId = iChatRoomId;
        rRequest.iOptType = iOptType;
        if (unionMemberList != null) {
            rRequest.iMemberCount = unionMemberList.size();
            rRequest.ptMemberList = new WartimeMemberStatus[unionMemberList.size()];
            for (int i = 0; i < unionMemberList.size(); i++) {
                rRequest.ptMemberList[i] = new WartimeMemberStatus();
                rRequest.ptMemberList[i].iStatus = unionMemberList.get(i).iStatus;
                rRequest.ptMemberList[i].pcUserName = unionMemberList.get(i).userName;
            }
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_WartimeMeeting, rRequest, new WartimeMeetingCallback(this, callback, unionMemberList, iOptType));
    }

    public void createChatRoom(final CreateChatRoomRequest rRequest, final CacheHolder<CreateChatRoomResponse> callback) {
        ApiManager.getInstance().sendRequest(NetCmd.MM_CreateChatRoom, rRequest, new CreateChatRoomCallback(this, callback));
    }

    public void createChildRoom(final CreateChildChatRoomRequest rRequest, final CacheHolder<CreateChildChatRoomResponse> callback) {
        ApiManager.getInstance().sendRequest(NetCmd.MM_CreateChildChatRoom, rRequest, new CreateChildRoomCallback(this, callback));
    }

    public void batchRejectJoin(final List<UnionMemberRequest> list, final CacheHolder<Void> callback) {
        BatchVerifyChatRoomRequest request = new BatchVerifyChatRoomRequest();
        request.iOpcode = 3;
        VerifyChatRoom[] verifyRoom = new VerifyChatRoom[list.size()];
        for (int i = 0; i < list.size(); i++) {
            verifyRoom[i] = new VerifyChatRoom();
            UnionMemberRequest memberReq = list.get(i);
            verifyRoom[i].iChatRoomId = memberReq.getUnionId();
            verifyRoom[i].pcUserName = memberReq.getPcUserName();
            verifyRoom[i].pcVerifyContent = memberReq.getPcVerifyContent();
            verifyRoom[i].pcVerifyMemberTicket = memberReq.getPcVerifyMemberTicket();
        }
        request.iCount = verifyRoom.length;
        request.ptRoomList = verifyRoom;
        ApiManager.getInstance().sendRequest(NetCmd.MM_BatchVerifyChatRoom, request, new BatchVerifyQuietCallback(this, callback));
    }

    /**
     * isTop becomes 1 or 0. The title is also handed to AddRoomNoticeCallback for the reply.
     */
    public void addRoomNotice(final long iChatRoomId, final boolean isTop, final String pcTitle,
                              final CacheHolder<Boolean> callback) {
        final AddChatRoomNoticeRequest rRequest = new AddChatRoomNoticeRequest();
        rRequest.iChatRoomId = iChatRoomId;
        rRequest.iBeTop = (isTop ? 1 : 0);
        rRequest.tTitle = new SKBuiltinString_t();
        rRequest.tTitle.pcBuff = pcTitle;
        ApiManager.getInstance().sendRequest(NetCmd.MM_AddChatRoomNotice, rRequest, new AddRoomNoticeCallback(this, callback, pcTitle));
    }

    public void addMemberTitles(final long iRoomId, final ArrayList<UnionMemberTitle> origList, final CacheHolder<ArrayList<UnionMemberTitle>> callback) {
        editMemberTitles(iRoomId, 1, origList, callback);
    }

    /**
     * The count and the array length both come from origList. Each entry carries only the title
     * type and the text.
     */
    public final void editMemberTitles(final long iRoomId, final int status, final ArrayList<UnionMemberTitle> origList, final CacheHolder<ArrayList<UnionMemberTitle>> callback) {
        final EditMemberTitleListRequest rRequest = new EditMemberTitleListRequest();
        rRequest.iChatRoomId = iRoomId;
        rRequest.iEditType = status;
        rRequest.iCount = origList.size();
        rRequest.ptTitleList = new MemberTitleReq[origList.size()];
        for (int i = 0; i < rRequest.iCount; i++) {
            rRequest.ptTitleList[i] = new MemberTitleReq();
            rRequest.ptTitleList[i].iTitleType = origList.get(i).getITitleType();
            rRequest.ptTitleList[i].tTitleInfo = new SKBuiltinString_t();
            rRequest.ptTitleList[i].tTitleInfo.pcBuff = origList.get(i).getTTitleInfo();
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_EditMemberTitleList, rRequest, new EditMemberTitleCallback(this, callback));
    }

    public final UnionMemberInfo buildMemberFromResp(final long roomId, final MemberResp memberResp) {
        if (memberResp == null) {
            return null;
        }
        final UnionMemberInfo memberInfo = new UnionMemberInfo();
        memberInfo.setUnionId(roomId);
        memberInfo.setUserName(memberResp.tMemberName.pcBuff);
        memberInfo.setIJoinTime(memberResp.iJoinTime);
        memberInfo.setPcGroupSmallHeadImgUrl(memberResp.tSmallHeadImgUrl.pcBuff);
        memberInfo.setPcGroupBigHeadImgUrl(memberResp.tSmallHeadImgUrl.pcBuff);
        return memberInfo;
    }

    /**
     * A null union skips the union write. Without an account, nothing more happens. Only members
     * with status 0 are stored. The signed-in user's row gets the account's identity flag, and a
     * self row is added when the response lacks it.
     */
    public final void saveUnionMembers(final UnionInfo unionInfo,
                                  final MemberResp[] memberInfos,
                                  final long roomId) {
        if (unionInfo != null) {
            // save union
            getUnionDao().insertOrReplaceInTx(new UnionInfo[]{unionInfo});
            needReload = true;
        }

        final AccountInfo account = host.getAccountInfo();
        if (account == null) {
            return;
        }
        final String userName = account.getUserName();

        boolean hasMyselfMember = false;
        final int MEMBER_STILL_NORMAL_STATUS = 0;

        final ArrayList<UnionMemberInfo> memberInfoList = new ArrayList<>();
        for (MemberResp memberResp : memberInfos) {
            // A member whose status is not 0 is left out, as are null entries.
            if (memberResp != null && memberResp.iMemberStatus == MEMBER_STILL_NORMAL_STATUS) {
                final UnionMemberInfo info = buildMemberFromResp(roomId, memberResp);

                if (info.getUserName().equals(userName)) {
                    info.setIIdentityFlag(account.getIIdentityFlag());
                    hasMyselfMember = true;
                }

                memberInfoList.add(info);
            }
        }

        //create the member info when current account is lost in the response
        if (!hasMyselfMember) {
            final UnionMemberInfo selfMemberInfo = new UnionMemberInfo();
            selfMemberInfo.setUnionId(roomId);
            selfMemberInfo.setUserName(userName);
            final long joinTime = TimeUtils.currentSeconds();
            selfMemberInfo.setIJoinTime(joinTime);
            // Flag 2 maps to flagType 1, the same role isMemberAdmin tests for; the join time is
            // now, in seconds.
            selfMemberInfo.setIFlag(2L);
            selfMemberInfo.setIIdentityFlag(account.getIIdentityFlag());
            memberInfoList.add(selfMemberInfo);
        }

        if (memberInfoList.size() > 0) {
            getMemberDao().insertOrReplaceInTx(memberInfoList);
        }
    }

    /**
     * A null response returns without writing anything. Otherwise the new union row is built and
     * stored along with its members.
     */
    public final void onChatRoomCreated(final CreateChatRoomResponse response) {
        if (response == null) {
            return;
        }
        final UnionInfo unionInfo = buildRoomInfo(response);
        saveUnionMembers(unionInfo, response.ptMemberList, response.iChatRoomId);
    }

    /**
     * Same as onChatRoomCreated, except that the union row carries the parent room id, so a reload
     * files it among the child unions.
     */
    public final void onChildRoomCreated(final CreateChildChatRoomResponse response) {
        if (response == null) {
            return;
        }
        final UnionInfo unionInfo = buildChildRoomInfo(response);
        saveUnionMembers(unionInfo, response.ptMemberList, response.iChatRoomId);
    }

    /**
     * Stores the two head-image URLs on the cached union and raises needReload. False when the
     * union is not cached.
     */
    @Override
    public boolean canJoin(final long unionId, final String url1, final String url2) {
        UnionInfo unionInfo = getUnionInfo(unionId);
        if (unionInfo == null) {
            return false;
        }
        unionInfo.setPcSmallHeadImgUrl(url1);
        unionInfo.setPcBigHeadImgUrl(url2);
        getUnionDao().updateInTx(new UnionInfo[]{unionInfo});
        needReload = true;
        return true;
    }

    /**
     * A null response gives null; the parent id set here decides child placement in reloadUnions.
     */
    public final UnionInfo buildChildRoomInfo(final CreateChildChatRoomResponse childResp) {
        if (childResp == null) {
            return null;
        }
        final UnionInfo unionInfo = new UnionInfo();

        unionInfo.setUnionId(childResp.iChatRoomId);
        unionInfo.setPcUnionUserName(ContactManager.resolveUserNameById(childResp.iChatRoomId));
        unionInfo.setPcIntroduce(childResp.tIntroDuce.pcBuff);
        unionInfo.setTPYInitial(childResp.tPYInitial.pcBuff);
        unionInfo.setTQuanPin(childResp.tQuanPin.pcBuff);
        unionInfo.setIMaxMemberCount(childResp.iMaxMemberCount);
        unionInfo.setPcChatRoomName(childResp.tChatRoomName.pcBuff);
        unionInfo.setPcGameName(childResp.tGameName.pcBuff);
        unionInfo.setTGameId(childResp.tGameId.pcBuff);
        unionInfo.setTGameBigHeadImgUrl(childResp.tGameBigHeadImgUrl.pcBuff);
        unionInfo.setTGameSamllHeadImgUrl(childResp.tGameSmallHeadImgUrl.pcBuff);
        unionInfo.setIParentRoomId(childResp.iParentRoomId);

        ContactManager.addFriendFlagById(unionInfo.getUnionId());
        return unionInfo;
    }

    /**
     * Uses edit flag 4 with game belong id 0; updateGameInfo sends the same edit but with a belong
     * id.
     */
    public void setRoomGame(
            final long unionId,
            final String gameName,
            final String gameId,
            final String gameSmallHeadImgUrl,
            final String gameBigHeadImgUrl) {
        modifyChatRoom(unionId,
                4L,
                null, null, gameName, 0, 0, 0,
                gameId, gameSmallHeadImgUrl, gameBigHeadImgUrl, 1);
    }

    public void updateGameInfo(
            final long unionId,
            final long gameBelongId,
            final String gameName,
            final String gameId,
            final String gameSmallHeadImgUrl,
            final String gameBigHeadImgUrl) {
        modifyChatRoom(unionId,
                4L,
                null, null, gameName, 0, 0, gameBelongId,
                gameId, gameSmallHeadImgUrl, gameBigHeadImgUrl, 1);
    }

    /**
     * Fills the string holders that ModChatRoomInfo already carries. UnionInfoUpdateCallback gets
     * every value, including the unmapped edit flag, so the reply can be applied to the right
     * fields.
     */
    public final void modifyChatRoom(final long iChatRoomId,
                                final long iEditFlag,
                                final String pcChatRoomName,
                                final String pcChatRoomTopic,
                                final String pcGameName,
                                final int iStatusMask,
                                final int iStatusVal,
                                final long iGameBelongId,
                                final String pcGameId,
                                final String pcGameSmallHeadImgUrl,
                                final String pcGameBigHeadImgUrl,
                                final int iNeedVerify) {
        final ModChatRoomInfo modChatRoomInfo = new ModChatRoomInfo();
        modChatRoomInfo.iChatRoomId = iChatRoomId;
        // edit flag 10 (notice) goes to the server as flag 4
        if (iEditFlag == 10L) {
            // Only the value sent to the server changes; the callback below still receives 10.
            modChatRoomInfo.iEditFlag = 4L;
        } else {
            modChatRoomInfo.iEditFlag = iEditFlag;
        }
        modChatRoomInfo.tChatRoomName.pcBuff = pcChatRoomName;
        modChatRoomInfo.tChatRoomTopic.pcBuff = pcChatRoomTopic;
        modChatRoomInfo.tGameName.pcBuff = pcGameName;
        modChatRoomInfo.iStatusMask = iStatusMask;
        modChatRoomInfo.iStatusVal = iStatusVal;
        modChatRoomInfo.iGameBelongId = iGameBelongId;
        modChatRoomInfo.tGameId.pcBuff = pcGameId;
        modChatRoomInfo.tGameBigHeadImgUrl.pcBuff = pcGameBigHeadImgUrl;
        modChatRoomInfo.tGameSamllHeadImgUrl.pcBuff = pcGameSmallHeadImgUrl;
        modChatRoomInfo.iNeedVerify = iNeedVerify;
        ContactSyncOps.modifyChatRoomInfo(modChatRoomInfo,
                new UnionInfoUpdateCallback(this, iChatRoomId, iEditFlag,
                        pcGameName, pcGameId, pcGameBigHeadImgUrl, pcGameSmallHeadImgUrl,
                        pcChatRoomName, pcChatRoomTopic, iStatusVal, iStatusMask, iNeedVerify));
    }

    /**
     * For an existing notice, the same id keeps its read state and a new id makes it unread; a
     * non-empty changed title clears the translation. With no notice, a new one takes the given
     * read state. A notice created by the signed-in user is always read. The creator and time are
     * always overwritten.
     */
    public UnionNotice saveNotice(final String userName, final long unionId,
                                  final long noticeId, final String title,
                                  final boolean isRead, final long sysTime) {
        final UnionNotice notice = getLatestNotice(unionId);
        final UnionNotice unionNotice;
        if (notice != null) {
            unionNotice = notice;
            if (noticeId == unionNotice.getNoticeId()) {
                unionNotice.setIsRead(unionNotice.getIsRead());
            } else {
                unionNotice.setIsRead(false);
            }
            unionNotice.setNoticeId((int) noticeId);
            // For example, a title changing from "A" to "B" clears the translation, while an empty
            // title or the same title keeps it.
            if (!(TextUtils.isEmpty(title) || title.equals(unionNotice.getTTitle()))) {
                unionNotice.setTranslation("");
            }
            unionNotice.setTTitle(title);
        } else {
            unionNotice = new UnionNotice();
            unionNotice.setUnionId(unionId);
            unionNotice.setNoticeId((int) noticeId);
            unionNotice.setTTitle(title);
            unionNotice.setIsRead(isRead);
        }
        if (userName != null && userName.equals(host.getCommandQueue().getUserName())) {
            unionNotice.setIsRead(true);
        }

        unionNotice.setPcCreator(userName);
        unionNotice.setITime(sysTime);
        DaoSession daoSession = host.getAccountManager().getDaoSession();
        daoSession.getUnionNoticeDao().insertOrReplace(unionNotice);
        return unionNotice;
    }

    /**
     * Only applies to the latest notice, and only when its id matches. The translation is set only
     * if the title is non-empty and equal to the stored one, but the notice is written back in
     * every case that reaches that point.
     */
    public void updateNoticeTranslation(final long unionId, final long noticeId, final String title, final String translation) {
        UnionNotice notice = getLatestNotice(unionId);
        if (notice == null) {
            return;
        }
        if (notice.getNoticeId() != noticeId) {
            return;
        }
        if (!TextUtils.isEmpty(title) && title.equals(notice.getTTitle())) {
            notice.setTranslation(translation);
        }
        DaoSession daoSession = host.getAccountManager().getDaoSession();
        daoSession.getUnionNoticeDao().insertOrReplace(notice);
    }

    /**
     * Each code becomes one GiftInfo, and the count comes from the array length.
     */
    public void sendMeldeLor(final long iChatRoomId, final String pcMeldeLorName,
                            final String pcIntroduce, final int iSignInDaysLimit,
                            final List<String> codeList,
                            final CacheHolder<Long> callback) {
        SendMeldeLorRequest giftDto = new SendMeldeLorRequest();
        giftDto.iChatRoomId = iChatRoomId;
        giftDto.pcMeldeLorName = pcMeldeLorName;
        giftDto.pcIntroduce = pcIntroduce;
        giftDto.tReceiveCondition.iSignInDaysLimit = iSignInDaysLimit;
        int count = codeList.size();
        GiftInfo[] giftInfoList = new GiftInfo[count];
        for (int i = 0; i < count; i++) {
            GiftInfo info = new GiftInfo();
            info.pcRewordCode = codeList.get(i);
            giftInfoList[i] = info;
        }
        giftDto.ptGiftList = giftInfoList;
        giftDto.iCount = giftInfoList.length;
        LogUtils.debug("UnionModule", "sendMeldeLor_unionId:" + giftDto.iChatRoomId +
                ",meldeLorName:" + giftDto.pcMeldeLorName +
                ",signInDays:" + giftDto.tReceiveCondition.iSignInDaysLimit +
                ",meldelorCount:" + giftDto.iCount);
        ApiManager.getInstance().sendRequest(NetCmd.MM_SendMeldeLor, giftDto,
                new SendMeldeLorCallback(this, callback));
    }

    /**
     * Flag 2 asks for only the score page of 20 and flag 1 for only the record page of 20. Any
     * other value keeps both at 20. Skips come from the caller.
     */
    public void syncSignInRecord(final long iChatRoomId, final String userName,
                                 final long signInFlag, final long flag, final long iRecordSkip,
                                 final long iScoreSkip,
                                 final CacheHolder<SyncGroupSignInRecordResponse> requestCallback) {
        final SyncGroupSignInRecordRequest rRequest = new SyncGroupSignInRecordRequest();
        rRequest.iChatRoomId = iChatRoomId;
        rRequest.iSignInFlag = signInFlag;
        rRequest.iSignRecordTake = 20;
        rRequest.iSignScoreTake = 20;
        rRequest.iSignRecordSkip = iRecordSkip;
        rRequest.iSignScoreSkip = iScoreSkip;
        rRequest.iQueryFlag = flag;
        if (flag == 2) {
            rRequest.iSignRecordTake = 0;
            rRequest.iSignScoreTake = 20;
        } else if (flag == 1) {
            rRequest.iSignRecordTake = 20;
            rRequest.iSignScoreTake = 0;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_SyncGroupSignInRecord, rRequest,
                new SyncSignInRecordCallback(this, requestCallback, signInFlag, iChatRoomId, userName));
    }

    /**
     * MeldeLorHistoryCallback gets isDS and the room id to handle the page.
     */
    public void searchMeldeLor(final String llLastMeldeLorId, final long iChatRequestId,
                              int iPageSize, boolean isDS, final CacheHolder<Long> callback) {
        final SearchMeldeLorByPageRequest request = new SearchMeldeLorByPageRequest();
        request.iChatRoomId = iChatRequestId;
        request.llLastMeldeLorId = llLastMeldeLorId;
        request.iPageSize = iPageSize;
        ApiManager.getInstance().sendRequest(NetCmd.MM_SearchMeldeLorByPage, request,
                new MeldeLorHistoryCallback(this, callback, isDS, iChatRequestId));
    }

    /**
     * Every converted item starts unread, whatever its state on the server.
     */
    public final MeldeLorHistory toMeldeLorHistory(final MeldeLorInfo meldeLorInfo) {
        final MeldeLorHistory meldeLorHistory = new MeldeLorHistory();
        meldeLorHistory.setIChatRoomId(meldeLorInfo.iChatRoomId);
        meldeLorHistory.setICount(meldeLorInfo.iBagsCount);
        meldeLorHistory.setICreateTime(meldeLorInfo.iCreateTime);
        meldeLorHistory.setLlMeldeLorId(meldeLorInfo.llMeldeLorId);
        meldeLorHistory.setPcCreatorNickName(meldeLorInfo.pcCreatorNickName);
        meldeLorHistory.setPcCreatorUserName(meldeLorInfo.pcCreatorUserName);
        meldeLorHistory.setPcIntroduce(meldeLorInfo.pcIntroduce);
        meldeLorHistory.setISignInDaysLimit(meldeLorInfo.tReceiveCondition.iSignInDaysLimit);
        meldeLorHistory.setPcMeldeLorName(meldeLorInfo.pcMeldeLorName);
        meldeLorHistory.setIsRead(false);
        return meldeLorHistory;
    }

    /**
     * Queues SendGiftParamsTask with the path, uin, both keys and the task id.
     */
    @Override
    public void onUnionCreated(
            final int cmdid,
            final String path,
            final String TAG,
            final long uin,
            final String key,
            final String key1,
            final String taskId) {
        addCallback(new SendGiftParamsTask(this, path, uin, key, key1, taskId));
    }

    /**
     * One name holder is built per user, and the count matches it. Returns ApiManager's send
     * result.
     */
    public int batchGetOnlineInfo(final List<String> userNames, final int status, final CacheHolder<BatchGetOnlineInfoResponse> callback) {
        int count = userNames.size();
        final BatchGetOnlineInfoRequest rRequest = new BatchGetOnlineInfoRequest();
        final SKBuiltinString_t[] tSKBuiltinStringtList = new SKBuiltinString_t[count];
        for (int i = 0; i < count; i++) {
            tSKBuiltinStringtList[i] = new SKBuiltinString_t();
            tSKBuiltinStringtList[i].pcBuff = userNames.get(i);
        }
        rRequest.ptUserNameList = tSKBuiltinStringtList;
        rRequest.iCount = count;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_BatchGetOnlineInfo, rRequest,
                new OnlineInfoCallback(this, callback, status));
    }

    public void addChildMember(final AddChildChatRoomMemberRequest request,
                               final CacheHolder<AddChildChatRoomMemberResponse> requestCallback) {
        ApiManager.getInstance().sendRequest(NetCmd.MM_AddChildChatRoomMember,
                request, new AddChildMemberCallback(this, requestCallback));
    }

    /**
     * Stores only members with status 0. Unlike saveUnionMembers, no self row is added and the
     * union row is not touched.
     */
    public final void onChildMemberAdded(final AddChildChatRoomMemberResponse response) {
        if (response == null) {
            return;
        }
        ArrayList<UnionMemberInfo> memberInfos = new ArrayList<>();
        for (MemberResp memberResp : response.ptMemberList) {
            if (memberResp != null && memberResp.iMemberStatus == 0) {
                final UnionMemberInfo info = buildMemberFromResp(response.iChatRoomId, memberResp);
                memberInfos.add(info);
            }
        }
        if (memberInfos.size() > 0) {
            getMemberDao().insertOrReplaceInTx(memberInfos);
        }
    }

    /**
     * Queues SetStatusTask with the status, iStatus, path and message id.
     */
    public void queueSetStatus(
            final int status,
            final String path,
            final long ts,
            final int iStatus,
            final boolean isReprint,
            final long msgId,
            final String idParam) {
        addCallback(new SetStatusTask(this, status, iStatus, path, msgId));
    }

    /**
     * Id 0 asks for all categories, and ids 1 to 4 each ask for one. Ids 1 to 4 leave the
     * top-gamer fields at their initial values, and any other id leaves every field there.
     */
    public void queryGroupsByGame(final long gameId, final int size,
                                  final int offset, final int id,
                                  final CacheHolder<QueryGroupsByGameResponse> callback) {
        QueryGroupsByGameRequest request = new QueryGroupsByGameRequest();
        request.iGameBelongId = ConvertUtil.toInt(gameId);
        if (id == 0) {
            request.iBigRoomTake = size;
            request.iBigRoomSkip = offset;
            request.iTopGamerBigRoomTake = size;
            request.iTopGamerBigRoomSkip = offset;
            request.iChatRoomWithoutVerifyTake = size;
            request.iChatRoomWithoutVerifySkip = offset;
            request.iChatRoomWithVerifyTake = size;
            request.iChatRoomWithVerifySkip = offset;
            request.iRecommentChatRoomTake = size;
            request.iRecommentChatRoomSkip = offset;
        } else if (id == 1) {
            request.iBigRoomTake = size;
            request.iBigRoomSkip = offset;
            request.iChatRoomWithoutVerifyTake = 0;
            request.iChatRoomWithoutVerifySkip = 0;
            request.iChatRoomWithVerifyTake = 0;
            request.iChatRoomWithVerifySkip = 0;
            request.iRecommentChatRoomTake = 0;
            request.iRecommentChatRoomSkip = 0;
        } else if (id == 2) {
            request.iBigRoomTake = 0;
            request.iBigRoomSkip = 0;
            request.iChatRoomWithoutVerifyTake = size;
            request.iChatRoomWithoutVerifySkip = offset;
            request.iChatRoomWithVerifyTake = 0;
            request.iChatRoomWithVerifySkip = 0;
            request.iRecommentChatRoomTake = 0;
            request.iRecommentChatRoomSkip = 0;
        } else if (id == 3) {
            request.iBigRoomTake = 0;
            request.iBigRoomSkip = 0;
            request.iChatRoomWithoutVerifyTake = 0;
            request.iChatRoomWithoutVerifySkip = 0;
            request.iChatRoomWithVerifyTake = size;
            request.iChatRoomWithVerifySkip = offset;
            request.iRecommentChatRoomTake = 0;
            request.iRecommentChatRoomSkip = 0;
        } else if (id == 4) {
            request.iBigRoomTake = 0;
            request.iBigRoomSkip = 0;
            request.iChatRoomWithoutVerifyTake = 0;
            request.iChatRoomWithoutVerifySkip = 0;
            request.iChatRoomWithVerifyTake = 0;
            request.iChatRoomWithVerifySkip = 0;
            request.iRecommentChatRoomTake = size;
            request.iRecommentChatRoomSkip = offset;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_QueryGroupsByGame, request, new QueryGroupsByGameCallback(this, callback));
    }

    /**
     * Computes the signed-in user's new status from the stored one and sends it with
     * setMemberStatus. Case -1 sets 0x40 and clears 0x17: stored 0x15 becomes 0x40. Case 0 clears
     * 0x57. Case 1 sets 0x14 and clears 0x43: stored 0x41 becomes 0x14. Case 2 sets 0x17 and
     * clears 0x40. When nothing is stored, the bits to set are sent: 64, 0, 20 or 23.
     */
    public void updateMyFlags(final int flag, final long unionId, final CacheHolder<Integer> callback) {
        final String userName = CoreProvider
                .getInstance().getCommandQueue().getUserName();
        if (userName == null) {
            return;
        }
        // Values outside -1 to 2 fall through the switch, so no request is sent and the callback
        // is never called.
        switch (flag) {
            case -1: {
                UnionMemberInfo memberInfo = getMemberInfo(unionId, userName);
                setMemberStatus(unionId, userName,
                        memberInfo != null ? (0x40L | memberInfo.getIStatus()) & ~0x17L : 64L, callback);
                break;
            }
            case 0: {
                UnionMemberInfo memberInfo = getMemberInfo(unionId, userName);
                setMemberStatus(unionId, userName,
                        memberInfo != null ? memberInfo.getIStatus() & ~0x57L : 0L, callback);
                break;
            }
            case 1: {
                UnionMemberInfo memberInfo = getMemberInfo(unionId, userName);
                setMemberStatus(unionId, userName,
                        memberInfo != null ? (0x14L | memberInfo.getIStatus()) & ~0x43L : 20L, callback);
                break;
            }
            case 2: {
                UnionMemberInfo memberInfo = getMemberInfo(unionId, userName);
                setMemberStatus(unionId, userName,
                        memberInfo != null ? (0x17L | memberInfo.getIStatus()) & ~0x40L : 23L, callback);
                break;
            }
        }
    }

    /**
     * True when status bit 4 or bit 2 is set.
     */
    public boolean hasJoinBits(long status) {
        return ((status & 4) != 0 || (status & 2) != 0);
    }

    /**
     * Orders members by ascending flagType, so bit-2 members come first and unflagged members
     * last.
     */
    private class UnionMemberComparator implements Comparator<UnionMemberInfo> {
        @Override
        public int compare(UnionMemberInfo lhs, UnionMemberInfo rhs) {
            return UnionModule.flagType(lhs.getIFlag()) - UnionModule.flagType(rhs.getIFlag());
        }
    }

    /**
     * Returns true for any room and user without reading stored data.
     */
    @Override
    public boolean canKick(final long unionId, final String userName) {
        return true;
    }

    /**
     * True while bit 8 of the contact state is clear.
     */
    public boolean isNotHidden(final long contactState) {
        return ((contactState & 8L) == 0);
    }

    // The same queries under the names that their callers use.
    public UnionMemberInfo getMember(final long unionId, final String memberName) {
        return getMemberInfo(unionId, memberName);
    }

    public List<UnionMemberTitle> getMemberTitles(final long unionId) {
        return getTitles(unionId);
    }

    public UnionMemberTitle getMemberTitle(final long unionId, final long titleType) {
        return getTitleByType(unionId, titleType);
    }

    public List<UnionMemberInfo> getMembers(final long unionId) {
        return getMembersByJoinTime(unionId);
    }

    /**
     * Same query and ordering as getMembers.
     */
    public List<UnionMemberInfo> getAllMembers(final long unionId) {
        return getMembersByJoinTime(unionId);
    }

    /**
     * The flag must be non-null, as in flagType.
     */
    public int memberFlagOf(final Long flag) {
        return flagType(flag);
    }

    public boolean isMember(final long unionId, final String userName) {
        return isInUnion(unionId, userName);
    }

    public UnionSignRecordInfo getSignRecord(final long unionId, final String userName) {
        return getUnionSignRecordInfo(unionId, userName);
    }

    public boolean loadUnionInfo(final long unionId, final CacheHolder<UnionInfo> callback) {
        return fetchUnionProfile(unionId, callback);
    }

    /**
     * Reorders the arguments: type becomes the recommend flag, start the offset, and limit the
     * page size.
     */
    public void getRecommendGroups(final int type, final int start, final int limit,
                                   final CacheHolder<QueryRecommendGroupsResponse> callback) {
        queryRecommendGroups(limit, start, type, callback);
    }

    public void verifyChatRoomMember(final long unionId, final String userName, final String ticket,
                                     final CacheHolder<VerifyChatRoomMemberResponse> callback) {
        verifyMemberByTicket(unionId, userName, ticket, callback);
    }

    public void saveUnionInfo(final UnionInfo info) {
        saveUnion(info);
    }

    public boolean searchChatRooms(final String kw, final CacheHolder<ArrayList<SimpleChatRoomInfo>> callback) {
        return searchUnions(kw, callback);
    }

    /** Sets or clears the manager flag (4) of a member. */
    public void setMemberFlag(final long unionId, final String userName, final long iFlag, final boolean isSet,
                              final CacheHolder<Integer> callback) {
        setMemberFlag4(unionId, userName, iFlag, isSet, callback);
    }

    /**
     * Identical to setMemberFlag; both change bit 4 through setMemberFlag4.
     */
    public void setMemberManager(final long unionId, final String userName, final long iFlag, final boolean isSet,
                                 final CacheHolder<Integer> callback) {
        setMemberFlag4(unionId, userName, iFlag, isSet, callback);
    }

    public void setMemberHeadUrl(final long unionId, final String smallHeadUrl, final String bigHeadUrl,
                                 final CacheHolder<Integer> callback) {
        setMyMemberHead(unionId, smallHeadUrl, bigHeadUrl, callback);
    }

    public void updateNotice(final long unionId, final boolean isTop, final String title,
                             final CacheHolder<Boolean> callback) {
        addRoomNotice(unionId, isTop, title, callback);
    }

    public void createTitles(final long unionId, final ArrayList<UnionMemberTitle> titles,
                             final CacheHolder<ArrayList<UnionMemberTitle>> callback) {
        addMemberTitles(unionId, titles, callback);
    }

    public void removeTitles(final long unionId, final ArrayList<UnionMemberTitle> titles,
                             final CacheHolder<ArrayList<UnionMemberTitle>> callback) {
        deleteMemberTitles(unionId, titles, callback);
    }

    public int syncMemberInfo(final List<String> userNames, final int status,
                              final CacheHolder<BatchGetOnlineInfoResponse> callback) {
        return batchGetOnlineInfo(userNames, status, callback);
    }

    /**
     * Bits are tested in priority order 2, 4, then 32. Flag 6 gives 1, flag 36 gives 2, flag 32
     * gives 3 and flag 0 gives 4. The flag must be non-null, because it is unboxed.
     */
    public static int flagType(final Long flag) {
        if (((flag) & 2) != 0) {
            return 1;
        }
        if ((flag & 4) != 0) {
            return 2;
        }
        if ((flag & 32) != 0) {
            return 3;
        }
        return 4;
    }

    /**
     * Static forms of the instance methods, for callers that hold the module as a plain reference.
     */
    public static UnionMemberInfo getMemberInfo(UnionModule o, final long unionId, final String memberName) {
        return o.getMemberInfo(unionId, memberName);
    }

    public static void resetRoomMembers(UnionModule o, final long unionId) {
        o.resetRoomMembers(unionId);
    }

    /**
     * Stores a user's online flag and time on every union membership of that user.
     */
    public void updateOnlineInfo(String userName, int online, long updateTime) {
        // Loads the user's rows as entities and updates them through the DAO, so loaded objects
        // see the change. Unlike updateMemberOnline, needReload is not raised.
        List<UnionMemberInfo> members = getMemberDao().queryBuilder()
                .where(UnionMemberInfoDao.Properties.UserName.eq(userName)).list();
        for (UnionMemberInfo member : members) {
            member.setIsOnline(online);
            member.setOnLineTime(updateTime);
        }
        getMemberDao().updateInTx(members);
    }

    /**
     * True when the signed-in user has a member row in the union.
     */
    public boolean isUnionMember(final long unionId) {
        // Uses the command queue's user name as the signed-in user.
        return isInUnion(unionId, CoreProvider.getInstance().getCommandQueue().getUserName());
    }

    /** True when no union is kept under the id any more, as after it was disbanded. */
    public boolean isUnionDisbanded(final long unionId) {
        return getUnionInfo(unionId) == null;
    }

    /** A member is muted while its status bit 0x40 is set; a member not stored is not muted. */
    public boolean isMemberMuted(final long unionId, final String userName) {
        return !canSpeakUnshut(unionId, userName);
    }

    /**
     * Mutes a stored member: its status with bit 0x40 added goes to the server. False, and
     * nothing sent, when the member is not stored.
     */
    public boolean setMemberMuted(final long unionId, final String userName) {
        final UnionMemberInfo memberInfo = getMemberInfo(unionId, userName);
        if (memberInfo == null) {
            return false;
        }
        // No callback is passed, so true only means the request was sent, not that the server
        // accepted it.
        setMemberStatus(unionId, userName, memberInfo.getIStatus() | 0x40L, null);
        return true;
    }
}

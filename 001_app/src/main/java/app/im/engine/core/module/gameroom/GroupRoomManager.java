/*
 * Keeps a local copy of game rooms, their members, member titles and medals in greenDAO tables,
 * plus an in-memory cache of room rows, and answers status and permission questions from the bits
 * stored there. Server data comes in through saveRoomsFromCmd (room commands), saveGroupMembers
 * (member batches) and handleRoomProfile (profile responses), which rewrite the tables and set
 * cacheDirty. ensureRoomCache then rebuilds roomCache from a join of rooms with contact entries on
 * the next read. Requests to change flags, permissions, war status or invites are sent through
 * ApiManager with callback objects built around this manager. attach must run before member
 * syncing because it creates the member syncer.
 */
package app.im.engine.core.module.gameroom;

import app.chatroom.group.SetMemberFlagCallback;
import app.chatroom.group.GroupMemberListener;
import app.chatroom.group.MemberListSaveTask;
import app.chatroom.group.RoomInfoUpdateTask;
import app.chatroom.group.GetChatRoomProfileCallback;
import app.chatroom.group.CreateAdminChannelCallback;
import app.chatroom.group.TitleOrderStrictComparator;
import app.chatroom.group.TitleOrderComparator;
import app.chatroom.group.MemberIdsTask;
import app.chatroom.group.TitleOrderMapComparator;
import app.chatroom.group.TwoListSaveTask;
import app.chatroom.group.UpdateGroupPermissionCallback;
import app.chatroom.group.WartimeMeetingCallback;
import app.chatroom.group.InviteSendCallback;
import org.greenrobot.greendao.AbstractDao;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ChatRoomInfo;
import com.syvitia.android.im.core.model.ChatRoomMemberInfo;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.GroupMemberItem;
import com.syvitia.android.im.core.model.MedalItem;
import com.syvitia.android.im.core.model.MedalsInfo;
import com.syvitia.android.im.core.model.MemberRoomFlag;
import com.syvitia.android.im.core.model.ModGameRoom;
import com.syvitia.android.im.core.model.PermissionItem;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SearchGameRoomItem;
import com.syvitia.android.im.core.model.SimpleGameRoomMember;
import com.syvitia.android.im.core.model.TitleItem;
import com.syvitia.android.im.core.model.WartimeMemberStatus;
import com.syvitia.android.im.core.request.CreateAdminChannelRequest;
import com.syvitia.android.im.core.request.GetChatRoomProfileRequest;
import com.syvitia.android.im.core.request.SendGameRoomInviteMsgRequest;
import com.syvitia.android.im.core.request.SetMemberRoomFlagRequest;
import com.syvitia.android.im.core.request.UpdateGroupPermissionRequest;
import com.syvitia.android.im.core.request.WartimeMeetingRequest;
import com.syvitia.android.im.core.response.CreateAdminChannelResponse;
import com.syvitia.android.im.core.response.GetChatRoomProfileResponse;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.ContactTypeDao;
import com.syvitia.im.core.dao.GameRoomInfoDao;
import com.syvitia.im.core.dao.GameRoomMemberInfoDao;
import com.syvitia.im.core.dao.GroupKeyInfoDao;
import com.syvitia.im.core.dao.MedalInfoDao;
import com.syvitia.im.core.dao.UnionMemberTitleDao;
import com.syvitia.im.core.dao.UnionSignRecordInfoDao;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.GroupKeyInfo;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.union.model.UnionMemberReq;

import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import app.resources.strings.CoreProvider;
import app.resources.strings.ExtendedCoreFacade;
import app.listener.CacheHolder;
import app.listener.gameroom.GameRoomListener;
import app.callback.union.UnionCallback;
import app.dao.DaoSession;
import app.presenter.CallbackPresenter;
import app.chat.msgxml.ChatMsgUtil;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.group.module.ContactManager;
import app.ref.PendingResult;
import app.chatroom.union.ChatMsgNotifier;
import app.chatroom.union.ChatRoomPhotoPoster;
import app.chatroom.union.GroupMemberSync;
import app.net.api.ApiManager;
import app.task.listener.ListenerTask;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupRoomManager extends CallbackPresenter<GameRoomListener> implements UnionCallback {
    private static final String TAG = "GameRoomModule";
    /**
     * Null until attach runs. syncGameRoomMembers calls it whenever at least one room needs
     * members, so a sync before attach throws NullPointerException.
     */
    public GroupMemberSync memberSyncer;

    // Accessors used by the callback and task classes of this module.
    public static void initWithCallback(GroupRoomManager manager, ListenerTask task) {
        manager.addCallback(task);
    }

    public static void postTask(GroupRoomManager manager, ListenerTask task) {
        manager.addCallback(task);
    }

    /**
     * Returns the stored value so a caller can set and use it in one expression. getRoomProfile
     * compares this field and lastProfileTime against a new request to decide whether a fresh
     * stored row is reused.
     */
    public static long setLastProfileRoomId(GroupRoomManager manager, long roomId) {
        manager.lastProfileRoomId = roomId;
        return roomId;
    }

    public static long setLastProfileTime(GroupRoomManager manager, long time) {
        manager.lastProfileTime = time;
        return time;
    }

    public static void resetRoomMembers(GroupRoomManager manager, long roomId) {
        manager.clearRoomMembers(roomId);
    }

    public static GameRoomMemberInfoDao memberDaoOf(GroupRoomManager manager) {
        return manager.getMemberDao();
    }

    /**
     * Exposes the facade inherited from CallbackPresenter, through which every DAO in this class
     * is reached.
     */
    public static ExtendedCoreFacade engineOf(GroupRoomManager manager) {
        return manager.host;
    }

    public static ContactTypeDao contactDaoOf(GroupRoomManager manager) {
        return manager.getContactDao();
    }

    public static void updateAdminChannel(GroupRoomManager manager, long parentRoomId, long adminChannelId) {
        manager.setAdminChannelId(parentRoomId, adminChannelId);
    }

    /**
     * Persists the "key_gamemember_update_failed" preference as true; nothing in this class reads
     * it back.
     */
    public static void reportUpdateFailed(GroupRoomManager manager) {
        manager.markUpdateFailed();
    }

    public static GameRoomMemberInfo queryMemberByUserName(GroupRoomManager manager, long roomId, String userName) {
        return manager.findMemberByUserName(roomId, userName);
    }

    /**
     * Built with this during field initialization, before attach, so getRoomSyncCallback can hand
     * out the same instance at any time.
     */
    public ChatRoomPhotoPoster roomSyncCallback = new ChatRoomPhotoPoster(this);
    /**
     * Room rows keyed by room id, in the order queryRoomsSorted returned them (newest contact
     * first). Every read or write of the map synchronizes on the map itself. Entries are the live
     * entity objects, so changing one that getRoomInfo returned changes the cache.
     */
    public final LinkedHashMap<Long, GameRoomInfo> roomCache = new LinkedHashMap<>();
    /**
     * Set after any write to room rows. ensureRoomCache then discards and reloads the whole cache
     * on the next read and clears the flag.
     */
    public boolean cacheDirty = false;
    /**
     * Created at field initialization, so it already exists when attach passes it to a new
     * GroupMemberSync.
     */
    public GroupMemberSync.Listener syncListener = new GroupMemberListener(this);
    public ChatMsgNotifier roomCallback = new ChatMsgNotifier(this);
    /**
     * Room id of the last room logged as inconsistent in syncGameRoomMembers. The same room is not
     * logged again until another room is logged in between.
     */
    public long lastErrorRoomId;
    /**
     * Together with lastProfileTime, set through the static setters. getRoomProfile reuses a
     * stored row without a new request when the same room is asked for within 5000 ms of
     * lastProfileTime.
     */
    public long lastProfileRoomId;
    public long lastProfileTime;

    @Override
    public void attach(ExtendedCoreFacade engine) {
        super.attach(engine);
        memberSyncer = new GroupMemberSync(syncListener);
    }

    /**
     * Resolves the DAO through host on every call, so it works only after the host has been
     * attached.
     */
    public final ContactTypeDao getContactDao() {
        return host.getDbManager().getDaoSession().getContactTypeDao();
    }

    public boolean isGameRoomId(String chatRoomId) {
        return ChatRoomUtils.isGameRoom(chatRoomId);
    }

    /**
     * Maps member flag bits to a level, checking bits in a fixed order so the first set bit wins.
     * For example, flag 6 (bits 2 and 4) gives 1, flag 0x24 gives 2, flag 0x20 gives 3 and flag 0
     * gives 4. The flag must not be null, since unboxing null throws NullPointerException.
     */
    public static int getFlagLevel(Long flag) {
        if ((flag.longValue() & 2L) != 0L) {
            return 1;
        }
        if ((flag.longValue() & 4L) != 0L) {
            return 2;
        }
        if ((flag.longValue() & 0x20L) != 0L) {
            return 3;
        }
        return 4;
    }

    /**
     * Returns 4, the same as a member with no level bits, when the user name is empty, roomId is 0
     * or no member row exists. Otherwise the stored IFlag goes through getFlagLevel.
     */
    public int getMemberLevel(long roomId, String userName) {
        if (isInGameRoom(roomId, userName)) {
            GameRoomMemberInfo memberInfo = findMember(roomId, userName);
            if (memberInfo != null) {
                return getFlagLevel(memberInfo.getIFlag());
            }
        }
        return 4;
    }

    /**
     * Copies every field of a room command into gameRoomInfo, or into a new object when none is
     * given, and returns it. saveRoomsFromCmd passes the cached entity, so the cache entry is
     * updated in place before it is written.
     */
    public GameRoomInfo buildRoomInfo(ModGameRoom gameRoom, GameRoomInfo gameRoomInfo) {
        if (gameRoomInfo == null) {
            gameRoomInfo = new GameRoomInfo();
        }
        gameRoomInfo.setIMemberMaxSeq(gameRoom.iMemberMaxSeq);
        gameRoomInfo.setIRoomMemberCount(gameRoom.iRoomMemberCount);
        gameRoomInfo.setIAppMemberCount(gameRoom.iAppMemberCount);
        gameRoomInfo.setPcOwnerUserName(gameRoom.pcOwnerUserName);
        // The tTopic, tGroupName, tPYInitial and tQuanPin wrappers are read through pcBuff, so
        // each must be non-null in the decoded command.
        gameRoomInfo.setTTopic(gameRoom.tTopic.pcBuff);
        gameRoomInfo.setIStatus(gameRoom.iStatus);
        gameRoomInfo.setPcBigBgImgUrl(gameRoom.pcBigBgImgUrl);
        gameRoomInfo.setPcBigHeadImgUrl(gameRoom.pcBigHeadImgUrl);
        gameRoomInfo.setTGroupName(gameRoom.tGroupName.pcBuff);
        gameRoomInfo.setPcGameName(gameRoom.pcGameName);
        gameRoomInfo.setTPYInitial(gameRoom.tPYInitial.pcBuff);
        gameRoomInfo.setTQuanPin(gameRoom.tQuanPin.pcBuff);
        gameRoomInfo.setPcSmallBgImgUrl(gameRoom.pcSmallBgImgUrl);
        gameRoomInfo.setPcSmallHeadImgUrl(gameRoom.pcSmallHeadImgUrl);
        gameRoomInfo.setRoomId(gameRoom.iRoomId);
        // The room user name is derived from the numeric id with ChatRoomUtils.makeGameRoomId.
        // queryRoomsSorted joins on this value to match contact entries.
        gameRoomInfo.setGameRoomUserName(ChatRoomUtils.makeGameRoomId(gameRoom.iRoomId));
        gameRoomInfo.setICreateTime(gameRoom.iCreateTime);
        gameRoomInfo.setIUpdateTime(gameRoom.iUpdateTime);
        gameRoomInfo.setPcGameId(gameRoom.pcGameId);
        gameRoomInfo.setPcOwnerRoleId(gameRoom.pcOwnerRoleId);
        gameRoomInfo.setPcOwnerAccountId(gameRoom.pcOwnerAccountId);
        gameRoomInfo.setTGameSamllHeadImgUrl(gameRoom.pcGameSmallHeadImgUrl);
        gameRoomInfo.setTGameBigHeadImgUrl(gameRoom.pcGameBigHeadImgUrl);
        gameRoomInfo.setIGameLogicId(gameRoom.iGameLogicId);
        gameRoomInfo.setIGameBelong(gameRoom.iGameBelong);
        gameRoomInfo.setIParentRoomId(gameRoom.iParentRoomId);
        gameRoomInfo.setIAdminChannelRoomId(gameRoom.iAdminChannelRoomId);
        gameRoomInfo.setIRoomType(gameRoom.iRoomType);
        gameRoomInfo.setLlWarChannelId(gameRoom.llWarChannelId);
        gameRoomInfo.setPcWarChannelCreator(gameRoom.pcWarChannelCreator);
        return gameRoomInfo;
    }

    /**
     * Merges a profile's room info into the stored row, or into a new one. Fields that
     * ChatRoomInfo lacks (member counts, topic, pinyin, owner role and account ids, war channel)
     * keep their previous values when an existing row is passed.
     */
    public GameRoomInfo buildRoomFromChatInfo(ChatRoomInfo info, GameRoomInfo dbInfo) {
        if (dbInfo == null) {
            dbInfo = new GameRoomInfo();
        }
        dbInfo.setIMemberMaxSeq(info.iMemberMaxSeq);
        dbInfo.setPcOwnerUserName(info.pcOwnerUserName);
        dbInfo.setIStatus(info.iStatus);
        dbInfo.setPcBigBgImgUrl(info.pcBigBgImgUrl);
        dbInfo.setPcBigHeadImgUrl(info.pcBigHeadImgUrl);
        dbInfo.setPcGameName(info.pcGameName);
        dbInfo.setPcSmallBgImgUrl(info.pcSmallBgImgUrl);
        dbInfo.setPcSmallHeadImgUrl(info.pcSmallHeadImgUrl);
        dbInfo.setRoomId(info.iChatRoomId);
        dbInfo.setGameRoomUserName(ChatRoomUtils.makeGameRoomId(info.iChatRoomId));
        dbInfo.setICreateTime(info.iCreateTime);
        dbInfo.setIUpdateTime(info.iUpdateTime);
        dbInfo.setPcGameId(info.pcGameId);
        dbInfo.setTGameSamllHeadImgUrl(info.pcGameSmallHeadImgUrl);
        dbInfo.setTGameBigHeadImgUrl(info.pcGameBigHeadImgUrl);
        dbInfo.setIParentRoomId(info.iParentRoomId);
        dbInfo.setIAdminChannelRoomId(info.iAdminChannelRoomId);
        dbInfo.setIRoomType(info.iRoomType);

        // Here the group name comes from pcChatRoomName, and the game logic id is stored as a
        // decimal string in TGameId rather than in IGameLogicId as buildRoomInfo does.
        dbInfo.setTGroupName(info.pcChatRoomName);
        dbInfo.setTGameId(String.valueOf(info.iGameLogicId));
        dbInfo.setIGameBelong(info.iGameBelongId);
        return dbInfo;
    }

    public static void handleGroupMember(GroupRoomManager manager, GroupMemberItem item) {
        manager.saveGroupMembers(item);
    }

    /**
     * Applies one batch of synced members for a room. It stores the new max sequence on the room,
     * decodes each member buffer, and upserts member and user rows in two separate transactions.
     * It then purges mod-type 2 members and, on the final batch, schedules MemberListSaveTask.
     */
    public final void saveGroupMembers(GroupMemberItem item) {

        // Updates the cached room object directly and writes it back. A room missing from the
        // cache keeps its old max sequence in the table.
        GameRoomInfo gameRoom = getRoomInfo(item.iRoomId);
        if(gameRoom != null) {
            gameRoom.setIMemberMaxSeq(item.iMaxMemberSeq);
            getRoomDao().insertOrReplace(gameRoom);
        }

        ArrayList<GameRoomMemberInfo> memberInfos = new ArrayList<>();
        ArrayList<UserInfo> userInfos = new ArrayList<>();
        for (int i = 0; i < item.iCount; i++) {
            // Each entry is a serialized buffer decoded by name through JavaCallCHelper. Entries
            // that fail to decode are logged and skipped, so fewer than iCount rows may be stored.
            SimpleGameRoomMember simpleGameRoomMember = (SimpleGameRoomMember) JavaCallCHelper.BufferToObject("SimpleGameRoomMember", item.ptMemberList[i].pcBuff);
            if(simpleGameRoomMember != null) {
                GameRoomMemberInfo memberInfo = buildGroupMember(item, simpleGameRoomMember);
                memberInfos.add(memberInfo);

                UserInfo userInfo = buildUserFromMember(simpleGameRoomMember);
                if(userInfo != null) {
                    userInfos.add(userInfo);
                }
            }else{
                LogUtils.errorLink("GameRoomModulesyncMemberSuccess simpleGameRoomMember = null iRoomId = " + item.iRoomId
                        + " iCurMemberKey = " + item.iCurMemberKey + " iMaxMemberSeq " + item.iMaxMemberSeq);
            }
        }
        // Members and their user profiles are written in two separate transactions; a failure in
        // the second leaves the member rows already stored.
        DaoSession daoSession = host.getDbManager().getDaoSession();
        daoSession.getGameRoomMemberInfoDao().insertOrReplaceInTx(memberInfos);
        daoSession.getUserInfoDao().insertOrReplaceInTx(userInfos);

        // Runs after the insert and has no room condition, so it removes mod-type 2 rows from
        // every room, including any this batch just inserted. The memberInfos list handed to the
        // task below still contains them.
        deleteModTypeMembers();

        // Only the batch whose current key equals the max sequence triggers the task, and the task
        // receives only that last batch's members, not the whole room.
        if(item.iCurMemberKey == item.iMaxMemberSeq) {
            addCallback(new MemberListSaveTask(this, memberInfos));
        }
    }

    /**
     * Returns null when the member has no user name. Otherwise it returns the user already known
     * to the relation manager, or a new UserInfo with only the name set, after overwriting its
     * head image URLs, nickname and sex from the member.
     */
    public final UserInfo buildUserFromMember(SimpleGameRoomMember simpleGameRoomMember) {
        if(!TextUtils.isEmpty(simpleGameRoomMember.tUserName.pcBuff)) {
            UserInfo userInfo = CoreProvider.getInstance().getRelationManager().queryUserInfo(simpleGameRoomMember.tUserName.pcBuff);
            if(userInfo == null) {
                userInfo = new UserInfo();
                userInfo.setUserName(simpleGameRoomMember.tUserName.pcBuff);
            }
            userInfo.setPcSmallHeadImgUrl(simpleGameRoomMember.pcSmallHeadImgUrl);
            userInfo.setPcBigHeadImgUrl(simpleGameRoomMember.pcBigHeadImgUrl);
            userInfo.setNickName(simpleGameRoomMember.tNickName.pcBuff);
            userInfo.setSex(simpleGameRoomMember.iSex);
            return userInfo;
        }

        return null;
    }

    /**
     * Always returns a new entity; the DAO's insertOrReplace decides whether it overwrites an
     * existing row. Numeric fields are widened or narrowed by cast: iFlag and iStatus to long,
     * iModType to int.
     */
    public final GameRoomMemberInfo buildGroupMember(GroupMemberItem item, SimpleGameRoomMember simpleGameRoomMember) {
        GameRoomMemberInfo memberInfo = new GameRoomMemberInfo();
        memberInfo.setIFlag((long) simpleGameRoomMember.iFlag);
        memberInfo.setTAccountId(simpleGameRoomMember.tAccountId.pcBuff);
        memberInfo.setPcGroupSmallHeadImgUrl(simpleGameRoomMember.pcGroupSmallHeadImgUrl);
        memberInfo.setPcGroupBigHeadImgUrl(simpleGameRoomMember.pcGroupBigHeadImgUrl);
        memberInfo.setUserName(simpleGameRoomMember.tUserName.pcBuff);
        memberInfo.setPcSmallHeadImgUrl(simpleGameRoomMember.pcSmallHeadImgUrl);
        memberInfo.setPcBigHeadImgUrl(simpleGameRoomMember.pcBigHeadImgUrl);
        memberInfo.setTNickName(simpleGameRoomMember.tNickName.pcBuff);
        memberInfo.setTDisplayName(simpleGameRoomMember.tDisplayName.pcBuff);
        memberInfo.setIRoomId(item.iRoomId);
        memberInfo.setITitleType(simpleGameRoomMember.iTitleType);
        memberInfo.setPcTitleInfo(simpleGameRoomMember.pcTitleInfo);
        memberInfo.setIModType((int) simpleGameRoomMember.iModType);
        memberInfo.setIStatus((long) simpleGameRoomMember.iStatus);
        memberInfo.setIJoinTime(simpleGameRoomMember.iJoinTime);
        memberInfo.setTRoleId(simpleGameRoomMember.tRoleId.pcBuff);
        return memberInfo;
    }

    public void requestMemberSync() {
        syncGameRoomMembers();
    }

    // Collects the rooms whose local member key lags behind the server's max sequence and asks for their members.
    public void syncGameRoomMembers() {
        List<GameRoomInfo> gameRoomInfos = getGameRoomInfo();
        List<Long> roomIds = new ArrayList<>();
        List<Long> memberKeys = new ArrayList<>();
        List<Long> flags = new ArrayList<>();
        LogUtils.debugLink("syncGameRoomMember=========1");
        // Each room from the cache contributes at most one entry to the three lists below, all
        // appended together so index i of each list describes the same room.
        for (GameRoomInfo gameRoomInfo : gameRoomInfos) {
            Long roomId = gameRoomInfo.getRoomId();
            org.greenrobot.greendao.query.WhereCondition keyCondition = GroupKeyInfoDao.Properties.RoomId.eq(roomId);
            org.greenrobot.greendao.query.QueryBuilder<GroupKeyInfo> keyBuilder = getGroupKeyDao().queryBuilder();
            keyBuilder.where(keyCondition);
            List<GroupKeyInfo> keyInfos = keyBuilder.build().list();
            GroupKeyInfo keyInfo;
            // Only the first key row is used if a room somehow has several.
            if (keyInfos != null && !keyInfos.isEmpty()) {
                keyInfo = keyInfos.get(0);
            } else {
                keyInfo = null;
            }
            long currentKey = 0L;
            // With no key row the room is requested from key 0 with flag 0, which is a full
            // reload. removeRoomData deletes these rows, so a room that is removed and later seen
            // again starts over this way.
            if (keyInfo == null) {
                roomIds.add(roomId);
                memberKeys.add(Long.valueOf(0L));
                flags.add(Long.valueOf(0L));
                continue;
            }
            if (keyInfo.getCurMemberKey() != null) {
                currentKey = keyInfo.getCurMemberKey();
            }
            long maxSeq = gameRoomInfo.getIMemberMaxSeq();
            // A local key ahead of the server's max sequence is only logged. The room is not
            // requested and its key is not reset.
            if (currentKey > maxSeq && lastErrorRoomId != roomId.longValue()) {
                LogUtils.errorLink("GameRoomModule roomId = " + roomId);
                LogUtils.errorLink("GameRoomModule currMemberKey = " + currentKey);
                LogUtils.errorLink("GameRoomModule maxSeq = " + maxSeq);
                LogUtils.errorLink("GameRoomModule currentKey > maxSeq !! error!!==============");
                lastErrorRoomId = roomId;
            }
            // A lagging room is requested from its current key. For example, key 5 with maxSeq 9
            // sends roomId with memberKey 5 and the stored flag.
            if (currentKey < maxSeq) {
                roomIds.add(roomId);
                memberKeys.add(Long.valueOf(currentKey));
                flags.add(keyInfo.getFlag());
                continue;
            }
            // When the keys match, only the member count is checked. For example, 30 stored rows
            // against an IRoomMemberCount of 31 logs once and requests nothing.
            if (currentKey == maxSeq) {
                long memberCount = getMemberCount(roomId);
                if (gameRoomInfo.getIRoomMemberCount().longValue() != memberCount && lastErrorRoomId != roomId.longValue()) {
                    LogUtils.debugLink("GameRoomModule member count err, roomId = " + roomId);
                    lastErrorRoomId = roomId;
                }
            }
        }
        LogUtils.debugLink("syncGameRoomMember=========2");
        // Nothing is sent when every room is up to date.
        if (!roomIds.isEmpty()) {
            memberSyncer.syncType2Members(roomIds, memberKeys, flags);
        }
    }

    /**
     * Returns a snapshot list copied under the cache lock, in cache order. Later cache reloads do
     * not change the returned list, but its elements are the cached entity objects.
     */
    public List<GameRoomInfo> getGameRoomInfo() {
        ensureRoomCache();
        synchronized (roomCache) {
            return new ArrayList<>(roomCache.values());
        }
    }

    /**
     * Matches the given string against the TAccountId column. More than one matching row is logged
     * at error level and still counts as membership.
     */
    public boolean isAccountInGameRoom(long roomId, String sZoneId) {
        GameRoomMemberInfoDao dao = getMemberDao();
        org.greenrobot.greendao.query.WhereCondition roomCondition = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
        org.greenrobot.greendao.query.WhereCondition accountCondition = GameRoomMemberInfoDao.Properties.TAccountId.eq(sZoneId);

        org.greenrobot.greendao.query.QueryBuilder<GameRoomMemberInfo> queryBuilder = dao.queryBuilder();
        queryBuilder.where(roomCondition, accountCondition);
        List<GameRoomMemberInfo> simpleGameRoomMemberInfos = queryBuilder.list();
        if(simpleGameRoomMemberInfos == null || simpleGameRoomMemberInfos.size() == 0) {
            LogUtils.debug(TAG, "--isInGameRoom: roomId: " + roomId + "accountId: " + sZoneId + "--false--");
            return false;
        }else if(simpleGameRoomMemberInfos.size() > 1){
            LogUtils.error(TAG, "--isInGameRoom: roomId: " + roomId + "accountId: " + sZoneId + "has more then one acmeId in this gameroom");
            return true;
        }else{
            LogUtils.debug(TAG, "--isInGameRoom: roomId: " + roomId + "accountId: " + sZoneId + "--true--");
            return true;
        }
    }

    /**
     * Returns false without querying for an empty user name or room id 0. Duplicate rows are
     * logged and treated as membership.
     */
    public boolean isInGameRoom(long roomId, String userName) {
        if(TextUtils.isEmpty(userName) || roomId == 0) {
            return false;
        }
        GameRoomMemberInfoDao dao = getMemberDao();
        org.greenrobot.greendao.query.WhereCondition roomCondition = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
        org.greenrobot.greendao.query.WhereCondition accountCondition = GameRoomMemberInfoDao.Properties.UserName.eq(userName);
        org.greenrobot.greendao.query.QueryBuilder<GameRoomMemberInfo> queryBuilder = dao.queryBuilder();
        queryBuilder.where(roomCondition, accountCondition);
        List<GameRoomMemberInfo> simpleGameRoomMemberInfos = queryBuilder.list();
        if(simpleGameRoomMemberInfos == null || simpleGameRoomMemberInfos.size() == 0) {
            LogUtils.debug(TAG, "--isInGameRoom: roomId: " + roomId + "userName: " + userName + "--false--");
            return false;
        }else if(simpleGameRoomMemberInfos.size() > 1){
            LogUtils.error(TAG, "--isInGameRoom: roomId: " + roomId + "userName: " + userName + "has more then one acmeId in this gameroom");
            return true;
        }else{
            LogUtils.debug(TAG, "--isInGameRoom: roomId: " + roomId + "userName: " + userName + "--true--");
            return true;
        }
    }

    /**
     * Builds one MemberRoomFlag per request entry, in list order, and sends them all with the
     * given operation type. Callers here use 4 for head images, 16 for status and 32 for the
     * visibility flag. memberReqs must be non-null; an empty list sends a request with a zero
     * count.
     */
    public void setMemberRoomFlags(long roomId, long fuc, ArrayList<UnionMemberReq> memberReqs, CacheHolder<Integer> callback) {
        SetMemberRoomFlagRequest request = new SetMemberRoomFlagRequest();
        request.iChatRoomId = roomId;
        request.iOptType = fuc;
        request.iRoomCount = memberReqs.size();
        request.ptRoomList = new MemberRoomFlag[memberReqs.size()];

        for(int i = 0; i < memberReqs.size(); ++i) {
            UnionMemberReq memberReq = memberReqs.get(i);
            request.ptRoomList[i] = new MemberRoomFlag();
            request.ptRoomList[i].tMemberName = new SKBuiltinString_t();
            request.ptRoomList[i].tMemberName.pcBuff = memberReq.userName;
            request.ptRoomList[i].iFlag = memberReq.iFlag;
            request.ptRoomList[i].tBigHeadImgUrl = new SKBuiltinString_t();
            request.ptRoomList[i].tBigHeadImgUrl.pcBuff = memberReq.bigHeadUrl;
            request.ptRoomList[i].iTitleType = memberReq.titleType;
            request.ptRoomList[i].tDisPlayName = new SKBuiltinString_t();
            request.ptRoomList[i].tDisPlayName.pcBuff = memberReq.displayName;
            request.ptRoomList[i].tSmallHeadImgUrl = new SKBuiltinString_t();
            request.ptRoomList[i].tSmallHeadImgUrl.pcBuff = memberReq.smallHeadUrl;
            request.ptRoomList[i].iStatus = memberReq.iStatus;
        }

        // The callback receives the original requests and operation type along with the caller's
        // holder.
        ApiManager.getInstance().sendRequest(NetCmd.MM_SetMemberRoomFlag, request, new SetMemberFlagCallback(this, callback, memberReqs, fuc));
    }

    public boolean roomExists(long roomId) {
        return getRoomInfo(roomId) != null;
    }

    /**
     * The lock state is bit 0x10 of the cached room status. A room not in the cache reads as
     * unlocked.
     */
    public boolean isRoomLocked(long roomId) {
        GameRoomInfo gameRoomInfo = getRoomInfo(roomId);
        if(gameRoomInfo != null) {
            return ((gameRoomInfo.getIStatus().longValue() & 0x10L) > 0L);
        }

        return false;
    }

    public ChatMsgNotifier getRoomCallback() {
        return roomCallback;
    }

    public ChatRoomPhotoPoster getRoomSyncCallback() {
        return roomSyncCallback;
    }

    /**
     * Never returns null: a null search item yields an empty GameRoomInfo. Unlike buildRoomInfo,
     * the room user name here is taken from tRoomName instead of being derived from the id.
     */
    public static GameRoomInfo roomFromSearchItem(SearchGameRoomItem gameRoomItem) {
        GameRoomInfo gameRoomInfo = new GameRoomInfo();
        if(gameRoomItem != null) {
            gameRoomInfo.setRoomId(gameRoomItem.iRoomId);
            gameRoomInfo.setGameRoomUserName(gameRoomItem.tRoomName.pcBuff);
            gameRoomInfo.setTPYInitial(gameRoomItem.tPYInitial.pcBuff);
            gameRoomInfo.setTQuanPin(gameRoomItem.tQuanPin.pcBuff);
            gameRoomInfo.setPcBigHeadImgUrl(gameRoomItem.pcBigImgUrl);
            gameRoomInfo.setPcSmallHeadImgUrl(gameRoomItem.pcSmallImgUrl);
            gameRoomInfo.setPcGameName(gameRoomItem.pcTag);
            gameRoomInfo.setTTopic(gameRoomItem.pcTopic);
            gameRoomInfo.setPcOwnerUserName(gameRoomItem.pcOwnerUserName);
            gameRoomInfo.pcOwnerNickName = gameRoomItem.pcOwnerNickName;
            gameRoomInfo.setIRoomMemberCount(gameRoomItem.iRoomMemberCount);
            gameRoomInfo.setIAppMemberCount(gameRoomItem.iAppMemberCount);
        }

        return gameRoomInfo;
    }

    /**
     * Returns null when the item is null, has no medal info or has a count of 0 or less. Otherwise
     * the whole ptMemberList array is converted, with each medal tagged with roomId.
     */
    public static ArrayList<MedalInfo> medalsFromSearchItem(long roomId, SearchGameRoomItem gameRoomItem) {
        if(gameRoomItem != null) {
            MedalsInfo medalsInfo = gameRoomItem.tMedals;
            if(medalsInfo != null && medalsInfo.iCount > 0L) {
                ArrayList<MedalInfo> medalInfos = new ArrayList<>();
                for (MedalItem medalItem : gameRoomItem.tMedals.ptMedalList) {
                    MedalInfo medalInfo = new MedalInfo();
                    medalInfo.setChatroomId(roomId);
                    medalInfo.setIMedalId(medalItem.iMedalId);
                    medalInfo.setTImgUrl(medalItem.tImgUrl.pcBuff);
                    medalInfos.add(medalInfo);
                }
                return medalInfos;
            }
        }
        return null;
    }

    /**
     * Returns the title text of the first matching title row, or null when there is none.
     */
    public String getTitleInfoByType(long unionId, long type) {
        AbstractDao dao = host.getDbManager().getDaoSession().getUnionMemberTitleDao();
        org.greenrobot.greendao.query.WhereCondition unionCondition = UnionMemberTitleDao.Properties.UnionId.eq(unionId);
        org.greenrobot.greendao.query.WhereCondition permissionCondition = UnionMemberTitleDao.Properties.ITitleType.eq(type);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(unionCondition, permissionCondition);
        List<UnionMemberTitle> memberTitles = queryBuilder.list();
        String title = null;
        if(memberTitles != null) {
            if(memberTitles.size() >= 1) {
                UnionMemberTitle memberTitle = memberTitles.get(0);
                title = memberTitle.getTTitleInfo();
            }
        }

        return title;
    }

    /**
     * Several rows for one permission type are logged and the first is returned; no row gives
     * null.
     */
    public UnionMemberTitle getTitleByPermission(long unionId, long permissionType) {
        AbstractDao dao = host.getDbManager().getDaoSession().getUnionMemberTitleDao();
        org.greenrobot.greendao.query.WhereCondition unionCondition = UnionMemberTitleDao.Properties.UnionId.eq(unionId);
        org.greenrobot.greendao.query.WhereCondition permissionCondition = UnionMemberTitleDao.Properties.PermissionType.eq(permissionType);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(unionCondition, permissionCondition);
        List<UnionMemberTitle> memberTitles = queryBuilder.list();
        if(memberTitles == null) {
            return null;
        }
        if(memberTitles.size() > 1) {
            LogUtils.errorLink("TitleTable error, list size > 1");
            return memberTitles.get(0);
        }
        if(memberTitles.size() == 1) {
            return memberTitles.get(0);
        }
        return null;
    }

    /**
     * Wraps a single change in a map keyed by permission type with the title type as value, which
     * is the shape updateGroupPermissions expects.
     */
    public void updatePermission(long roomId, long permissionType, long titleType, CacheHolder<Integer> callback) {
        HashMap<Long, Long> update = new HashMap<>();
        update.put(permissionType, titleType);
        updateGroupPermissions(roomId, update, callback);
    }

    /**
     * Only the current user's name and both head URLs are filled in; the other request fields go
     * out as UnionMemberReq leaves them.
     */
    public void setMemberHeadImage(long roomId, String smallHeadUrl, String bigHeadUrl, CacheHolder<Integer> callback) {
        ArrayList<UnionMemberReq> memberReqs = new ArrayList<>();
        UnionMemberReq memberReq = new UnionMemberReq();
        memberReq.userName = CoreProvider.getInstance().getCommandQueue().getUserName();
        memberReq.bigHeadUrl = bigHeadUrl;
        memberReq.smallHeadUrl = smallHeadUrl;
        memberReqs.add(memberReq);
        setMemberRoomFlags(roomId, 4L, memberReqs, callback);
    }

    /**
     * Bit 8 of iFlag is set to hide and cleared to show. Since the request object is new, clearing
     * acts on its initial value, not on any stored flag.
     */
    public void setMemberVisibility(long roomId, boolean isVisible, CacheHolder<Integer> callback) {
        ArrayList<UnionMemberReq> memberReqs = new ArrayList<>();
        UnionMemberReq memberReq = new UnionMemberReq();
        memberReq.userName = CoreProvider.getInstance().getCommandQueue().getUserName();
        if(!isVisible) {
            memberReq.iFlag |= 8L;
        }else{
            memberReq.iFlag &= ~8L;
        }
        memberReqs.add(memberReq);
        setMemberRoomFlags(roomId, 32L, memberReqs, callback);
    }

    /**
     * With a stored member, the flag is added to or removed from the stored status. For example,
     * stored 0x0C with flag 8 and isAdd false sends 0x04. With no stored member, the flag alone is
     * sent whatever isAdd says.
     */
    public void setMemberStatusFlag(long roomId, String userName, long flag, boolean isAdd, CacheHolder<Integer> callback) {
        ArrayList<UnionMemberReq> memberReqs = new ArrayList<>();
        UnionMemberReq memberReq = new UnionMemberReq();
        memberReq.userName = userName;
        GameRoomMemberInfo memberInfo = findMember(roomId, userName);
        if(memberInfo != null) {
            if(isAdd) {
                memberReq.iStatus = memberInfo.getIStatus() | flag;
            }else{
                memberReq.iStatus = memberInfo.getIStatus() & ~flag;
            }

        }else {
            memberReq.iStatus = flag;
        }

        memberReqs.add(memberReq);
        setMemberRoomFlags(roomId, 16L, memberReqs, callback);
    }

    /**
     * Sends the given status as the complete new value, with operation type 16 like
     * setMemberStatusFlag.
     */
    public void setMemberStatus(long roomId, String userName, long status, CacheHolder<Integer> callback) {
        ArrayList<UnionMemberReq> memberReqs = new ArrayList<>();
        UnionMemberReq memberReq = new UnionMemberReq();
        memberReq.userName = userName;
        memberReq.iStatus = status;
        memberReqs.add(memberReq);
        setMemberRoomFlags(roomId, 16L, memberReqs, callback);
    }

    // Sets the current user's status bits for the given war state (-1, 0, 1 or 2).
    public void setMemberWarStatus(int state, long roomId, CacheHolder<Integer> callback) {
        String userName = CoreProvider.getInstance().getCommandQueue().getUserName();
        if(userName == null) {
            return;
        }
        GameRoomMemberInfo memberInfo;
        switch (state) {
            // Sets bit 0x40 and clears bits 0x01, 0x02, 0x04 and 0x10, keeping the rest. With no
            // stored member it sends 64 (0x40).
            case -1:
                memberInfo = findMember(roomId, userName);
                setMemberStatus(roomId, userName, memberInfo != null ? (0x40L | memberInfo.getIStatus().longValue()) & ~0x17L : 64L, callback);
                break;
            // Clears bits 0x01, 0x02, 0x04, 0x10 and 0x40 and keeps the rest; with no stored
            // member it sends 0.
            case 0:
                memberInfo = findMember(roomId, userName);
                setMemberStatus(roomId, userName, memberInfo != null ? memberInfo.getIStatus().longValue() & ~0x57L : 0L, callback);
                break;
            // Sets bits 0x04 and 0x10 and clears 0x01, 0x02 and 0x40. For example, stored 0x48
            // becomes 0x5C and then 0x1C, keeping bit 0x08. With no stored member it sends 20
            // (0x14).
            case 1:
                memberInfo = findMember(roomId, userName);
                setMemberStatus(roomId, userName, memberInfo != null ? (0x14L | memberInfo.getIStatus().longValue()) & ~0x43L : 20L, callback);
                break;
            // Sets bits 0x01, 0x02, 0x04 and 0x10 and clears 0x40. With no stored member it sends
            // 23 (0x17). Any other state value sends nothing.
            case 2:
                memberInfo = findMember(roomId, userName);
                setMemberStatus(roomId, userName, memberInfo != null ? (0x17L | memberInfo.getIStatus().longValue()) & ~0x40L : 23L, callback);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only for a stored member whose status bit 4 is clear.
     */
    public boolean canInviteMember(long roomId, String userName) {
        GameRoomMemberInfo memberInfo = findMember(roomId, userName);
        if(memberInfo == null) return false;
        return (memberInfo.getIStatus().longValue() & 4L) == 0L;
    }

    /**
     * Tests bit 8 of the value passed in; nothing is looked up.
     */
    public boolean isVisible(long roomId) {
        return (roomId & 8L) == 0L;
    }

    /**
     * An unknown member or one whose title has permission 2 or 4 returns false. Otherwise the
     * result is true when status bit 8 is clear, which is the bit setMemberMuted clears.
     */
    public boolean isMemberMuted(long roomId, String userName) {

        GameRoomMemberInfo memberInfo = findMember(roomId, userName);
        if(memberInfo == null) return false;
        boolean isManager = isManagerOf(roomId, userName);
        if(isManager) return false;
        return (memberInfo.getIStatus().longValue() & 8L) == 0L;
    }

    /**
     * Returns true only for a stored member whose status bit 0x40 is clear; state -1 of
     * setMemberWarStatus sets that bit.
     */
    public boolean canManageMembers(long roomId, String sRoomAccount) {
        GameRoomMemberInfo memberInfo = findMember(roomId, sRoomAccount);
        if(memberInfo == null) return false;
        return (memberInfo.getIStatus().longValue() & 0x40L) == 0L;
    }

    /**
     * Returns true only for a stored member whose status bit 0x10 is clear; war states 1 and 2 set
     * that bit.
     */
    public boolean isMemberBlocked(long roomId, String sRoomAccount) {
        GameRoomMemberInfo member = findMember(roomId, sRoomAccount);
        if(member == null) return false;

        return (member.getIStatus().longValue() & 0x10L) == 0L;
    }

    @Override
    public boolean canLeave(long roomId, String smallBgUrl, String bigBgUrl) {
        GameRoomInfo gameRoomInfo = getRoomInfo(roomId);
        if(gameRoomInfo == null) return false;
        LogUtils.info(TAG, "updateUnionBackground: pcSmallBgImgUrl--" + smallBgUrl + "--pcBigBgImgUrl--" + bigBgUrl);
        gameRoomInfo.setPcSmallBgImgUrl(smallBgUrl);
        gameRoomInfo.setPcBigBgImgUrl(bigBgUrl);
        getRoomDao().updateInTx(new GameRoomInfo[]{gameRoomInfo});
        cacheDirty = true;
        return true;
    }

    /**
     * A member counts as super admin when the permission mapped to their title type is 4. The
     * lookup runs only after isInGameRoom confirms a stored row.
     */
    public boolean isSuperAdmin(long roomId, String userName) {
        boolean isAdmin = false;
        if(isInGameRoom(roomId, userName)) {
            GameRoomMemberInfo memberInfo = findMember(roomId, userName);
            Map<Long, Long> perMap = getTitlePermissionMap(roomId);
            Long permission = perMap.get(memberInfo.getITitleType());
            if(permission != null && permission == 4) {
                isAdmin= true;
            }
        }
        return isAdmin;
    }


    @Override
    public boolean canKick(long roomId, String sRoomAccount) {
        return true;
    }

    @Override
    public void onApply() {
    }

    @Override
    public void onUnionCreated(int opType, String desc, String name, long unionId, String smallHeadUrl, String bigHeadUrl, String bgUrl) {
        addCallback(new RoomInfoUpdateTask(this, desc, unionId, smallHeadUrl, bigHeadUrl, bgUrl));
    }

    /**
     * Unlike isOperator, the second argument is treated as an account id: membership and the
     * member row are both looked up by TAccountId. Permission type 2 gives true.
     */
    public boolean isCoOwner(long roomId, String userName) {
        boolean isOperator = false;
        if(this.isAccountInGameRoom(roomId, userName)) {
            GameRoomMemberInfo memberInfo = findMemberByIdentity(roomId, userName);
            Map<Long, Long> perMap = getTitlePermissionMap(roomId);
            Long permission = perMap.get(memberInfo.getITitleType());
            if(permission != null && permission == 2) {
                isOperator = true;
            }
        }

        return isOperator;
    }

    /**
     * Looks the member up by user name and returns true when the permission mapped to their title
     * type is 2. A missing member row returns false.
     */
    public boolean isOperator(long roomId, String userName) {
        boolean isOperator = false;
        if(isInGameRoom(roomId, userName)) {
            GameRoomMemberInfo memberInfo = findMember(roomId, userName);
            if(memberInfo == null) return false;
            Map<Long, Long> perMap = getTitlePermissionMap(roomId);
            Long permission = perMap.get(memberInfo.getITitleType());
            if(permission != null && permission == 2) {
                isOperator = true;
            }
        }

        return isOperator;
    }

    /**
     * Builds a title type to title text map for one union; later rows with the same title type
     * overwrite earlier ones.
     */
    public Map<Long, String> getTitleInfoMap(long unionId) {
        AbstractDao dao = host.getDbManager().getDaoSession().getUnionMemberTitleDao();
        org.greenrobot.greendao.query.WhereCondition unionCondition = UnionMemberTitleDao.Properties.UnionId.eq(unionId);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(unionCondition);
        List<UnionMemberTitle> memberTitles = queryBuilder.list();
        ArrayMap<Long, String> titleInfoMap = new ArrayMap<>();
        for (UnionMemberTitle memberTitle : memberTitles) {
            titleInfoMap.put(memberTitle.getITitleType(), memberTitle.getTTitleInfo());
        }
        return titleInfoMap;
    }

    /**
     * A cached room completes at once and returns true. Otherwise a stored row answers too,
     * without a request, when the same room was last asked for less than 5000 ms ago. For example,
     * lastProfileTime 10000 and now 12000 give 2000 ms. In every other case a profile request is
     * sent and false is returned.
     */
    public boolean getRoomProfile(long roomId, CacheHolder<GameRoomInfo> callback) {
        GameRoomInfo roomInfo = getRoomInfo(roomId);
        PendingResult pendingResult = PendingResult.wrap(callback);
        if (roomInfo != null) {
            pendingResult.complete(0, roomInfo);
            return true;
        } else {
            roomInfo = queryRoomInfo(roomId);
            if(roomInfo != null) {
                // A stored row that is too old or for another room is first handed to the callback
                // as a provisional result, then the request below still goes out.
                if(lastProfileRoomId != roomId || System.currentTimeMillis() - lastProfileTime >= 5000L) {
                    callback.onEvent2(0, roomInfo);
                }else if(lastProfileRoomId == roomId) {
                    LogUtils.debugLink("less than 5 second");
                    pendingResult.complete(0, roomInfo);
                    return true;
                }
            }

            GetChatRoomProfileRequest request = new GetChatRoomProfileRequest();
            request.iChatRoomId = roomId;
            // Asks the server to include up to 20 members. handleRoomProfile stores whatever
            // member list comes back.
            request.iTakeMember = 20L;

            ApiManager.getInstance().sendRequest(NetCmd.MM_GetChatRoomProfile, request, new GetChatRoomProfileCallback(this, pendingResult));
            return false;
        }
    }

    /**
     * Reads and writes the table row directly and does not set cacheDirty, so a cached copy of the
     * room keeps its old admin channel id until the cache is next reloaded.
     */
    public final void setAdminChannelId(long parentRoomId, long adminChannelId) {
        GameRoomInfo roomInfo = queryRoomInfo(parentRoomId);
        if(roomInfo != null) {
            roomInfo.setIAdminChannelRoomId(adminChannelId);
            getRoomDao().insertOrReplace(roomInfo);
        }
    }

    /**
     * Reads the table, not the cache. greenDAO's unique returns null for no row and throws when
     * several rows share the room id.
     */
    public GameRoomInfo queryRoomInfo(long roomId) {
        AbstractDao dao = getRoomDao();
        org.greenrobot.greendao.query.WhereCondition condition = GameRoomInfoDao.Properties.RoomId.eq(roomId);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(condition);
        GameRoomInfo gameRoomInfo = (GameRoomInfo) queryBuilder.unique();

        return gameRoomInfo;
    }

    /**
     * The response handling, including any admin channel id update, happens in
     * CreateAdminChannelCallback.
     */
    public void createAdminChannel(long iParentRoomId, CacheHolder<CreateAdminChannelResponse> cacheHolder){
        CreateAdminChannelRequest request = new CreateAdminChannelRequest();
        request.iParentRoomId = iParentRoomId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CreateAdminChannel, request, new CreateAdminChannelCallback(this, cacheHolder));
    }

    /**
     * Loads or reloads the cache first, then returns the cached entity itself, not a copy.
     */
    public GameRoomInfo getRoomInfo(long roomId) {
        ensureRoomCache();

        synchronized (roomCache) {
            return roomCache.get(roomId);
        }
    }

    /**
     * Prefers the account id; the member name is used only when the account id is empty. Both
     * empty returns null.
     */
    public final GameRoomMemberInfo findMemberFromChatInfo(long roomId, ChatRoomMemberInfo item) {
        GameRoomMemberInfo info = null;
        if(TextUtils.isEmpty(item.tAccountId.pcBuff)) {
            if(TextUtils.isEmpty(item.tMemberName.pcBuff)) return info;
            info = findMemberByUserName(roomId, item.tMemberName.pcBuff);
        }else {
            info = findMemberByAccount(roomId, item.tAccountId.pcBuff);
        }

        return info;
    }

    /**
     * The numeric account id is compared as its decimal string, for example 12345 as "12345".
     */
    public GameRoomMemberInfo findMemberByAccountId(long roomId, long accountId) {
        return findMemberByAccount(roomId, String.valueOf(accountId));
    }

    /**
     * The string is matched against TAccountId, whatever the parameter name says. An empty value
     * returns null, and greenDAO's unique throws if the account appears twice in the room.
     */
    public final GameRoomMemberInfo findMemberByAccount(long roomId, String userName) {
        if(TextUtils.isEmpty(userName)) {
            return null;
        }
        GameRoomMemberInfoDao dao = getMemberDao();
        org.greenrobot.greendao.query.WhereCondition accountCondition = GameRoomMemberInfoDao.Properties.TAccountId.eq(userName);
        org.greenrobot.greendao.query.WhereCondition roomCondition = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
        org.greenrobot.greendao.query.QueryBuilder<GameRoomMemberInfo> queryBuilder = dao.queryBuilder();
        queryBuilder.where(accountCondition, roomCondition);
        GameRoomMemberInfo memberInfo = queryBuilder.build().unique();

        return memberInfo;

    }

    /**
     * Returns the first match when several rows share the user name, logging an error. Any
     * exception from the query is printed and turned into null.
     */
    public final GameRoomMemberInfo findMemberByUserName(long roomId, String userName) {
        try {
            if(TextUtils.isEmpty(userName)) {
                return null;
            }
            GameRoomMemberInfoDao dao = getMemberDao();
            org.greenrobot.greendao.query.WhereCondition userCondition = GameRoomMemberInfoDao.Properties.UserName.eq(userName);
            org.greenrobot.greendao.query.WhereCondition roomCondition = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
            org.greenrobot.greendao.query.QueryBuilder<GameRoomMemberInfo> queryBuilder = dao.queryBuilder();
            queryBuilder.where(userCondition, roomCondition);
            List<GameRoomMemberInfo> memberInfos = queryBuilder.build().list();
            if(memberInfos == null || memberInfos.size() == 0) {
                return null;
            }else if(memberInfos.size() > 1){
                LogUtils.error(TAG, "--isInGameRoom: roomId: " + roomId + "userName: " + userName + "has more then one acmeId in this gameroom");
                return memberInfos.get(0);
            }else {
                return memberInfos.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * The union id is turned into a room id through ChatRoomUtils. Members are taken in
     * getSortedMembers order, keeping those whose title permission is 2 or 4. Titles are looked up
     * with the original union id, while members use the converted room id.
     */
    public List<GameRoomMemberInfo> getAdminMembers(long unionId){
        String unionName = ChatRoomUtils.getUserNameById(unionId);
        long roomId = ChatRoomUtils.parseRoomId(unionName);
        List<GameRoomMemberInfo> memberInfos = getSortedMembers(roomId);
        List<GameRoomMemberInfo> superAdminMembers = new ArrayList<>();
        if(memberInfos != null && memberInfos.size() > 0) {
            for (GameRoomMemberInfo memberInfo : memberInfos) {
                boolean hasAdmin = hasManagePermission(unionId, memberInfo.getITitleType().longValue());
                if(hasAdmin) {
                    superAdminMembers.add(memberInfo);
                }
            }
        }

        return superAdminMembers;
    }

    /**
     * The database order (online first, then ascending online time) is the starting order for the
     * title sort below.
     */
    public List<GameRoomMemberInfo> getSortedOnlineMembers(long roomId) {
        GameRoomMemberInfoDao dao = getMemberDao();
        org.greenrobot.greendao.query.WhereCondition roomIdCondition = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
        org.greenrobot.greendao.query.QueryBuilder<GameRoomMemberInfo> queryBuilder = dao.queryBuilder();
        queryBuilder.where(roomIdCondition);
        queryBuilder.orderDesc(GameRoomMemberInfoDao.Properties.IsOnline);
        queryBuilder.orderAsc(GameRoomMemberInfoDao.Properties.OnLineTime);

        List<GameRoomMemberInfo> members = queryBuilder.list();
        AbstractDao titleDao = host.getDbManager().getDaoSession().getUnionMemberTitleDao();
        org.greenrobot.greendao.query.WhereCondition unionCondition = UnionMemberTitleDao.Properties.UnionId.eq(roomId);
        org.greenrobot.greendao.query.QueryBuilder titleQueryBuilder = titleDao.queryBuilder();
        titleQueryBuilder.where(unionCondition);
        List<UnionMemberTitle> memberTitles = titleQueryBuilder.list();
        Map<Long, Integer> titlePermissionMap = new ArrayMap<>();
        for (UnionMemberTitle memberTitle : memberTitles) {
            titlePermissionMap.put(memberTitle.getITitleType(), memberTitle.getIndexOrder());
        }
        // Collections.sort is stable, so members the comparator treats as equal keep the online
        // order from the query.
        Collections.sort(members, new TitleOrderStrictComparator(this, titlePermissionMap));

        return members;
    }

    /**
     * Returns the first row for the union and title type, or null.
     */
    public UnionMemberTitle getTitleByType(long unionId, long titleType) {
        AbstractDao dao = host.getDbManager().getDaoSession().getUnionMemberTitleDao();
        org.greenrobot.greendao.query.WhereCondition unionCondition = UnionMemberTitleDao.Properties.UnionId.eq(unionId);
        org.greenrobot.greendao.query.WhereCondition titleCondition = UnionMemberTitleDao.Properties.ITitleType.eq(titleType);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(unionCondition, titleCondition);
        List<UnionMemberTitle> memberTitles = queryBuilder.list();

        if(memberTitles != null) {
            if(memberTitles.size() > 0) {
                return memberTitles.get(0);
            }
        }
        return null;
    }

    /**
     * Writes the online flag and time to every room row of the user in one raw SQL statement.
     * Exceptions are printed, not thrown.
     */
    public void updateMemberOnline(String userName, int isOnline, long onlineTime) {
        try {
            // Single quotes are doubled so the name stays one SQL string literal; for example
            // O'Hara is written as 'O''Hara'. A null name produces the literal 'null'.
            String safeUserName = userName == null ? null : userName.replace("'", "''");
            getMemberDao().executeUpdate("update " + GameRoomMemberInfoDao.TABLENAME + " set "
                    + GameRoomMemberInfoDao.Properties.IsOnline.columnName + "=" + isOnline + ","
                    + GameRoomMemberInfoDao.Properties.OnLineTime.columnName + "=" + onlineTime + " where "
                    + GameRoomMemberInfoDao.Properties.UserName.columnName + "='" + safeUserName + "'"
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bit 0x20 of the cached room status; an uncached room reads as not closed.
     */
    public boolean isRoomClosed(long roomId) {
        GameRoomInfo gameRoomInfo = getRoomInfo(roomId);
        if(gameRoomInfo == null) return false;
        return (gameRoomInfo.getIStatus().longValue() & 0x20L) != 0L;
    }

    /**
     * Bit 0x40 of the cached room status; an uncached room reads as not disabled.
     */
    public boolean isRoomDisabled(long roomId) {
        GameRoomInfo gameRoomInfo = getRoomInfo(roomId);
        if(gameRoomInfo == null) return false;
        return (gameRoomInfo.getIStatus().longValue() & 0x40L) != 0L;
    }

    /**
     * True only for permission types 2 and 4; a title type with no permission row gives false.
     */
    public boolean hasManagePermission(long roomId, long titleType) {
        Long permission = getCachedPermission(roomId, titleType);
        return permission != null && (permission == 2 || permission == 4);
    }

    public Long getCachedPermission(long roomId, long titleType) {
        Map<Long, Long> permissionMap = getTitlePermissionMap(roomId);
        return permissionMap.get(titleType);
    }

    /**
     * Returns 0 when no title row matches; greenDAO's unique throws if several do.
     */
    public long getPermissionType(long unionId, long titleType) {
        AbstractDao dao = host.getDbManager().getDaoSession().getUnionMemberTitleDao();
        org.greenrobot.greendao.query.WhereCondition unionCondition = UnionMemberTitleDao.Properties.UnionId.eq(unionId);
        org.greenrobot.greendao.query.WhereCondition titleCondition = UnionMemberTitleDao.Properties.ITitleType.eq(titleType);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(unionCondition, titleCondition);
        UnionMemberTitle memberTitle = (UnionMemberTitle) queryBuilder.unique();
        if(memberTitle == null) return 0;
        return memberTitle.getPermissionType();
    }

    /**
     * Title rows are stored with the room id in UnionId, by saveRoomsFromCmd and
     * handleRoomProfile, so a room id works as the union key here. A row whose permission cannot
     * be read is printed and skipped.
     */
    public Map<Long, Long> getTitlePermissionMap(long roomId) {
        AbstractDao dao = host.getDbManager().getDaoSession().getUnionMemberTitleDao();
        org.greenrobot.greendao.query.WhereCondition unionCondition = UnionMemberTitleDao.Properties.UnionId.eq(roomId);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(unionCondition);
        List<UnionMemberTitle> memberTitles = queryBuilder.list();
        ArrayMap<Long, Long> titlePermissionMap = new ArrayMap<>();
        for (UnionMemberTitle memberTitle : memberTitles) {
            try {
                titlePermissionMap.put(memberTitle.getITitleType(), memberTitle.getPermissionType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return titlePermissionMap;
    }

    /**
     * Counts rows instead of loading them; any match gives true.
     */
    public boolean hasTitleType(long roomId, long titleType) {
        boolean has = false;
        GameRoomMemberInfoDao dao = getMemberDao();
        org.greenrobot.greendao.query.WhereCondition roomCondition = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
        org.greenrobot.greendao.query.WhereCondition titleTypeCondition = GameRoomMemberInfoDao.Properties.ITitleType.eq(titleType);
        org.greenrobot.greendao.query.QueryBuilder<GameRoomMemberInfo> queryBuilder = dao.queryBuilder();
        queryBuilder.where(roomCondition, titleTypeCondition);
        long count = queryBuilder.count();
        if(count > 0) {
            has = true;
        }

        return has;
    }

    /**
     * Join-time order is the base order; the stable sort keeps it among members whose title order
     * compares equal.
     */
    public List<GameRoomMemberInfo> getSortedMembers(long roomId) {
        GameRoomMemberInfoDao dao = getMemberDao();
        org.greenrobot.greendao.query.WhereCondition roomIdCondition = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
        org.greenrobot.greendao.query.QueryBuilder<GameRoomMemberInfo> queryBuilder = dao.queryBuilder();
        queryBuilder.where(roomIdCondition);
        queryBuilder.orderAsc(GameRoomMemberInfoDao.Properties.IJoinTime);
        List<GameRoomMemberInfo> members = queryBuilder.list();

        AbstractDao titleDao = host.getDbManager().getDaoSession().getUnionMemberTitleDao();
        org.greenrobot.greendao.query.WhereCondition unionCondition = UnionMemberTitleDao.Properties.UnionId.eq(roomId);
        org.greenrobot.greendao.query.QueryBuilder titleQueryBuilder = titleDao.queryBuilder();
        titleQueryBuilder.where(unionCondition);
        List<UnionMemberTitle> memberTitles = titleQueryBuilder.list();
        Map<Long, Integer> titlePermissionMap = new ArrayMap<>();
        for (UnionMemberTitle memberTitle : memberTitles) {
            titlePermissionMap.put(memberTitle.getITitleType(), memberTitle.getIndexOrder());
        }
        Collections.sort(members, new TitleOrderComparator(this, titlePermissionMap));

        return members;
    }

    /**
     * Rows with a null user name are left out. The rest start in join-time order and are sorted by
     * TitleOrderMapComparator with a HashMap of title type to index order.
     */
    public List<GameRoomMemberInfo> getSortedMembersByName(long roomId) {
        GameRoomMemberInfoDao dao = getMemberDao();
        org.greenrobot.greendao.query.WhereCondition roomIdCondition = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
        org.greenrobot.greendao.query.WhereCondition displayCondition = GameRoomMemberInfoDao.Properties.UserName.isNotNull();
        org.greenrobot.greendao.query.QueryBuilder<GameRoomMemberInfo> queryBuilder = dao.queryBuilder();
        queryBuilder.where(roomIdCondition, displayCondition);
        queryBuilder.orderAsc(GameRoomMemberInfoDao.Properties.IJoinTime);
        List<GameRoomMemberInfo> members = queryBuilder.list();

        AbstractDao titleDao = host.getDbManager().getDaoSession().getUnionMemberTitleDao();
        org.greenrobot.greendao.query.WhereCondition unionCondition = UnionMemberTitleDao.Properties.UnionId.eq(roomId);
        org.greenrobot.greendao.query.QueryBuilder titleQueryBuilder = titleDao.queryBuilder();
        titleQueryBuilder.where(unionCondition);
        List<UnionMemberTitle> memberTitles = titleQueryBuilder.list();
        HashMap<Long, Integer> titlePermissionMap = new HashMap<>();
        for (UnionMemberTitle memberTitle : memberTitles) {
            titlePermissionMap.put(memberTitle.getITitleType(), memberTitle.getIndexOrder());
        }
        Collections.sort(members, new TitleOrderMapComparator(this, titlePermissionMap));

        return members;
    }

    /**
     * Leaves out titles with permission type 2 and orders the rest by their stored index order.
     */
    public List<UnionMemberTitle> getOrderedTitles(long unionId) {
        AbstractDao dao = host.getDbManager().getDaoSession().getUnionMemberTitleDao();
        org.greenrobot.greendao.query.WhereCondition unionCondition = UnionMemberTitleDao.Properties.UnionId.eq(unionId);
        org.greenrobot.greendao.query.WhereCondition titleCondition = UnionMemberTitleDao.Properties.PermissionType.notEq(2L);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(unionCondition, titleCondition);
        queryBuilder.orderAsc(UnionMemberTitleDao.Properties.IndexOrder);
        List<UnionMemberTitle> titles = queryBuilder.list();

        return titles;
    }

    public boolean isRoomCached(long roomId) {
        GameRoomInfo gameRoomInfo = getRoomInfo(roomId);
        return gameRoomInfo != null;
    }

    /**
     * Applies a batch of room commands: each room row is rebuilt, titles and medals for the batch
     * are replaced, contact entries are upserted, and then member sync runs. Always returns 0.
     */
    public int saveRoomsFromCmd(List<CmdItem> cmdItems) {

        ArrayList<GameRoomInfo> gameRoomInfos = new ArrayList<>();
        ArrayList<ContactType> contactTypes = new ArrayList<>();
        Map<Long, Long> permissionMap = new ArrayMap<>();
        ArrayList<UnionMemberTitle> titles = new ArrayList<>();
        GameRoomInfo gameRoomInfo;
        ArrayList<Long> roomIds = new ArrayList<>();
        ArrayList<MedalInfo> medalInfos = new ArrayList<>();
        for (CmdItem item : cmdItems) {
            ModGameRoom gameRoom = (ModGameRoom) JavaCallCHelper.BufferToObject("ModGameRoom", item.tCmdBuf.pcBuff);
            UnionMemberTitle memberTitle = null;
            // Rooms of type 2002 are skipped entirely: no room row, titles, medals or contact
            // entry are written for them.
            if(gameRoom.iRoomType == 2002L) continue;
            // Merges into the cached entity when the room is cached, so the cache entry changes
            // before the table does.
            gameRoomInfo = getRoomInfo(gameRoom.iRoomId);
            gameRoomInfo = buildRoomInfo(gameRoom, gameRoomInfo);
            gameRoomInfos.add(gameRoomInfo);
            roomIds.add(gameRoomInfo.getRoomId());
            PermissionItem[] permissionItems = gameRoom.tPermissionInfo.ptList;
            // Cleared for every room so permissions from one room never fill in titles of the
            // next. The map is keyed by title type.
            permissionMap.clear();
            for (PermissionItem permissionItem : permissionItems) {
                permissionMap.put((long)permissionItem.iTitleType, permissionItem.iPermissionType);
            }

            TitleItem[] ptTitleList = gameRoom.tMemberTitle.ptTitleList;
            for (TitleItem titleItem : ptTitleList) {
                // A title whose type has no permission entry gets a null permission type.
                memberTitle = new UnionMemberTitle(Long.valueOf(0L), gameRoomInfo.getRoomId(), titleItem.tTitleInfo.pcBuff,
                        Long.valueOf(titleItem.iTitleType), Integer.valueOf((int) titleItem.iSortIndex),
                        permissionMap.get(Long.valueOf(titleItem.iTitleType)));

                titles.add(memberTitle);
            }
            ContactType contactType = ContactManager.toGameRoomContactType(gameRoom);
            contactTypes.add(contactType);

            MedalsInfo medalsInfo = gameRoom.tMedals;
            if(medalsInfo != null) {
                if(medalsInfo.iCount > 0) {
                    MedalItem[] medalItems = medalsInfo.ptMedalList;
                    if(medalItems != null) {
                        MedalInfo medalInfo;
                        for (MedalItem item1 : medalItems) {
                            medalInfo = new MedalInfo();
                            medalInfo.setChatroomId(gameRoomInfo.getRoomId());
                            medalInfo.setIMedalId(item1.iMedalId);
                            medalInfo.setTImgUrl(item1.tImgUrl.pcBuff);
                            medalInfos.add(medalInfo);
                        }
                    }
                }
            }
        }
        // All titles and medals of the batch's rooms are deleted before the new ones go in. A room
        // whose command carries no medals therefore ends up with none stored.
        if(roomIds.size() > 0) {
            deleteMemberTitles(roomIds);
            deleteMedals(roomIds);
        }

        if(titles.size() > 0) {
            saveMemberTitles(titles);
        }

        if(medalInfos.size() > 0){
            DaoSession daoSession = host.getDbManager().getDaoSession();
            daoSession.getMedalInfoDao().insertOrReplaceInTx(medalInfos);
        }

        if (!gameRoomInfos.isEmpty()) {
            // Checked before the new rows are inserted, so this branch runs only when no room was
            // cached yet.
            if(getRoomCount() == 0) {
                CoreProvider.getInstance().getFriendManager().refreshSnsData();
                PrefsConfig mingleConfig = MingleConfig.getInstance();
                mingleConfig.remove2("key_union_recommend");
                mingleConfig.commitChanges();
            }

            // The first room of the batch is reported as the latest group.
            CoreProvider.getInstance().getFriendManager().setLatestGroup(String.valueOf(gameRoomInfos.get(0).getRoomId()));

            getRoomDao().insertOrReplaceInTx(gameRoomInfos);
        }

        if(!contactTypes.isEmpty()) {
            getContactDao().insertOrReplaceInTx(contactTypes);
        }

        // The flag is set after the room and contact rows are written. The sync below then reloads
        // the cache through the contact join and sees the new rooms.
        cacheDirty = true;
        syncGameRoomMembers();

        CoreProvider.getInstance().getConnectionManager().refresh();
        addCallback(new MemberIdsTask(this, gameRoomInfos));

        return 0;
    }

    /**
     * May trigger a reload from the table before counting.
     */
    public long getRoomCount() {
        ensureRoomCache();
        synchronized (roomCache) {
            return roomCache.size();
        }
    }

    /**
     * Accepts names like "123@gameroom": the part before the first '@' is converted with
     * ConvertUtil.toLong and looked up in the cache. Names without that suffix give null.
     */
    public GameRoomInfo getRoomByName(String userName) {
        if(!TextUtils.isEmpty(userName) && userName.endsWith("@gameroom")) {
            return getRoomInfo(ConvertUtil.toLong(userName.split("@")[0]));
        }

        return null;
    }

    public GameRoomMemberInfo findMember(long roomId, String userName) {
        GameRoomMemberInfo memberInfo = findMemberByUserName(roomId, userName);

        return memberInfo;
    }

    public GameRoomMemberInfo findMemberByIdentity(long roomId, String userName) {
        GameRoomMemberInfo memberInfo = findMemberByAccount(roomId, userName);

        return memberInfo;
    }

    @Override
    public boolean canJoin(long roomId, String smallHeadUrl, String bigHeadUrl) {
        GameRoomInfo gameRoomInfo = getRoomInfo(roomId);
        if(gameRoomInfo == null) return false;
        gameRoomInfo.setPcSmallHeadImgUrl(smallHeadUrl);
        gameRoomInfo.setPcBigHeadImgUrl(bigHeadUrl);
        getRoomDao().updateInTx(new GameRoomInfo[]{gameRoomInfo});
        cacheDirty = true;
        return true;
    }

    public final GameRoomInfoDao getRoomDao() {
        return host.getDbManager().getDaoSession().getGameRoomInfoDao();
    }

    public final GameRoomMemberInfoDao getMemberDao() {
        return host.getDbManager().getDaoSession().getGameRoomMemberInfoDao();
    }

    public final GroupKeyInfoDao getGroupKeyDao() {
        return host.getDbManager().getDaoSession().getGroupKeyInfoDao();
    }

    /**
     * Removes local data for each room and then its sign records. It ends by queuing
     * TwoListSaveTask with the ids and a parallel list of quit flags.
     */
    public void deleteGameRooms(ArrayList<Long> roomIds) {

        List<Boolean> quitTypes = new ArrayList<>();
        for (int i = 0; i < roomIds.size(); i++) {
            Boolean quitType = false;
            if(roomIds.get(i) != null) {
                long id = roomIds.get(i);
                GameRoomInfo roomInfo = getRoomInfo(id);
                if(roomInfo != null) {
                    // The quit flag is bit 2 of the cached room status, read before removeRoomData
                    // sets cacheDirty. An uncached room gets false.
                    quitType = ConvertUtil.hasFlag(roomInfo.getIStatus(), 2L);
                }
                removeRoomData(id, quitType);
            }

            // A null id skips removal but still adds false, so quitTypes stays index-aligned with
            // roomIds.
            quitTypes.add(quitType);
        }
        LogUtils.debug(TAG, "--N2A_DeleteGameRoom: roomIds:" + roomIds);

        AbstractDao dao = host.getDbManager().getDaoSession().getUnionSignRecordInfoDao();
        // One delete covers the sign records of all given rooms.
        org.greenrobot.greendao.query.WhereCondition roomCondition = UnionSignRecordInfoDao.Properties.Unionid.in(roomIds);
        org.greenrobot.greendao.query.QueryBuilder builder = dao.queryBuilder();
        builder.where(roomCondition);

        builder.buildDelete().executeDeleteWithoutDetachingEntities();
        addCallback(new TwoListSaveTask(this, roomIds, quitTypes));
    }

    /**
     * Deletes the room's group key rows and member rows but not its room row. Sets cacheDirty and
     * reports the quit flag to the friend manager.
     */
    public final void removeRoomData(long roomId, boolean isQuit) {
        ContactManager.removeFriendFlag(roomId);

        // Without key rows, the next syncGameRoomMembers requests this room from key 0.
        org.greenrobot.greendao.query.WhereCondition keyCondition = GroupKeyInfoDao.Properties.RoomId.eq(roomId);
        org.greenrobot.greendao.query.QueryBuilder<GroupKeyInfo> keyBuilder = getGroupKeyDao().queryBuilder();
        keyBuilder.where(keyCondition);
        keyBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        org.greenrobot.greendao.query.WhereCondition memberCondition = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
        org.greenrobot.greendao.query.QueryBuilder<GameRoomMemberInfo> memberBuilder = getMemberDao().queryBuilder();
        memberBuilder.where(memberCondition);
        memberBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        cacheDirty = true;
        CoreProvider.getInstance().getFriendManager().syncRoomState(roomId, isQuit);
    }

    /**
     * Deletes in SQL without detaching entities already loaded by the DAO.
     */
    public void deleteRoomMedals(long roomId) {
        AbstractDao dao = host.getDbManager().getDaoSession().getMedalInfoDao();
        org.greenrobot.greendao.query.WhereCondition unionCondition = MedalInfoDao.Properties.ChatroomId.eq(roomId);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(unionCondition);
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Same as deleteRoomMedals but for a list of ids in one statement.
     */
    public void deleteMedals(ArrayList<Long> unionIds) {
        AbstractDao dao = host.getDbManager().getDaoSession().getMedalInfoDao();
        org.greenrobot.greendao.query.WhereCondition unionCondition = MedalInfoDao.Properties.ChatroomId.in(unionIds);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(unionCondition);
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes every title row whose UnionId is in the list, in one statement.
     */
    public void deleteMemberTitles(ArrayList<Long> unionIds) {
        AbstractDao dao = host.getDbManager().getDaoSession().getUnionMemberTitleDao();
        org.greenrobot.greendao.query.WhereCondition unionCondition = UnionMemberTitleDao.Properties.UnionId.in(unionIds);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(unionCondition);
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * An empty list writes nothing.
     */
    public void saveMemberTitles(ArrayList<UnionMemberTitle> memberTitles) {
        if(!memberTitles.isEmpty()) {
            DaoSession daoSession = host.getDbManager().getDaoSession();
            daoSession.getUnionMemberTitleDao().insertOrReplaceInTx(memberTitles);
        }
    }

    /**
     * Finds the room whose admin channel is the given id. greenDAO's unique returns null for none
     * and throws if several rooms point to it.
     */
    public GameRoomInfo getAdminChannelRoom(long adminChannelId) {
        AbstractDao dao = host.getDbManager().getDaoSession().getGameRoomInfoDao();
        org.greenrobot.greendao.query.WhereCondition adminChannelCondition = GameRoomInfoDao.Properties.IAdminChannelRoomId.eq(adminChannelId);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(adminChannelCondition);
        GameRoomInfo gameRoomInfo = (GameRoomInfo) queryBuilder.unique();

        return gameRoomInfo;
    }

    /**
     * Resets the war channel column with raw SQL and marks the cache dirty only if the update did
     * not throw; exceptions are printed.
     */
    public void clearWarChannel(long roomId) {
        try {
            getRoomDao().executeUpdate("update " + GameRoomInfoDao.TABLENAME + " set "
                    + GameRoomInfoDao.Properties.LlWarChannelId.columnName + "='0' where "
                    + GameRoomInfoDao.Properties.RoomId.columnName + "=" + roomId
            );

            cacheDirty = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each map entry becomes one PermissionItem: the key is the permission type and the value is
     * the title type, narrowed to int. The items follow HashMap iteration order.
     */
    public void updateGroupPermissions(long roomId, HashMap<Long, Long> updatePermissions, CacheHolder<Integer> callback) {
        UpdateGroupPermissionRequest request = new UpdateGroupPermissionRequest();
        request.iChatRoomId = roomId;
        request.iCount = updatePermissions.size();
        request.ptList = new PermissionItem[updatePermissions.size()];
        int index = 0;
        for (long l : updatePermissions.keySet()) {
            request.ptList[index] = new PermissionItem();
            request.ptList[index].iPermissionType = l;
            request.ptList[index].iTitleType = updatePermissions.get(l).intValue();
            index++;
        }

        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateGroupPermission, request, new UpdateGroupPermissionCallback(this, callback, updatePermissions));
    }

    /**
     * A null member list leaves the count and list unset, and the request is still sent. The
     * callback receives the same list and operation type.
     */
    public void sendWartimeMeeting(long roomId, long optType, ArrayList<UnionMemberReq> memberInfos, CacheHolder<Integer> cacheHolder) {
        WartimeMeetingRequest request = new WartimeMeetingRequest();
        request.iChatRoomId = roomId;
        request.iOptType = optType;
        if(memberInfos != null) {
            request.iMemberCount = memberInfos.size();
            request.ptMemberList = new WartimeMemberStatus[memberInfos.size()];
            for (int i = 0; i < memberInfos.size(); i++) {
                request.ptMemberList[i] = new WartimeMemberStatus();
                request.ptMemberList[i].iStatus = memberInfos.get(i).iStatus;
                request.ptMemberList[i].pcUserName = memberInfos.get(i).userName;
            }
        }

        ApiManager.getInstance().sendRequest(NetCmd.MM_WartimeMeeting, request, new WartimeMeetingCallback(this, cacheHolder, memberInfos, optType));
    }

    /**
     * Both members must be non-null. Account and role ids are copied from them, and the client
     * message id is built from the sender's user name, the room's game room id and the current
     * time in seconds.
     */
    public void sendGameInvite(long roomId, GameRoomMemberInfo fromMember, GameRoomMemberInfo toMember, CacheHolder<Integer> callback) {
        SendGameRoomInviteMsgRequest inviteMsgRequest = new SendGameRoomInviteMsgRequest();
        inviteMsgRequest.iGameRoomId = roomId;
        inviteMsgRequest.tFromAccountId = new SKBuiltinString_t();
        inviteMsgRequest.tFromAccountId.pcBuff = fromMember.getTAccountId();
        inviteMsgRequest.tFromRoleId = new SKBuiltinString_t();
        inviteMsgRequest.tFromRoleId.pcBuff = fromMember.getTRoleId();
        inviteMsgRequest.tToAccountId = new SKBuiltinString_t();
        inviteMsgRequest.tToAccountId.pcBuff = toMember.getTAccountId();
        inviteMsgRequest.tToRoleId =  new SKBuiltinString_t();
        inviteMsgRequest.tToRoleId.pcBuff = toMember.getTRoleId();
        String msgKey = ChatMsgUtil.buildMsgKey("IGG_TEXT", fromMember.getUserName(), ChatRoomUtils.makeGameRoomId(roomId), TimeUtils.currentSeconds());
        inviteMsgRequest.pcClientMsgId = msgKey;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GameInvateMsg, inviteMsgRequest, new InviteSendCallback(this, callback, roomId));
    }

    /**
     * Counts stored member rows; syncGameRoomMembers compares this with the server's member count.
     */
    public long getMemberCount(long roomId) {
        GameRoomMemberInfoDao dao = getMemberDao();
        org.greenrobot.greendao.query.WhereCondition roomIdCondition = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
        org.greenrobot.greendao.query.QueryBuilder<GameRoomMemberInfo> queryBuilder = dao.queryBuilder();
        queryBuilder.where(roomIdCondition);
        return queryBuilder.count();
    }

    /**
     * Deletes every stored member of the room without touching its key rows or room row.
     */
    public final void clearRoomMembers(long roomId) {
        org.greenrobot.greendao.query.QueryBuilder<GameRoomMemberInfo> queryBuilder = host.getDbManager().getDaoSession().getGameRoomMemberInfoDao().queryBuilder();
        queryBuilder.where(GameRoomMemberInfoDao.Properties.IRoomId.eq(Long.valueOf(roomId)));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        LogUtils.error(TAG, "resetGameRoomMember roomId = " + roomId);
    }

    /**
     * Clears and refills the cache under its lock, so readers never see a half-filled map. A null
     * result leaves it empty, and since an empty cache counts as needing a load, the next read
     * queries again.
     */
    public final void reloadRoomCache() {
        synchronized (roomCache) {
            roomCache.clear();
            List<GameRoomInfo> roomList = queryRoomsSorted();
            if (roomList == null) {
                return;
            }
            for (GameRoomInfo info : roomList) {
                roomCache.put(info.getRoomId(), info);
            }
        }
    }

    public final void markUpdateFailed() {
        PrefsConfig mingleConfig = MingleConfig.getInstance();
        mingleConfig.putBoolean2("key_gamemember_update_failed", true);
        mingleConfig.commitChanges();
    }

    /**
     * Case-insensitive substring match on the group name over a cache snapshot. An empty keyword
     * matches every room; the keyword and each group name must be non-null.
     */
    public List<GameRoomInfo> searchRooms(String keyword) {
        ArrayList<GameRoomInfo> result = new ArrayList<>();

        List<GameRoomInfo> roomInfos = getGameRoomInfo();
        for (GameRoomInfo gameRoomInfo : roomInfos) {
            String roomName = gameRoomInfo.getTGroupName();
            if(roomName.toLowerCase().contains(keyword.toLowerCase())){
                result.add(gameRoomInfo);
            }
        }
        return result;
    }

    /**
     * Reloads when the cache is empty or marked dirty. The flag is cleared after the check whether
     * or not a reload happened.
     */
    public final void ensureRoomCache() {
        boolean loadNeeded;
        synchronized (roomCache) {
            loadNeeded = roomCache.size() == 0;
        }
        if (loadNeeded || cacheDirty) {
            reloadRoomCache();
        }
        cacheDirty = false;
    }

    // Rooms joined with their contact entries, newest contact first.
    public final List<GameRoomInfo> queryRoomsSorted() {
        org.greenrobot.greendao.query.QueryBuilder builder = getRoomDao().queryBuilder();
        // Joins each room's user name to a contact entry with the same user name; rooms without
        // such an entry are not returned.
        org.greenrobot.greendao.query.Join joinQuery = builder.join(GameRoomInfoDao.Properties.GameRoomUserName,
                ContactType.class, ContactTypeDao.Properties.UserName);
        String ctAlias = joinQuery.getTablePrefix();
        // The contact-type bit condition 4096 is built by ContactManager against the join alias
        // and attached as raw SQL.
        String whereClause = ContactManager.buildBitClauseWithAlias(null, ctAlias, 4096L).toString();
        joinQuery.where(new org.greenrobot.greendao.query.WhereCondition.StringCondition(whereClause));
        // Orders by the contact's CreateTime descending, which becomes the cache order and so the
        // order of getGameRoomInfo.
        String sortColumn = ctAlias + "." + ContactTypeDao.Properties.CreateTime.columnName;
        String orderExpr = "" + " " + sortColumn + " " + "desc";
        builder.orderRaw(orderExpr);
        return builder.build().list();
    }

    /**
     * Stores a profile response. It merges and saves the room row, rebuilds its titles keeping the
     * old permission types, and replaces medals when the response carries some. It then upserts
     * the returned members and updates the profiles of users already stored.
     */
    public GameRoomInfo handleRoomProfile(GetChatRoomProfileResponse chatRoomProfileResponse) {
        long roomId = chatRoomProfileResponse.tRoomInfo.iChatRoomId;
        GameRoomInfo gameRoom = queryRoomInfo(roomId);
        gameRoom = buildRoomFromChatInfo(chatRoomProfileResponse.tRoomInfo, gameRoom);
        gameRoom.setIRoomMemberCount(chatRoomProfileResponse.iMemberCount);
        getRoomDao().insertOrReplace(gameRoom);

        // Reads the cache, which may reload it. The answer decides below whether old member rows
        // are purged.
        boolean exists = roomExists(gameRoom.getRoomId());
        synchronized (roomCache) {
            if(roomCache.containsKey(roomId)) {
                cacheDirty = true;
            }
        }
        TitleItem[] titleItems = chatRoomProfileResponse.tRoomInfo.tMemberTitle.ptTitleList;
        // Permissions are read before the titles are deleted, so each new title keeps the
        // permission type its title type had; new title types get null.
        Map<Long, Long> oldPermissions = getTitlePermissionMap(roomId);
        ArrayList<Long> titleRoomIds = new ArrayList<>();
        titleRoomIds.add(roomId);
        deleteMemberTitles(titleRoomIds);
        UnionMemberTitle memberTitle = null;
        ArrayList<UnionMemberTitle> memberTitles = new ArrayList<>();
        for (TitleItem titleItem : titleItems) {
            memberTitle = new UnionMemberTitle(null, roomId, titleItem.tTitleInfo.pcBuff,
                    Long.valueOf(titleItem.iTitleType), Integer.valueOf((int) titleItem.iSortIndex),
                    oldPermissions.get(Long.valueOf(titleItem.iTitleType)));

            memberTitles.add(memberTitle);
        }
        saveMemberTitles(memberTitles);

        // Old medals are deleted only when the response carries at least one. A zero count leaves
        // the stored medals unchanged.
        MedalsInfo medalsInfo = chatRoomProfileResponse.tRoomInfo.tMedals;
        if(medalsInfo != null) {
            if(medalsInfo.iCount > 0) {
                ArrayList<MedalInfo> medalInfos = new ArrayList<>();
                for (MedalItem medalItem : chatRoomProfileResponse.tRoomInfo.tMedals.ptMedalList) {
                    MedalInfo medalInfo = new MedalInfo();
                    medalInfo.setIMedalId(medalItem.iMedalId);
                    medalInfo.setTImgUrl(medalItem.tImgUrl.pcBuff);
                    medalInfo.setChatroomId(chatRoomProfileResponse.tRoomInfo.iChatRoomId);
                    medalInfos.add(medalInfo);
                }
                deleteRoomMedals(chatRoomProfileResponse.tRoomInfo.iChatRoomId);
                if(medalInfos.size() > 0) {
                    DaoSession daoSession = host.getDbManager().getDaoSession();
                    daoSession.getMedalInfoDao().insertOrReplaceInTx(medalInfos);
                }
            }
        }
        ArrayList<GameRoomMemberInfo> member = new ArrayList<>();
        ArrayList<UserInfo> userInfos = new ArrayList<>();
        UserInfo userInfo;
        ChatRoomMemberInfo[] memberInfos = chatRoomProfileResponse.ptMemberList;
        // An empty member list leaves stored members and users untouched.
        if(memberInfos.length > 0) {
            GameRoomMemberInfo memberInfo;
            for (ChatRoomMemberInfo chatMember : memberInfos) {
                memberInfo = buildMemberInfo(roomId, chatMember);
                userInfo = buildUserFromChatMember(chatMember);
                if(userInfo != null) {
                    userInfos.add(userInfo);
                }
                member.add(memberInfo);
            }

            DaoSession daoSession = host.getDbManager().getDaoSession();
            daoSession.getUserInfoDao().insertOrReplaceInTx(userInfos);
            boolean clearNeeded = exists;

            // For a room not in the cache, all its stored members are deleted first, so the
            // response's members replace them. For a cached room they are upserted and other
            // stored members stay.
            if (!clearNeeded) {
                GameRoomMemberInfoDao dao = getMemberDao();
                org.greenrobot.greendao.query.WhereCondition roomColCondition = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
                org.greenrobot.greendao.query.QueryBuilder<GameRoomMemberInfo> queryBuilder = dao.queryBuilder();
                queryBuilder.where(roomColCondition);
                queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
            }
            daoSession.getGameRoomMemberInfoDao().insertOrReplaceInTx(member);
        }

        return gameRoom;
    }

    /**
     * Only users already known to the relation manager are updated; unknown ones return null and
     * are not stored.
     */
    public final UserInfo buildUserFromChatMember(ChatRoomMemberInfo memberInfo) {
        UserInfo userInfo = CoreProvider.getInstance().getRelationManager().queryUserInfo(memberInfo.tMemberName.pcBuff);
        if(userInfo != null) {
            userInfo.setBirthYear((int) memberInfo.tBirthday.iYear);
            userInfo.setBirthMonth((int) memberInfo.tBirthday.iMonth);
            userInfo.setBirthDay((int) memberInfo.tBirthday.iDay);
            userInfo.setNickName(memberInfo.tNickName.pcBuff);
            userInfo.setPcLinkId(memberInfo.tMemberLinkId.pcBuff);
            userInfo.setPcSignature(memberInfo.pcSignature);
            userInfo.setPcSmallHeadImgUrl(memberInfo.pcSmallHeadImgUrl);
            userInfo.setPcBigHeadImgUrl(memberInfo.pcBigHeadImgUrl);
            userInfo.setSex((int) memberInfo.iSex);
        }
        return userInfo;
    }

    /**
     * Reuses the stored row found by account id or user name, so its key and fields not set here
     * are kept; otherwise a new entity is filled.
     */
    public final GameRoomMemberInfo buildMemberInfo(long roomId, ChatRoomMemberInfo item) {
        GameRoomMemberInfo memberInfo = findMemberFromChatInfo(roomId, item);
        if(memberInfo == null) {
            memberInfo = new GameRoomMemberInfo();
        }
        memberInfo.setIFlag(item.iFlag);
        memberInfo.setIRoomId(roomId);
        memberInfo.setPcGroupSmallHeadImgUrl(item.pcGroupSmallHeadImgUrl);
        memberInfo.setPcGroupBigHeadImgUrl(item.pcGroupBigHeadImgUrl);
        memberInfo.setUserName(item.tMemberName.pcBuff);
        memberInfo.setIJoinTime(item.iJoinTime);
        memberInfo.setTDisplayName(item.tDisplayName.pcBuff);
        memberInfo.setITitleType(item.iTitleType);
        memberInfo.setPcTitleInfo(item.pcTitleInfo);
        memberInfo.setIStatus(item.iStatus);
        memberInfo.setTAccountId(item.tAccountId.pcBuff);
        memberInfo.setIIdentityFlag(item.iIdentityFlag);
        return memberInfo;
    }

    /**
     * An empty user name returns false at once. Otherwise the member's title type must map to
     * permission 2 or 4.
     */
    public boolean isManagerOf(long roomId, String userName) {
        boolean isManager = false;
        if(TextUtils.isEmpty(userName)) {
            return false;
        }
        if(isInGameRoom(roomId, userName)) {
            GameRoomMemberInfo memberInfo = findMember(roomId, userName);
            if(memberInfo != null && memberInfo.getITitleType() != null) {
                Long permission = getCachedPermission(roomId, memberInfo.getITitleType());
                if(permission != null && (permission == 2 || permission == 4)) {
                    isManager = true;
                }
            }
        }
        return isManager;
    }

    /**
     * Has no room condition, so mod-type 2 members are removed from every room.
     */
    public final void deleteModTypeMembers() {
        org.greenrobot.greendao.query.QueryBuilder<GameRoomMemberInfo> queryBuilder = getMemberDao().queryBuilder();
        queryBuilder.where(GameRoomMemberInfoDao.Properties.IModType.eq(Integer.valueOf(2)));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Stores a user's online flag on every game room membership of that user.
     * The game room member table keeps no online time, so updateTime is not stored.
     */
    public void updateOnlineInfo(String userName, int online, long updateTime) {
        // Matches on user name alone, so the user's rows in every room are loaded and written back
        // in one transaction.
        List<GameRoomMemberInfo> members = getMemberDao().queryBuilder()
                .where(GameRoomMemberInfoDao.Properties.UserName.eq(userName)).list();
        for (GameRoomMemberInfo member : members) {
            member.setIsOnline(online);
        }
        getMemberDao().updateInTx(members);
    }

    /**
     * The members of a room as stored, in join-time order.
     */
    public List<GameRoomMemberInfo> getRoomMembers(long roomId) {
        // Plain join-time order, without the title sorting that getSortedMembers applies.
        org.greenrobot.greendao.query.QueryBuilder<GameRoomMemberInfo> queryBuilder = getMemberDao().queryBuilder();
        queryBuilder.where(GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId));
        queryBuilder.orderAsc(GameRoomMemberInfoDao.Properties.IJoinTime);
        return queryBuilder.list();
    }

    /**
     * Mutes a stored member the way isMemberMuted reads it: status bit 8 is cleared on the server.
     * False, and nothing sent, when the member is not stored.
     */
    public boolean setMemberMuted(long roomId, String userName) {
        if (findMember(roomId, userName) == null) {
            return false;
        }
        // Clearing bit 8 works from the stored status, for example 0x0C becomes 0x04, with the
        // other bits sent unchanged.
        setMemberStatusFlag(roomId, userName, 8L, false, null);
        return true;
    }
}

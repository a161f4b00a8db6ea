/*
 * Keeps the local database of game rooms, their members, member titles with permissions, and
 * medals in step with server commands and responses, and answers queries against it. Room rows are
 * read through an in-memory map that loadCache refills from the database when it is empty or when
 * cacheDirty is set. handleRoomCmds and saveRoomProfile store room data. syncGameRoomMembers
 * compares each room's stored member key with its max sequence and asks GroupMemberSync for the
 * rooms that lag. Request methods send through ApiManager, update rows in their response handlers
 * and notify listeners through dispatchToListeners.
 */
package com.syvitia.im.core.module.gameroom;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ChatRoomInfo;
import com.syvitia.android.im.core.model.ChatRoomMemberInfo;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.GroupMemberItem;
import com.syvitia.android.im.core.model.MedalItem;
import com.syvitia.android.im.core.model.MemberRoomFlag;
import com.syvitia.android.im.core.model.MemberRoomRet;
import com.syvitia.android.im.core.model.ModGameRoom;
import com.syvitia.android.im.core.model.PermissionItem;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SearchGameRoomItem;
import com.syvitia.android.im.core.model.SimpleGameRoomMember;
import com.syvitia.android.im.core.model.TitleItem;
import com.syvitia.android.im.core.model.WartimeMemberStatus;
import com.syvitia.android.im.core.model.WartimeMemberStatusResp;
import com.syvitia.android.im.core.request.CreateAdminChannelRequest;
import com.syvitia.android.im.core.request.SetMemberRoomFlagRequest;
import com.syvitia.android.im.core.request.UpdateGroupPermissionRequest;
import com.syvitia.android.im.core.request.WartimeMeetingRequest;
import com.syvitia.android.im.core.response.CreateAdminChannelResponse;
import com.syvitia.android.im.core.response.GetChatRoomProfileResponse;
import com.syvitia.android.im.core.response.SetMemberRoomFlagResponse;
import com.syvitia.android.im.core.response.UpdateGroupPermissionResponse;
import com.syvitia.android.im.core.response.WartimeMeetingResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.RetCodeCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.gameroom.GameRoomCallbackAdapter;
import com.syvitia.im.core.callback.union.UnionCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.dao.ContactTypeDao;
import app.dao.DaoSession;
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
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.union.ChatRoomPhotoPoster;
import com.syvitia.im.core.module.union.GroupMemberSync;
import com.syvitia.im.core.module.union.PendingMessageNotifier;
import com.syvitia.im.core.module.union.model.UnionMemberReq;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Implements UnionCallback. Its onMemberAdded and onMemberRemoved update room images, and
 * onUnionChanged is forwarded to listeners.
 */
public class GameRoomModule extends ListenerModule<GameRoomCallbackAdapter> implements UnionCallback {

    /**
     * Created in attach and null until then. syncGameRoomMembers dereferences it, so member sync
     * needs attach to have run first.
     */
    private GroupMemberSync groupMemberSync;
    public ChatRoomPhotoPoster photoPoster = new ChatRoomPhotoPoster(this);
    /**
     * Room rows keyed by room id. loadCache fills them in query order (newest contact create time
     * first), and getAllGameRooms keeps that order. Every access to this map locks on the map
     * itself.
     */
    private final LinkedHashMap<Long, GameRoomInfo> gameRoomCache = new LinkedHashMap<>();
    /**
     * Set after writes that change room rows, so the next cache read reloads all rooms from the
     * database. It is read and written both inside and outside the cache lock.
     */
    public boolean cacheDirty = false;
    /**
     * Receives GroupMemberSync results: a room reset, batches of members, then either done or
     * failed.
     */
    private GroupMemberSync.SyncCallback syncCallback = new GroupMemberSync.SyncCallback() {

        @Override
        public void onRoomReset(long roomId) {
            // A reset drops every stored member of the room, so the batches that follow rebuild
            // the list from nothing. Entity objects already loaded stay attached.
            gameRoomMemberInfoDao().queryBuilder()
                    .where(GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            LogUtils.errorLink("GameRoomModule"
                    + "reset" + "GameRoomMember roomId = " + roomId);
        }

        @Override
        public void onMemberItem(final GroupMemberItem item) {
            // Records the batch's max sequence on the cached room and writes it, so
            // syncGameRoomMembers measures progress against the newest value. A room that is not
            // in the cache is not updated.
            GameRoomInfo gameRoomInfo = getCachedGameRoom(item.iRoomId);
            if (gameRoomInfo != null) {
                gameRoomInfo.setIMemberMaxSeq(item.iMaxMemberSeq);
                gameRoomInfoDao().insertOrReplace(gameRoomInfo);
            }

            final ArrayList<GameRoomMemberInfo> arrGameRoomMemberInfos = new ArrayList<>();
            final ArrayList<UserInfo> userInfos = new ArrayList<>();
            // Each of the iCount buffers is decoded on its own. One that fails to decode is logged
            // and skipped, and the rest of the batch is still stored.
            for (int i = 0; i < item.iCount; i++) {
                SimpleGameRoomMember simpleGameRoomMember = (SimpleGameRoomMember) JavaCallC.BufferToObject("SimpleGameRoomMember", item.ptMemberList[i].pcBuff);
                if (simpleGameRoomMember != null) {
                    GameRoomMemberInfo gameRoomMemberInfo = new GameRoomMemberInfo();
                    gameRoomMemberInfo.setIFlag((long) simpleGameRoomMember.iFlag);
                    gameRoomMemberInfo.setTAccountId(simpleGameRoomMember.tAccountId.pcBuff);
                    gameRoomMemberInfo.setPcGroupSmallHeadImgUrl(simpleGameRoomMember.pcGroupSmallHeadImgUrl);
                    gameRoomMemberInfo.setPcGroupBigHeadImgUrl(simpleGameRoomMember.pcGroupBigHeadImgUrl);
                    gameRoomMemberInfo.setUserName(simpleGameRoomMember.tUserName.pcBuff);
                    gameRoomMemberInfo.setPcSmallHeadImgUrl(simpleGameRoomMember.pcSmallHeadImgUrl);
                    gameRoomMemberInfo.setPcBigHeadImgUrl(simpleGameRoomMember.pcBigHeadImgUrl);
                    gameRoomMemberInfo.setTNickName(simpleGameRoomMember.tNickName.pcBuff);
                    gameRoomMemberInfo.setTDisplayName(simpleGameRoomMember.tDisplayName.pcBuff);
                    gameRoomMemberInfo.setIRoomId(item.iRoomId);
                    gameRoomMemberInfo.setITitleType(simpleGameRoomMember.iTitleType);
                    gameRoomMemberInfo.setPcTitleInfo(simpleGameRoomMember.pcTitleInfo);
                    gameRoomMemberInfo.setIModType((int) simpleGameRoomMember.iModType);
                    gameRoomMemberInfo.setIStatus((long) simpleGameRoomMember.iStatus);
                    gameRoomMemberInfo.setIJoinTime(simpleGameRoomMember.iJoinTime);
                    gameRoomMemberInfo.setTRoleId(simpleGameRoomMember.tRoleId.pcBuff);
                    arrGameRoomMemberInfos.add(gameRoomMemberInfo);

                    UserInfo userInfo = null;
                    // A user record is made only for a member with a user name. An existing record
                    // is updated in place, so its other fields survive the replace.
                    if (!TextUtils.isEmpty(simpleGameRoomMember.tUserName.pcBuff)) {
                        userInfo = CoreModuleHolder.getInstance().getAccountSettingsModule().findUserInfo(simpleGameRoomMember.tUserName.pcBuff);
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                            userInfo.setUserName(simpleGameRoomMember.tUserName.pcBuff);
                        }
                        userInfo.setPcSmallHeadImgUrl(simpleGameRoomMember.pcSmallHeadImgUrl);
                        userInfo.setPcBigHeadImgUrl(simpleGameRoomMember.pcBigHeadImgUrl);
                        userInfo.setNickName(simpleGameRoomMember.tNickName.pcBuff);
                        userInfo.setSex(simpleGameRoomMember.iSex);
                    }
                    if (userInfo != null) {
                        userInfos.add(userInfo);
                    }
                } else {
                    LogUtils.errorLink("GameRoomModulesyncMemberSuccess simpleGameRoomMember = null iRoomId = " + item.iRoomId
                            + " iCurMemberKey = " + item.iCurMemberKey + " iMaxMemberSeq " + item.iMaxMemberSeq);
                }
            }
            // Members and user records are written in two separate transactions.
            DaoSession daoSession = core.getSystemModule().sysModule.getDaoSet();
            daoSession.gameRoomMemberInfoDao.insertOrReplaceInTx(arrGameRoomMemberInfos);
            daoSession.userInfoDao.insertOrReplaceInTx(userInfos);
            // After the insert, every member row with IModType 2 is deleted, in any room, so
            // entries with that mod type in this batch do not remain stored.
            gameRoomMemberInfoDao().queryBuilder()
                    .where(GameRoomMemberInfoDao.Properties.IModType.eq(2))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

            // Listeners hear only when this batch reaches the max sequence, and they get only this
            // batch's members. For example, key 40 with max 50 stores silently, while key 50 with
            // max 50 notifies.
            if (item.iCurMemberKey == item.iMaxMemberSeq) {
                dispatchToListeners(new AsyncCallbackTask() {
                    @Override
                    public final void notifyListener(CallbackMarker listener) throws Exception {
                        ((GameRoomCallbackAdapter) listener).onGameRoomMembers(arrGameRoomMemberInfos);
                    }
                });
            }
        }

        @Override
        public void onSyncDone() {
            // Re-checks every cached room after a finished sync, so rooms still behind are
            // requested again. The cycle ends when no room's key is below its max sequence.
            syncGameRoomMembers();
        }

        @Override
        public void onSyncFailed() {
            // Leaves a persistent flag in the config that a member update failed. Nothing in this
            // class reads or clears it.
            MingleConfig config = MingleConfig.getInstance();
            config.putBoolean2("key_gamemember_update_failed", true);
            config.commit();
        }

    };
    public PendingMessageNotifier messageNotifier = new PendingMessageNotifier(this);

    @Override
    public void attach(ExtendedModuleAccessor core) {
        super.attach(core);
        groupMemberSync = new GroupMemberSync(syncCallback);
    }

    /**
     * Each DAO getter looks the DAO up through core on every call instead of holding it in a
     * field.
     */
    private GameRoomInfoDao gameRoomInfoDao() {
        return core.getSystemModule().sysModule.getDaoSet().gameRoomInfoDao;
    }

    private GroupKeyInfoDao groupKeyInfoDao() {
        return core.getSystemModule().sysModule.getDaoSet().groupKeyInfoDao;
    }

    ContactTypeDao contactTypeDao() {
        return core.getSystemModule().sysModule.getDaoSet().contactTypeDao;
    }

    public GameRoomMemberInfoDao gameRoomMemberInfoDao() {
        return core.getSystemModule().sysModule.getDaoSet().gameRoomMemberInfoDao;
    }

    /**
     * The size is read under the lock and the rebuild takes the lock again. Two threads that both
     * see an empty or dirty cache therefore rebuild it one after the other.
     */
    private void loadCache() {
        int cacheSize;
        synchronized (gameRoomCache) {
            cacheSize = gameRoomCache.size();
        }
        if (cacheSize == 0 || cacheDirty) {
            synchronized (gameRoomCache) {
                // Cleared before the query, so a write flagged while the rebuild runs leads to
                // another rebuild.
                cacheDirty = false;
                gameRoomCache.clear();
                GameRoomInfoDao dao = gameRoomInfoDao();
                QueryBuilder queryBuilder = dao.queryBuilder();
                // Joins each room to its contact row by user name. Only rooms that have a contact
                // row and pass ContactModule's flag condition for 4096 enter the cache.
                Join joinBuilder = queryBuilder.join(GameRoomInfoDao.Properties.GameRoomUserName,
                        ContactType.class, ContactTypeDao.Properties.UserName);
                String filter = ContactModule.buildFlagCondition(null, joinBuilder.getTablePrefix(), 4096L).toString();
                joinBuilder.where(new WhereCondition.StringCondition(filter));

                // Orders by the contact row's CreateTime, newest first. The LinkedHashMap keeps
                // that order for getAllGameRooms.
                String orderStr = joinBuilder.getTablePrefix() + "." + ContactTypeDao.Properties.CreateTime.columnName;
                List<GameRoomInfo> lsGameRooms = queryBuilder.orderRaw(" " + orderStr + " desc").build().list();
                if (lsGameRooms != null) {
                    for (GameRoomInfo gameRoomInfo : lsGameRooms) {
                        gameRoomCache.put(gameRoomInfo.getRoomId(), gameRoomInfo);
                    }
                }
            }
        }
    }

    /**
     * Reads the database directly, so it also finds rooms the cache filter leaves out. unique()
     * returns null when nothing matches and throws when more than one row matches.
     */
    public GameRoomInfo getGameRoomById(long roomId) {
        GameRoomInfoDao gameRoomInfoDao = gameRoomInfoDao();
        WhereCondition condition = GameRoomInfoDao.Properties.RoomId
                .eq(roomId);
        return gameRoomInfoDao.queryBuilder().where(condition).build().unique();
    }

    private long getCacheSize() {
        loadCache();
        synchronized (gameRoomCache) {
            return gameRoomCache.size();
        }
    }

    /**
     * Returns a copy of the values, so callers may iterate or change the list without holding the
     * lock.
     */
    public List<GameRoomInfo> getAllGameRooms() {
        loadCache();
        synchronized (gameRoomCache) {
            return new ArrayList<>(gameRoomCache.values());
        }
    }

    public GameRoomInfo getGameRoomByName(String name) {
        if (!TextUtils.isEmpty(name) && name.endsWith("@gameroom"))
            return getCachedGameRoom(ValueUtils.parseLong(name.split("@")[0]));
        return null;
    }

    /**
     * Runs loadCache first, so writes that set cacheDirty are reflected. Rooms outside the join
     * filter are never found here.
     */
    public GameRoomInfo getCachedGameRoom(long roomId) {
        loadCache();
        synchronized (gameRoomCache) {
            return gameRoomCache.get(roomId);
        }
    }

    public static boolean isGameRoomId(String roomUserName) {
        return ChatIdUtil.isGameRoomId(roomUserName);
    }

    public boolean hasGameRoom(long roomId) {
        return getCachedGameRoom(roomId) != null;
    }

    /**
     * 判断用户是否在群内
     */
    public boolean isInGameRoom(long roomId, String userName) {
        // An empty or null name returns false before any query.
        if (TextUtils.isEmpty(userName)) {
            return false;
        }

        GameRoomMemberInfoDao gameRoomMemberInfoDao = gameRoomMemberInfoDao();
        WhereCondition con1 = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
        WhereCondition con2 = GameRoomMemberInfoDao.Properties.UserName.eq(userName);
        List<GameRoomMemberInfo> list = gameRoomMemberInfoDao.queryBuilder()
                .where(con1, con2)
                .build()
                .list();

        // More than one row for the same user is logged as an error but still counts as
        // membership.
        if (list == null || 0 == list.size()) {
            LogUtils.debug("GameRoomModule", "--isInGameRoom: roomId: " + roomId + "userName: " + userName + "--false--");
            return false;
        } else if (list.size() > 1) {
            LogUtils.error("GameRoomModule", "--isInGameRoom: roomId: " + roomId + "userName: " + userName + "has more then one iggId in this gameroom");
            return true;
        } else {
            LogUtils.debug("GameRoomModule", "--isInGameRoom: roomId: " + roomId + "userName: " + userName + "--true--");
            return true;
        }
    }

    public int handleRoomCmds(List<CmdItem> arrRoomCmdInfo) {
        // Every list is filled across all commands first and written in bulk afterwards, so the
        // writes happen only after the whole batch is decoded.
        final ArrayList<GameRoomInfo> arrGameRoomInfos = new ArrayList<>();
        ArrayList<ContactType> arrContactTypes = new ArrayList<>();
        ArrayList<UnionMemberTitle> arrUnionMemberTitles = new ArrayList<>();
        ArrayList<Long> arrRoomIds = new ArrayList<>();
        // permission
        Map<Long, Long> permissionMap = new android.support.v4.util.ArrayMap<>();
        ArrayList<MedalInfo> iggMedals = new ArrayList<>();
        for (CmdItem cmdItem : arrRoomCmdInfo) {
            // A command whose buffer does not decode, or whose room type is 2002, is skipped
            // entirely: nothing about it is written or deleted.
            ModGameRoom modGameRoom = (ModGameRoom) JavaCallC.BufferToObject("ModGameRoom", cmdItem.tCmdBuf.pcBuff);
            if (modGameRoom != null && modGameRoom.iRoomType == 2002L) {
                modGameRoom = null;
            }
            if (modGameRoom != null) {
                // Starts from the cached object when there is one, so fields the command does not
                // carry keep their values through insertOrReplace.
                GameRoomInfo gameRoomInfo = getCachedGameRoom(modGameRoom.iRoomId);
                if (gameRoomInfo == null) {
                    gameRoomInfo = new GameRoomInfo();
                }
                gameRoomInfo.setIMemberMaxSeq(modGameRoom.iMemberMaxSeq);
                gameRoomInfo.setIRoomMemberCount(modGameRoom.iRoomMemberCount);
                gameRoomInfo.setIAppMemberCount(modGameRoom.iAppMemberCount);
                gameRoomInfo.setPcOwnerUserName(modGameRoom.pcOwnerUserName);
                gameRoomInfo.setTTopic(modGameRoom.tTopic.pcBuff);
                gameRoomInfo.setIStatus(modGameRoom.iStatus);
                gameRoomInfo.setPcBigBgImgUrl(modGameRoom.pcBigBgImgUrl);
                gameRoomInfo.setPcBigHeadImgUrl(modGameRoom.pcBigHeadImgUrl);
                gameRoomInfo.setTGroupName(modGameRoom.tGroupName.pcBuff);
                gameRoomInfo.setPcGameName(modGameRoom.pcGameName);
                gameRoomInfo.setTPYInitial(modGameRoom.tPYInitial.pcBuff);
                gameRoomInfo.setTQuanPin(modGameRoom.tQuanPin.pcBuff);
                gameRoomInfo.setPcSmallBgImgUrl(modGameRoom.pcSmallBgImgUrl);
                gameRoomInfo.setPcSmallHeadImgUrl(modGameRoom.pcSmallHeadImgUrl);
                gameRoomInfo.setRoomId(modGameRoom.iRoomId);
                // The room's user name is derived from its id; it is the column loadCache joins
                // on.
                gameRoomInfo.setGameRoomUserName(ChatIdUtil.buildGameRoomId(modGameRoom.iRoomId));
                gameRoomInfo.setICreateTime(modGameRoom.iCreateTime);
                gameRoomInfo.setIUpdateTime(modGameRoom.iUpdateTime);
                gameRoomInfo.setPcGameId(modGameRoom.pcGameId);
                gameRoomInfo.setPcOwnerRoleId(modGameRoom.pcOwnerRoleId);
                gameRoomInfo.setPcOwnerAccountId(modGameRoom.pcOwnerAccountId);
                gameRoomInfo.setTGameSamllHeadImgUrl(modGameRoom.pcGameSmallHeadImgUrl);
                gameRoomInfo.setTGameBigHeadImgUrl(modGameRoom.pcGameBigHeadImgUrl);
                gameRoomInfo.setIGameLogicId(modGameRoom.iGameLogicId);
                gameRoomInfo.setIGameBelong(modGameRoom.iGameBelong);

                gameRoomInfo.setIParentRoomId(modGameRoom.iParentRoomId);
                gameRoomInfo.setIAdminChannelRoomId(modGameRoom.iAdminChannelRoomId);
                gameRoomInfo.setIRoomType(modGameRoom.iRoomType);
                gameRoomInfo.setLlWarChannelId(modGameRoom.llWarChannelId);
                gameRoomInfo.setPcWarChannelCreator(modGameRoom.pcWarChannelCreator);
                arrGameRoomInfos.add(gameRoomInfo);
                arrRoomIds.add(gameRoomInfo.getRoomId());

                //获取权限信息
                PermissionItem[] permissionInfos = modGameRoom.tPermissionInfo.ptList;
                // Cleared for each room, so one room's permissions never apply to another's
                // titles. The map goes from title type to permission type.
                permissionMap.clear();
                for (PermissionItem permissionInfo : permissionInfos) {
                    permissionMap.put((long) permissionInfo.iTitleType, permissionInfo.iPermissionType);
                }
                // A title with no matching permission entry is stored with a null permission.
                for (TitleItem titleInfo : modGameRoom.tMemberTitle.ptTitleList) {
                    arrUnionMemberTitles.add(new UnionMemberTitle(0L, gameRoomInfo.getRoomId(), titleInfo.tTitleInfo.pcBuff,
                            titleInfo.iTitleType, (int) titleInfo.iSortIndex, permissionMap.get(titleInfo.iTitleType)));
                }

                // One contact row per room. loadCache needs it for the room to appear in the
                // cache.
                arrContactTypes.add(ContactModule.toContactType(modGameRoom));

                // Medals are collected only when the count is positive and the list is present.
                if (modGameRoom.tMedals != null && modGameRoom.tMedals.iCount > 0 && modGameRoom.tMedals.ptMedalList != null) {
                    for (MedalItem medal : modGameRoom.tMedals.ptMedalList) {
                        MedalInfo medalInfo = new MedalInfo();
                        medalInfo.setChatroomId(gameRoomInfo.getRoomId());
                        medalInfo.setIMedalId(medal.iMedalId);
                        medalInfo.setTImgUrl(medal.tImgUrl.pcBuff);
                        iggMedals.add(medalInfo);
                    }
                }
            }
        }

        // Old titles and medals of every room in the batch are deleted before the new ones are
        // inserted. Entries dropped on the server therefore vanish locally and none are
        // duplicated, and a room that sends no titles or medals ends up with none.
        if (arrRoomIds.size() > 0) {
            UnionMemberTitleDao unionMemberTitleDao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
            unionMemberTitleDao.queryBuilder()
                    .where(UnionMemberTitleDao.Properties.UnionId.in(arrRoomIds))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            MedalInfoDao medalInfoDao = core.getSystemModule().sysModule.getDaoSet().medalInfoDao;
            medalInfoDao.queryBuilder()
                    .where(MedalInfoDao.Properties.ChatroomId.in(arrRoomIds))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }


        if (arrUnionMemberTitles.size() > 0) {
            saveMemberTitles(arrUnionMemberTitles);
        }

        if (iggMedals.size() > 0) {
            core.getSystemModule().sysModule.getDaoSet().medalInfoDao.insertOrReplaceInTx(iggMedals);
        }

        if (!arrGameRoomInfos.isEmpty()) {
            // Measured before the new rooms are written. When the cache holds no room yet, the
            // moment cache is refreshed and the key_union_recommend setting is removed.
            long iSize = getCacheSize();
            if (iSize == 0) {
                CoreModuleHolder.getInstance().getSnsModule().refreshMomentCache();
                MingleConfig config = MingleConfig.getInstance();
                config.remove2("key_union_recommend");
                config.commit();
            }
            // Records the first room of this batch as the SNS module's last union id.
            CoreModuleHolder.getInstance().getSnsModule().lastUnionId = String.valueOf(arrGameRoomInfos.get(0).getRoomId());
            gameRoomInfoDao().insertOrReplaceInTx(arrGameRoomInfos);
        }
        if (!arrContactTypes.isEmpty()) {
            contactTypeDao().insertOrReplaceInTx(arrContactTypes);
        }
        // Set even when nothing in the batch decoded, so the next read rebuilds the cache. The
        // member sync that follows then sees the new max sequences.
        cacheDirty = true;
        syncGameRoomMembers();
        CoreModuleHolder.getInstance().getRecentMsgModule().refresh();

        // Listeners get the decoded rooms, which may be an empty list.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public final void notifyListener(CallbackMarker listener) throws Exception {
                ((GameRoomCallbackAdapter) listener).onRoomInfosChanged(arrGameRoomInfos);
            }
        });
        // The result is 0 on every path.
        return 0;
    }

    private void saveMemberTitles(ArrayList<UnionMemberTitle> arrTitles) {
        // An empty list is ignored, so no empty transaction is opened.
        if (!arrTitles.isEmpty()) {
            core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao.insertOrReplaceInTx(arrTitles);
        }
    }

    /**
     * Returns the first matching title, or null. Duplicates of the same type are not reported.
     */
    public UnionMemberTitle getMemberTitle(long roomId, long titleType) {
        UnionMemberTitleDao unionMemberTitleDao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
        WhereCondition con1 = UnionMemberTitleDao.Properties.UnionId
                .eq(roomId);
        WhereCondition con2 = UnionMemberTitleDao.Properties.ITitleType
                .eq(titleType);
        List<UnionMemberTitle> list = unionMemberTitleDao.queryBuilder()
                .where(con1, con2)
                .build()
                .list();

        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The SQL <> test is never true for NULL, so titles with no permission are left out along with
     * those whose permission is 2. The rest come in ascending IndexOrder.
     */
    public List<UnionMemberTitle> getPermissionTitles(long roomId) {
        UnionMemberTitleDao unionMemberTitleDao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
        WhereCondition con1 = UnionMemberTitleDao.Properties.UnionId
                .eq(roomId);
        WhereCondition con2 = UnionMemberTitleDao.Properties.PermissionType
                .notEq(2L);
        return unionMemberTitleDao.queryBuilder()
                .where(con1, con2)
                .orderAsc(UnionMemberTitleDao.Properties.IndexOrder)
                .build()
                .list();
    }

    /**
     * Picks a start point for each cached room. With no GroupKeyInfo row, the room syncs from 0
     * with flag 0. A key below the room's max sequence syncs from that key with its stored flag.
     * An equal key means the room is complete, and only its member count is checked. For example,
     * key 30 and max 45 queue the room from 30. A key above the max is logged, and the room is not
     * queued.
     */
    public void syncGameRoomMembers() {
        List<GameRoomInfo> gameRooms = getAllGameRooms();
        List<Long> syncRooms = new ArrayList<>();
        List<Long> syncKeys = new ArrayList<>();
        List<Long> syncFlags = new ArrayList<>();
        LogUtils.debug("syncGameRoomMember=========1");
        for (GameRoomInfo room : gameRooms) {
            Long roomId = room.getRoomId();
            // One query per room; if several key rows exist, only the first is used.
            GroupKeyInfoDao gkDao = groupKeyInfoDao();
            WhereCondition conditonRoomId = GroupKeyInfoDao.Properties.RoomId.eq(roomId);
            List<GroupKeyInfo> list = gkDao.queryBuilder().where(conditonRoomId).build().list();
            GroupKeyInfo groupKeyInfo = null;
            if (list != null && !list.isEmpty()) {
                groupKeyInfo = list.get(0);
            }
            if (groupKeyInfo == null) {
                syncRooms.add(roomId);
                syncKeys.add(0L);
                syncFlags.add(0L);
                continue;
            }
            // A null key counts as 0.
            long currentKey = (groupKeyInfo.getCurMemberKey() == null ? 0 : groupKeyInfo.getCurMemberKey());
            long maxSeq = room.getIMemberMaxSeq();
            if (currentKey > maxSeq) {
                LogUtils.errorLink("GameRoomModule"
                        + " roomId = " + roomId);
                LogUtils.errorLink("GameRoomModule"
                        + " currMemberKey = " + currentKey);
                LogUtils.errorLink("GameRoomModule"
                        + " maxSeq = " + maxSeq + "");
                LogUtils.errorLink("GameRoomModule"
                        + " currentKey > maxSeq !! error!!==============");
            }
            if (currentKey < maxSeq) {
                syncRooms.add(roomId);
                syncKeys.add(currentKey);
                syncFlags.add(groupKeyInfo.getFlag());
                continue;
            }
            if (currentKey == maxSeq) {
                long id = roomId;
                GameRoomMemberInfoDao gameRoomMemberInfoDao = gameRoomMemberInfoDao();
                WhereCondition condition = GameRoomMemberInfoDao.Properties.IRoomId
                        .eq(id);
                long count = gameRoomMemberInfoDao.queryBuilder().where(condition).buildCount().count();
                if (room.getIRoomMemberCount() != count) {
                    LogUtils.debug("GameRoomModule" + " member count err, roomId = " + roomId);
                }
            }
        }
        LogUtils.debug("syncGameRoomMember=========2");
        if (!syncRooms.isEmpty()) {
            // The three lists are parallel by index and are handed over in one call with type 2.
            // Nothing is sent when every room is up to date.
            groupMemberSync.syncMembersOfType(syncRooms, syncKeys, syncFlags, 2);
        }
    }

    /**
     * Applies a profile response to the room, its titles, its medals and the members it lists, and
     * returns the stored room. It reads the room from the database rather than the cache, so it
     * can add a room the cache does not hold yet.
     */
    public GameRoomInfo saveRoomProfile(GetChatRoomProfileResponse response) {
        long roomId = response.tRoomInfo.iChatRoomId;
        GameRoomInfo gameRoomInfo = getGameRoomById(roomId);
        final ChatRoomInfo chatRoomInfo = response.tRoomInfo;
        if (gameRoomInfo == null) {
            gameRoomInfo = new GameRoomInfo();
        }
        gameRoomInfo.setIMemberMaxSeq(chatRoomInfo.iMemberMaxSeq);
        gameRoomInfo.setPcOwnerUserName(chatRoomInfo.pcOwnerUserName);
        gameRoomInfo.setIStatus(chatRoomInfo.iStatus);
        gameRoomInfo.setPcBigBgImgUrl(chatRoomInfo.pcBigBgImgUrl);
        gameRoomInfo.setPcBigHeadImgUrl(chatRoomInfo.pcBigHeadImgUrl);
        gameRoomInfo.setPcGameName(chatRoomInfo.pcGameName);
        gameRoomInfo.setPcSmallBgImgUrl(chatRoomInfo.pcSmallBgImgUrl);
        gameRoomInfo.setPcSmallHeadImgUrl(chatRoomInfo.pcSmallHeadImgUrl);
        gameRoomInfo.setRoomId(chatRoomInfo.iChatRoomId);
        gameRoomInfo.setGameRoomUserName(ChatIdUtil.buildGameRoomId(chatRoomInfo.iChatRoomId));
        gameRoomInfo.setICreateTime(chatRoomInfo.iCreateTime);
        gameRoomInfo.setIUpdateTime(chatRoomInfo.iUpdateTime);
        gameRoomInfo.setPcGameId(chatRoomInfo.pcGameId);
        gameRoomInfo.setTGameSamllHeadImgUrl(chatRoomInfo.pcGameSmallHeadImgUrl);
        gameRoomInfo.setTGameBigHeadImgUrl(chatRoomInfo.pcGameBigHeadImgUrl);
        gameRoomInfo.setIParentRoomId(chatRoomInfo.iParentRoomId);
        gameRoomInfo.setIAdminChannelRoomId(chatRoomInfo.iAdminChannelRoomId);
        gameRoomInfo.setIRoomType(chatRoomInfo.iRoomType);
        gameRoomInfo.setTGroupName(chatRoomInfo.pcChatRoomName);
        // The game id column is written as the decimal text of iGameLogicId.
        gameRoomInfo.setTGameId(String.valueOf(chatRoomInfo.iGameLogicId));
        // The member count comes from the response itself, not from the room info inside it.
        gameRoomInfo.setIRoomMemberCount(response.iMemberCount);

        gameRoomInfoDao().insertOrReplaceInTx(gameRoomInfo);

        // Only a room that is already cached marks the cache dirty. A new room appears at the next
        // rebuild, caused by another write or an empty cache.
        synchronized (gameRoomCache) {
            if (gameRoomCache.containsKey(roomId)) {
                cacheDirty = true;
            }
        }

        TitleItem[] titleInfos = response.tRoomInfo.tMemberTitle.ptTitleList;
        ArrayList<UnionMemberTitle> arrMembers = new ArrayList<>();
        // Titles are updated one by one by type. Stored titles missing from the response are kept,
        // and permissions are not changed.
        for (TitleItem titleInfo : titleInfos) {
            UnionMemberTitle member = getMemberTitle(response.tRoomInfo.iChatRoomId, titleInfo.iTitleType);
            if (member == null) {
                member = new UnionMemberTitle();
            }
            member.setUnionId(response.tRoomInfo.iChatRoomId);

            member.setTTitleInfo(titleInfo.tTitleInfo.pcBuff);
            member.setITitleType(titleInfo.iTitleType);
            arrMembers.add(member);
        }
        saveMemberTitles(arrMembers);

        // Medals are replaced only when the response carries some. A response with none leaves the
        // stored medals as they are.
        if (response.tRoomInfo.tMedals != null && response.tRoomInfo.tMedals.iCount > 0) {
            ArrayList<MedalInfo> iggMedals = new ArrayList<>();
            for (MedalItem medal : response.tRoomInfo.tMedals.ptMedalList) {
                MedalInfo medalInfo = new MedalInfo();
                medalInfo.setIMedalId(medal.iMedalId);
                medalInfo.setTImgUrl(medal.tImgUrl.pcBuff);
                medalInfo.setChatroomId(response.tRoomInfo.iChatRoomId);
                iggMedals.add(medalInfo);
            }
            long iChatRoomId = response.tRoomInfo.iChatRoomId;
            MedalInfoDao medalInfoDao = core.getSystemModule().sysModule.getDaoSet().medalInfoDao;
            WhereCondition condition = MedalInfoDao.Properties.ChatroomId
                    .eq(iChatRoomId);
            medalInfoDao.queryBuilder()
                    .where(condition)
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

            //Update medals
            if (iggMedals.size() > 0) {
                core.getSystemModule().sysModule.getDaoSet().medalInfoDao.insertOrReplaceInTx(iggMedals);
            }
        }

        final ArrayList<UserInfo> userInfos = new ArrayList<>();
        final ArrayList<GameRoomMemberInfo> gameRoomMemberInfos = new ArrayList<>();
        // Only members in the response are written; stored members it omits stay.
        if (response.ptMemberList.length > 0) {
            for (ChatRoomMemberInfo roomMemberInfo : response.ptMemberList) {
                GameRoomMemberInfo gameRoomMemberInfo = null;
                // An existing row is found by account id, or by user name when the account id is
                // empty. Otherwise a new row is made.
                if (TextUtils.isEmpty(roomMemberInfo.tAccountId.pcBuff)) {
                    if (!TextUtils.isEmpty(roomMemberInfo.tMemberName.pcBuff)) {
                        gameRoomMemberInfo = queryMemberByUserName(roomId, roomMemberInfo.tMemberName.pcBuff);
                    }
                } else {
                    gameRoomMemberInfo = queryMemberByAccountId(roomId, roomMemberInfo.tAccountId.pcBuff);
                }

                if (gameRoomMemberInfo == null) {
                    gameRoomMemberInfo = new GameRoomMemberInfo();
                }
                gameRoomMemberInfo.setIFlag(roomMemberInfo.iFlag);
                gameRoomMemberInfo.setIRoomId(roomId);
                gameRoomMemberInfo.setPcGroupSmallHeadImgUrl(roomMemberInfo.pcGroupSmallHeadImgUrl);
                gameRoomMemberInfo.setPcGroupBigHeadImgUrl(roomMemberInfo.pcGroupBigHeadImgUrl);
                gameRoomMemberInfo.setUserName(roomMemberInfo.tMemberName.pcBuff);
                gameRoomMemberInfo.setIJoinTime(roomMemberInfo.iJoinTime);
                gameRoomMemberInfo.setTDisplayName(roomMemberInfo.tDisplayName.pcBuff);
                gameRoomMemberInfo.setITitleType(roomMemberInfo.iTitleType);
                gameRoomMemberInfo.setPcTitleInfo(roomMemberInfo.pcTitleInfo);
                gameRoomMemberInfo.setIStatus(roomMemberInfo.iStatus);
                gameRoomMemberInfo.setTAccountId(roomMemberInfo.tAccountId.pcBuff);
                gameRoomMemberInfo.setIIdentityFlag(roomMemberInfo.iIdentityFlag);
                // Only user records already stored get the birthday, nickname, link id, signature,
                // images and sex. No new user record is created here.
                UserInfo userInfo = CoreModuleHolder.getInstance().getAccountSettingsModule().findUserInfo(roomMemberInfo.tMemberName.pcBuff);
                if (userInfo != null) {
                    userInfo.setBirthYear((int) roomMemberInfo.tBirthday.iYear);
                    userInfo.setBirthMonth((int) roomMemberInfo.tBirthday.iMonth);
                    userInfo.setBirthDay((int) roomMemberInfo.tBirthday.iDay);
                    userInfo.setNickName(roomMemberInfo.tNickName.pcBuff);
                    userInfo.setPcLinkId(roomMemberInfo.tMemberLinkId.pcBuff);
                    userInfo.setPcSignature(roomMemberInfo.pcSignature);
                    userInfo.setPcSmallHeadImgUrl(roomMemberInfo.pcSmallHeadImgUrl);
                    userInfo.setPcBigHeadImgUrl(roomMemberInfo.pcBigHeadImgUrl);
                    userInfo.setSex((int) roomMemberInfo.iSex);
                } else {
                    userInfo = null;
                }
                if (userInfo != null) {
                    userInfos.add(userInfo);
                }
                gameRoomMemberInfos.add(gameRoomMemberInfo);
            }
            DaoSession daoSession = core.getSystemModule().sysModule.getDaoSet();
            daoSession.userInfoDao.insertOrReplaceInTx(userInfos);
            daoSession.gameRoomMemberInfoDao.insertOrReplaceInTx(gameRoomMemberInfos);
        }

        return gameRoomInfo;
    }

    private GameRoomMemberInfo queryMemberByUserName(long roomId, String userName) {
        // An empty name returns null. With duplicates, the first row is returned after logging.
        if (TextUtils.isEmpty(userName)) {
            return null;
        }

        GameRoomMemberInfoDao gameRoomMemberInfoDao = gameRoomMemberInfoDao();
        WhereCondition con1 = GameRoomMemberInfoDao.Properties.UserName
                .eq(userName);
        WhereCondition con2 = GameRoomMemberInfoDao.Properties.IRoomId
                .eq(roomId);
        List<GameRoomMemberInfo> list = gameRoomMemberInfoDao.queryBuilder()
                .where(con1, con2)
                .build()
                .list();

        if (list == null || 0 == list.size()) {
            return null;
        } else if (list.size() > 1) {
            LogUtils.error("GameRoomModule", "--isInGameRoom: roomId: " + roomId + "userName: " + userName + "has more then one iggId in this gameroom");
            return list.get(0);
        }
        return list.get(0);
    }

    private GameRoomMemberInfo queryMemberByAccountId(long roomId, String accountId) {
        // An empty account id returns null. unique() throws if the room holds more than one row
        // with that account id.
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }

        GameRoomMemberInfoDao gameRoomMemberInfoDao = gameRoomMemberInfoDao();
        WhereCondition con1 = GameRoomMemberInfoDao.Properties.TAccountId
                .eq(accountId);
        WhereCondition con2 = GameRoomMemberInfoDao.Properties.IRoomId
                .eq(roomId);
        GameRoomMemberInfo memberInfo = gameRoomMemberInfoDao.queryBuilder()
                .where(con1, con2)
                .build()
                .unique();

        return memberInfo;
    }

    public GameRoomMemberInfo getMemberByUserName(long roomId, String userName) {
        return queryMemberByUserName(roomId, userName);
    }

    public GameRoomMemberInfo getMemberByAccountId(long roomId, String accountId) {
        return queryMemberByAccountId(roomId, accountId);
    }

    public GameRoomMemberInfo getMemberByAccountIdValue(long roomId, long accountId) {
        // The numeric id is matched as its decimal text, so 42 becomes "42".
        return queryMemberByAccountId(roomId, String.valueOf(accountId));
    }

    /**
     * 管理员判断
     */
    public boolean isAdmin(long roomId, String userName) {
        // Counts as admin only when the member's title maps to permission 2 in this room. An
        // unknown title, a missing permission or an empty name gives false.
        if (isInGameRoom(roomId, userName)) {
            GameRoomMemberInfo info = queryMemberByUserName(roomId, userName);
            Map<Long, Long> titleInfo = getTitlePermissions(roomId);
            Long permission = titleInfo.get(info.getITitleType().longValue());
            if (permission != null && permission == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * 群主判断
     */
    public boolean isOwner(long roomId, String userName) {
        if (TextUtils.isEmpty(userName)) {
            return false;
        }

        if (isInGameRoom(roomId, userName)) {
            Long permission = getTitlePermission(roomId, queryMemberByUserName(roomId, userName).getITitleType());
            // Accepts permission 2 or 4, the same test isPermittedTitle uses.
            if (permission != null && (permission == 2 || permission == 4)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 1, 2 or 3 for the member flags 0x2, 0x4 and 0x20, otherwise 4.
     */
    public int getMemberRole(long roomId, String userName) {
        // Bits are tested in the order 0x2, 0x4, 0x20, so flag 0x24 yields 2. Non-members and
        // empty names get 4.
        int role = 4;
        if (isInGameRoom(roomId, userName)) {
            GameRoomMemberInfo memberInfo = queryMemberByUserName(roomId, userName);
            if (memberInfo != null) {
                long flag = memberInfo.getIFlag();
                if ((flag & 2L) != 0) {
                    role = 1;
                } else if ((flag & 4L) != 0) {
                    role = 2;
                } else if ((flag & 0x20L) != 0) {
                    role = 3;
                }
            }
        }
        return role;
    }

    public boolean isPermittedTitle(long roomId, long titleType) {
        Long permission = getTitlePermission(roomId, titleType);
        return permission != null && (permission == 2 || permission == 4);
    }

    private Long getTitlePermission(long roomId, long titleType) {
        // Loads every title of the room for a single lookup.
        Map<Long, Long> permissions = getTitlePermissions(roomId);
        return permissions.get(titleType);
    }

    /**
     * 获取排序有序的群成员
     */
    public List<GameRoomMemberInfo> getMembersSorted(long roomId) {
        // Sorts the list, already in join-time order, by title IndexOrder. Collections.sort is
        // stable, so members with equal order stay in join order. A title with no stored order
        // counts as 0 and so sorts before order 1.
        GameRoomMemberInfoDao gameRoomMemberInfoDao = gameRoomMemberInfoDao();
        WhereCondition con1 = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
        List<GameRoomMemberInfo> list = gameRoomMemberInfoDao.queryBuilder().where(con1)
                .orderAsc(GameRoomMemberInfoDao.Properties.IJoinTime)
                .build()
                .list();

        UnionMemberTitleDao unionMemberTitleDao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
        WhereCondition con3 = UnionMemberTitleDao.Properties.UnionId.eq(roomId);
        List<UnionMemberTitle> listTitle = unionMemberTitleDao.queryBuilder().where(con3)
                .build()
                .list();
        Map<Long, Integer> titleOrder = new android.support.v4.util.ArrayMap<>();
        for (UnionMemberTitle titles : listTitle) {
            titleOrder.put(titles.getITitleType(), titles.getIndexOrder());
        }

        Collections.sort(list, new Comparator<GameRoomMemberInfo>() {
            @Override
            public int compare(GameRoomMemberInfo contact1, GameRoomMemberInfo contact2) {
                int value = 0;
                if (contact1 != null && contact2 != null) {
                    Integer title1 = titleOrder.get(contact1.getITitleType());
                    Integer title2 = titleOrder.get(contact2.getITitleType());
                    if (title1 == null) {
                        title1 = 0;
                    }
                    if (title2 == null) {
                        title2 = 0;
                    }
                    value = (title1 - title2);
                }
                return value;
            }

        });

        return list;
    }

    /**
     * 获取根据自定义权限排序有序的群管理员
     */
    public List<GameRoomMemberInfo> getAdminMembers(long roomId) {
        // Rebuilds the room id through its user name before loading members. It then keeps members
        // whose title passes isPermittedTitle, which re-reads the title table for each member.
        String roomIdStr = ChatIdUtil.getRoomUserNameById(roomId);
        List<GameRoomMemberInfo> roomMembers = getMembersSorted(ChatIdUtil.parseRoomId(roomIdStr));
        List<GameRoomMemberInfo> adminMembers = new ArrayList<>();
        if (roomMembers != null && roomMembers.size() > 0) {
            for (GameRoomMemberInfo info : roomMembers) {
                if (isPermittedTitle(roomId, info.getITitleType())) {
                    adminMembers.add(info);
                }
            }
        }
        return adminMembers;
    }

    /**
     * 获取排序有序的群在线成员
     */
    public List<GameRoomMemberInfo> getOnlineMembersSorted(long roomId) {
        // The database orders online members first, then by OnLineTime. The stable title sort
        // keeps that order among members with the same title order, and members without a stored
        // order go last.
        GameRoomMemberInfoDao gameRoomMemberInfoDao = gameRoomMemberInfoDao();
        WhereCondition con1 = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
        List<GameRoomMemberInfo> list = gameRoomMemberInfoDao.queryBuilder()
                .where(con1)
                .orderDesc(GameRoomMemberInfoDao.Properties.IsOnline)
                .orderAsc(GameRoomMemberInfoDao.Properties.OnLineTime)
                .build().list();

        UnionMemberTitleDao unionMemberTitleDao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
        WhereCondition con3 = UnionMemberTitleDao.Properties.UnionId.eq(roomId);
        List<UnionMemberTitle> listTitle = unionMemberTitleDao.queryBuilder().where(con3)
                .build()
                .list();
        final Map<Long, Integer> titleOrder = new android.support.v4.util.ArrayMap<>();
        for (UnionMemberTitle titles : listTitle) {
            titleOrder.put(titles.getITitleType(), titles.getIndexOrder());
        }
        Collections.sort(list, new Comparator<GameRoomMemberInfo>() {
            @Override
            public int compare(GameRoomMemberInfo o1, GameRoomMemberInfo o2) {
                return compareTitleOrder(titleOrder, o1, o2);
            }
        });

        return list;
    }

    /**
     * 获取排序有序的命名群成员
     */
    public List<GameRoomMemberInfo> getNamedMembersSorted(long roomId) {
        // Only rows with a non-null UserName are taken, in join-time order, then sorted by title
        // order with members that have no stored order last.
        GameRoomMemberInfoDao gameRoomMemberInfoDao = gameRoomMemberInfoDao();
        WhereCondition con1 = GameRoomMemberInfoDao.Properties.IRoomId.eq(roomId);
        Property con2 = GameRoomMemberInfoDao.Properties.UserName;
        WhereCondition con3 = new WhereCondition.PropertyCondition(con2, " IS NOT NULL");
        List<GameRoomMemberInfo> arrContacts = gameRoomMemberInfoDao.queryBuilder()
                .where(con1, con3)
                .orderAsc(GameRoomMemberInfoDao.Properties.IJoinTime)
                .build()
                .list();

        UnionMemberTitleDao unionMemberTitleDao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
        WhereCondition con4 = UnionMemberTitleDao.Properties.UnionId.eq(roomId);
        List<UnionMemberTitle> listTitle = unionMemberTitleDao.queryBuilder().where(con4)
                .build()
                .list();
        final Map<Long, Integer> titleOrder = new HashMap<>();
        for (UnionMemberTitle titles : listTitle) {
            titleOrder.put(titles.getITitleType(), titles.getIndexOrder());
        }
        Collections.sort(arrContacts, new Comparator<GameRoomMemberInfo>() {
            @Override
            public int compare(GameRoomMemberInfo o1, GameRoomMemberInfo o2) {
                return compareTitleOrder(titleOrder, o1, o2);
            }
        });

        return arrContacts;
    }

    private static int compareTitleOrder(Map<Long, Integer> titleOrder, GameRoomMemberInfo o1, GameRoomMemberInfo o2) {
        // Members whose title has no stored order sort after those that have one.
        Integer order1 = o1 == null ? null : titleOrder.get(o1.getITitleType());
        // A null member counts as having no order. For example, orders 3 and 1 compare to a
        // positive value, so the member with 1 comes first.
        Integer order2 = o2 == null ? null : titleOrder.get(o2.getITitleType());
        if (order1 == null || order2 == null) {
            return order1 == null ? (order2 == null ? 0 : 1) : -1;
        }
        return Integer.compare(order1, order2);
    }

    public void refreshMembers() {
        syncGameRoomMembers();
    }

    public void updateGroupPermission(long roomId, final HashMap<Long, Long> permissionInfos, ResultCallback<Integer> callback) {
        // Keys of permissionInfos are permission types and values are title types: each key goes
        // into iPermissionType and its value into iTitleType.
        UpdateGroupPermissionRequest request = new UpdateGroupPermissionRequest();
        request.iChatRoomId = roomId;
        request.iCount = permissionInfos.size();
        request.ptList = new PermissionItem[permissionInfos.size()];
        int index = 0;
        for (Long key : permissionInfos.keySet()) {
            request.ptList[index] = new PermissionItem();
            request.ptList[index].iPermissionType = key;
            request.ptList[index].iTitleType = permissionInfos.get(key).intValue();
            index++;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateGroupPermission, request, new RetCodeCallback(callback) {
            @Override
            public void onResponse(int netErrCode, String pErrMsg, int responseCmdId, Object data) {
                // On success, each permission key is handled in turn: any title holding that
                // permission is reset to 0, and the title whose type equals the value receives it.
                // For example, {4: 7} moves permission 4 from its old title to title 7. A title
                // that already had it keeps it, because the reset comes before the assignment.
                UpdateGroupPermissionResponse response = (UpdateGroupPermissionResponse) data;
                if (netErrCode == 0) {
                    UnionMemberTitleDao unionMemberTitleDao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
                    WhereCondition condition = UnionMemberTitleDao.Properties.UnionId
                            .eq(response.iChatRoomId);
                    List<UnionMemberTitle> list = unionMemberTitleDao.queryBuilder()
                            .where(condition)
                            .build()
                            .list();
                    if (list != null) {
                        for (Long key : permissionInfos.keySet()) {
                            if (key != null) {
                                long permissionType = permissionInfos.get(key);
                                for (UnionMemberTitle titleInfo : list) {
                                    if (titleInfo != null) {
                                        if (key.equals(titleInfo.getPermissionType())) {
                                            titleInfo.setPermissionType(0L);
                                        }
                                        if (titleInfo.getITitleType() == permissionType) {
                                            titleInfo.setPermissionType(key);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    unionMemberTitleDao.insertOrReplaceInTx(list);
                }

                // The base callback runs after the local update, on success or failure.
                super.onResponse(netErrCode, pErrMsg, responseCmdId, response);
            }
        });
    }

    public long getPermissionType(long roomId, long titleType) {
        // Returns 0 when the title is not stored or has no permission. unique() throws on
        // duplicate titles of one type.
        UnionMemberTitleDao dao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
        WhereCondition condition1 = UnionMemberTitleDao.Properties.UnionId
                .eq(roomId);
        WhereCondition condition2 = UnionMemberTitleDao.Properties.ITitleType
                .eq(titleType);
        UnionMemberTitle memTitle = dao.queryBuilder().where(condition1, condition2).build().unique();
        if (memTitle == null) {
            return 0;
        } else {
            Long permissionType = memTitle.getPermissionType();
            return permissionType == null ? 0 : permissionType;
        }
    }

    public String getTitleName(long roomId, long titleType) {
        // Returns the first stored name for the title, or null.
        UnionMemberTitleDao dao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
        WhereCondition exp1 = UnionMemberTitleDao.Properties.UnionId
                .eq(roomId);
        WhereCondition exp2 = UnionMemberTitleDao.Properties.ITitleType
                .eq(titleType);
        List<UnionMemberTitle> list = dao.queryBuilder().where(exp1, exp2).build().list();
        if (list != null && list.size() > 0) {
            return list.get(0).getTTitleInfo();
        } else {
            return null;
        }
    }

    public UnionMemberTitle findTitleByPermission(long roomId, long permission) {
        // More than one title with the same permission is logged, and the first is returned. None
        // gives null.
        UnionMemberTitle memTitle = null;
        UnionMemberTitleDao dao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
        WhereCondition exp1 = UnionMemberTitleDao.Properties.UnionId
                .eq(roomId);
        WhereCondition exp2 = UnionMemberTitleDao.Properties.PermissionType
                .eq(permission);
        List<UnionMemberTitle> list = dao.queryBuilder().where(exp1, exp2).build().list();
        if (list != null) {
            if (list.size() > 1) {
                LogUtils.errorLink("TitleTable"
                        + " error, list size > 1");
                memTitle = list.get(0);
            } else if (list.size() == 1) {
                memTitle = list.get(0);
            }
        }
        return memTitle;
    }

    /**
     * Map<titleType, titleName>
     */
    public Map<Long, String> getTitleNames(long roomId) {
        // If two rows share a title type, the later one in query order wins.
        UnionMemberTitleDao dao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
        WhereCondition exp1 = UnionMemberTitleDao.Properties.UnionId
                .eq(roomId);
        List<UnionMemberTitle> list = dao.queryBuilder().where(exp1).build().list();
        Map<Long, String> titleNameMap = new android.support.v4.util.ArrayMap<>();
        for (UnionMemberTitle memberTitle : list) {
            titleNameMap.put(memberTitle.getITitleType(), memberTitle.getTTitleInfo());
        }
        return titleNameMap;
    }

    /**
     * Map<titleType, permission>
     */
    public Map<Long, Long> getTitlePermissions(long roomId) {
        // Values can be null for titles with no permission; callers in this class check for null
        // before comparing.
        UnionMemberTitleDao dao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
        WhereCondition exp1 = UnionMemberTitleDao.Properties.UnionId
                .eq(roomId);
        List<UnionMemberTitle> list = dao.queryBuilder().where(exp1).build().list();
        Map<Long, Long> titlePermissionMap = new android.support.v4.util.ArrayMap<>();
        for (UnionMemberTitle memberTitle : list) {
            titlePermissionMap.put(memberTitle.getITitleType(), memberTitle.getPermissionType());
        }
        return titlePermissionMap;
    }

    public void deleteGameRooms(final ArrayList<Long> roomIds) {
        // resultList holds one entry per input id, in the same order. An entry is true when the
        // cached room's status had flag 2 before deletion, and false for null ids or rooms not in
        // the cache. The same value is passed on when the room's moments are deleted.
        final List<Boolean> resultList = new ArrayList<>();
        for (int i = 0; i < roomIds.size(); i++) {
            Boolean result = false;
            if (roomIds.get(i) != null) {
                long roomId = roomIds.get(i);
                // Read before anything for the room is cleared.
                GameRoomInfo gameRoomInfo = getCachedGameRoom(roomId);
                if (gameRoomInfo != null) {
                    result = ValueUtils.hasFlag(gameRoomInfo.getIStatus(), 2L);
                }
                ContactModule.clearGameRoom(roomId);
                // Dropping the key row means a later sync of the same room id starts again from
                // key 0.
                GroupKeyInfoDao groupKeyDao = groupKeyInfoDao();
                groupKeyDao.queryBuilder()
                        .where(GroupKeyInfoDao.Properties.RoomId
                                .eq(roomId))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
                gameRoomMemberInfoDao().queryBuilder()
                        .where(GameRoomMemberInfoDao.Properties.IRoomId
                                .eq(roomId))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
                cacheDirty = true;
                CoreModuleHolder.getInstance().getSnsModule().momentDb.deleteUnionMoments(String.valueOf(roomId), result);
            }
            resultList.add(result);
        }
        LogUtils.debug("GameRoomModule", "--N2A_DeleteGameRoom: roomIds:" + roomIds);
        // Sign records are deleted for all given ids in one statement after the loop.
        UnionSignRecordInfoDao unionSignRecordDao = core.getSystemModule().sysModule.getDaoSet().unionSignRecordInfoDao;
        WhereCondition condition = UnionSignRecordInfoDao.Properties.Unionid
                .in(roomIds);
        unionSignRecordDao
                .queryBuilder()
                .where(condition)
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        // Listeners get the original id list and the matching results.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public final void notifyListener(CallbackMarker listener) throws Exception {
                ((GameRoomCallbackAdapter) listener).onRoomsRemoved(roomIds, resultList);
            }
        });
    }

    @Override
    public boolean onMemberAdded(long roomId, String pcSmallImgUrl, String pcImgUrl) {
        // Writes the given URLs as the cached room's small and big head images. Returns false,
        // storing nothing, when the room is not cached.
        boolean result = false;
        GameRoomInfo gameRoomInfo = getCachedGameRoom(roomId);
        if (gameRoomInfo != null) {
            gameRoomInfo.setPcSmallHeadImgUrl(pcSmallImgUrl);
            gameRoomInfo.setPcBigHeadImgUrl(pcImgUrl);
            gameRoomInfoDao().insertOrReplaceInTx(gameRoomInfo);
            cacheDirty = true;
            result = true;
        }
        return result;
    }

    @Override
    public boolean onMemberRemoved(long roomId, String pcSmallBgImgUrl, String pcBigBgImgUrl) {
        // Same pattern as onMemberAdded, applied to the room's background images.
        boolean result = false;
        GameRoomInfo gameRoomInfo = getCachedGameRoom(roomId);
        if (gameRoomInfo != null) {
            LogUtils.info("GameRoomModule", "updateUnionBackground: pcSmallBgImgUrl--" + pcSmallBgImgUrl
                    + "--pcBigBgImgUrl--" + pcBigBgImgUrl);
            gameRoomInfo.setPcSmallBgImgUrl(pcSmallBgImgUrl);
            gameRoomInfo.setPcBigBgImgUrl(pcBigBgImgUrl);
            gameRoomInfoDao().insertOrReplaceInTx(gameRoomInfo);
            cacheDirty = true;
            result = true;
        }
        return result;
    }

    @Override
    public void onUnionChanged(final int iReason, final String oldName, final String newName, final long roomId, final String smallUrl, final String bigUrl, final String pcIntroduction) {
        // Forwarded unchanged to every listener through an async task; nothing is stored.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public final void notifyListener(CallbackMarker listener) throws Exception {
                ((GameRoomCallbackAdapter) listener).onGameRoomChanged(iReason, oldName, newName, roomId, smallUrl, bigUrl, pcIntroduction);
            }
        });
    }

    /**
     * Has no effect in this module.
     */
    @Override
    public void onUnionLoaded() {
    }

    public void updateMemberHead(long roomId, String pcSmallHeadImgUrl, String pcBigHeadImgUrl, ResultCallback<Integer> callback) {
        // Changes the current account's own group head images through opt type 4, which the
        // response handler maps to the member's group head URLs.
        ArrayList<UnionMemberReq> userList = new ArrayList<>();
        UnionMemberReq unionMemberReq = new UnionMemberReq();
        unionMemberReq.userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        unionMemberReq.bigHeadUrl = pcBigHeadImgUrl;
        unionMemberReq.smallHeadUrl = pcSmallHeadImgUrl;
        userList.add(unionMemberReq);
        setMemberRoomFlags(roomId, 4L, userList, callback);
    }

    public void addMemberStatusFlag(long roomId, String userName, long status, boolean isMy, ResultCallback<Integer> callback) {
        ArrayList<UnionMemberReq> userList = new ArrayList<>();
        UnionMemberReq unionMemberReq = new UnionMemberReq();
        unionMemberReq.userName = userName;
        // Adds bit 0x40 to the member's stored status, or sends 0x40 alone when the member is not
        // stored. Opt type 16 writes the new status back on success.
        GameRoomMemberInfo memberInfo = getMemberByUserName(roomId, userName);
        if (memberInfo != null) {
            unionMemberReq.iStatus = memberInfo.getIStatus() | 0x40L;
        } else {
            unionMemberReq.iStatus = 64L;
        }
        userList.add(unionMemberReq);
        setMemberRoomFlags(roomId, 16L, userList, callback);
    }

    public void setMemberStatus(long roomId, String userName, long status, ResultCallback<Integer> callback) {
        ArrayList<UnionMemberReq> userList = new ArrayList<>();
        UnionMemberReq unionMemberReq = new UnionMemberReq();
        unionMemberReq.userName = userName;
        // The given status replaces the member's whole status, unlike addMemberStatusFlag, which
        // ORs a bit in.
        unionMemberReq.iStatus = status;
        userList.add(unionMemberReq);
        setMemberRoomFlags(roomId, 16L, userList, callback);
    }

    public void setMemberRoomFlags(long roomId, long optType, ArrayList<UnionMemberReq> list,
                                   ResultCallback<Integer> l) {
        // Builds one MemberRoomFlag per request entry, wrapping each string field, and sends them
        // all in one request.
        SetMemberRoomFlagRequest request = new SetMemberRoomFlagRequest();
        request.iChatRoomId = roomId;
        request.iOptType = optType;
        request.iRoomCount = list.size();
        request.ptRoomList = new MemberRoomFlag[list.size()];
        for (int i = 0; i < list.size(); i++) {
            request.ptRoomList[i] = new MemberRoomFlag();

            request.ptRoomList[i].tMemberName = new SKBuiltinString_t();
            request.ptRoomList[i].tMemberName.pcBuff = list.get(i).userName;

            request.ptRoomList[i].iFlag = list.get(i).iFlag;

            request.ptRoomList[i].tBigHeadImgUrl = new SKBuiltinString_t();
            request.ptRoomList[i].tBigHeadImgUrl.pcBuff = list.get(i).bigHeadUrl;

            request.ptRoomList[i].iTitleType = list.get(i).titleType;

            request.ptRoomList[i].tDisPlayName = new SKBuiltinString_t();
            request.ptRoomList[i].tDisPlayName.pcBuff = list.get(i).displayName;

            request.ptRoomList[i].tSmallHeadImgUrl = new SKBuiltinString_t();
            request.ptRoomList[i].tSmallHeadImgUrl.pcBuff = list.get(i).smallHeadUrl;

            request.ptRoomList[i].iStatus = list.get(i).iStatus;
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_SetMemberRoomFlag, request, new TransferCallback(l) {
            @Override
            protected Object transfer(int netErrCode, String pErrMsg, int responseCmdId, Object data) {
                // Returns -1 on a network error, a missing response or an empty result list.
                // Otherwise each request entry is matched by member name to its result, and the
                // stored member is changed according to optType. The result is the last non-zero
                // iRet among matched entries, so iRet 0 then 5 gives 5.
                SetMemberRoomFlagResponse response = (SetMemberRoomFlagResponse) data;
                int result = 0;
                //check if network request successfull
                if (netErrCode != 0 || response == null) {
                    return -1;
                }
                //check if parameters is valid
                if (response.ptRoomList == null || response.ptRoomList.length == 0) {
                    return -1;
                }

                final ArrayList<GameRoomMemberInfo> contacts = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    UnionMemberReq req = list.get(i);
                    boolean isFound = false;
                    MemberRoomRet memberRet = null;
                    for (MemberRoomRet ret1 : response.ptRoomList) {
                        if (ret1.tMemberName.pcBuff.equals(req.userName)) {
                            isFound = true;
                            memberRet = ret1;
                            break;
                        }
                    }

                    if (isFound && memberRet != null) {
                        GameRoomMemberInfo info = queryMemberByUserName(response.iChatRoomId, memberRet.tMemberName.pcBuff);
                        // An entry whose member is not stored locally is not saved, but its iRet
                        // still counts.
                        if (info != null) {
                            if (optType == 4L) {
                                info.setPcGroupBigHeadImgUrl(req.bigHeadUrl);
                                info.setPcGroupSmallHeadImgUrl(req.smallHeadUrl);
                            } else if (optType == 16L) {
                                info.setIStatus(req.iStatus);
                            } else if (optType == 32L) {
                                // For opt type 32, flag 8 of the first request entry sets or
                                // clears bit 0x800 on the room's contact row, whichever entry is
                                // being handled.
                                GameRoomInfo gameRoomInfo = getCachedGameRoom(response.iChatRoomId);
                                if (gameRoomInfo != null) {
                                    ContactType contactType = gameRoomInfo.getContactType();
                                    if (contactType != null && list != null && list.size() > 0) {
                                        long bitVal = contactType.getBitVal();
                                        long iFlag = list.get(0).iFlag;
                                        boolean isPinout = (iFlag & 8L) != 0;
                                        contactType.setBitVal(isPinout ? bitVal | 0x800L : bitVal & ~0x800L);
                                        contactTypeDao().insertOrReplaceInTx(contactType);
                                    }
                                }
                            }
                            contacts.add(info);
                        }
                        if (memberRet.iRet != 0) {
                            result = memberRet.iRet;
                        }
                    }
                }

                // Changed members are saved and sent to listeners only when at least one was
                // found.
                if (contacts.size() > 0) {
                    gameRoomMemberInfoDao().insertOrReplaceInTx(contacts);
                    dispatchToListeners(new AsyncCallbackTask() {
                        @Override
                        public final void notifyListener(CallbackMarker listener) throws Exception {
                            ((GameRoomCallbackAdapter) listener).onGameRoomMembers(contacts);
                        }
                    });
                }
                return result;
            }
        });
    }

    public List<GameRoomInfo> searchGameRooms(String key) {
        // Case-insensitive substring match on the group names of cached rooms; for example, key
        // "War" matches "Old war camp".
        List<GameRoomInfo> allGameRooms = getAllGameRooms();
        List<GameRoomInfo> searchGameRoomList = new ArrayList<>();
        for (GameRoomInfo gameRoomInfo : allGameRooms) {
            String name = gameRoomInfo.getTGroupName().toLowerCase();
            if (name.contains(key.toLowerCase())) {
                searchGameRoomList.add(gameRoomInfo);
            }
        }
        return searchGameRoomList;
    }

    public boolean hasStatus10(long gameRoomId){
        // True only for a cached room whose status has bit 0x10.
        GameRoomInfo gameRoomInfo = getCachedGameRoom(gameRoomId);
        if(gameRoomInfo != null){
            if((gameRoomInfo.getIStatus() & 0x10L) > 0L){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    public void updateOnlineStatus(String userName,int isOnLine,long onLineTime){
        // Sets IsOnline and OnLineTime on every member row with this user name, in every room. Any
        // exception is printed and swallowed, so callers get no failure signal.
        try{
            GameRoomMemberInfoDao dao = gameRoomMemberInfoDao();
            StringBuilder sbSql = new StringBuilder();
            sbSql.append("update " + GameRoomMemberInfoDao.TABLENAME + " set ");
            sbSql.append(GameRoomMemberInfoDao.Properties.IsOnline.columnName + "=" + isOnLine +",");
            sbSql.append(GameRoomMemberInfoDao.Properties.OnLineTime.columnName + "="+ onLineTime);
            // quotes are doubled so the name stays inside the SQL string literal
            String escapedUserName = String.valueOf(userName).replace("'", "''");
            sbSql.append(" where " + GameRoomMemberInfoDao.Properties.UserName.columnName + "=" + "'"+escapedUserName+"'");
            dao.executeUpdate(sbSql.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void clearWarChannel(long gameRoomId){
        // Sets the room's war channel id column to '0' through raw SQL, then marks the cache dirty
        // so the cached room is reloaded. Exceptions are printed and swallowed.
        try{
            GameRoomInfoDao dao = core.getSystemModule().sysModule.getDaoSet().gameRoomInfoDao;
            StringBuilder sbSql = new StringBuilder();
            sbSql.append("update " + GameRoomInfoDao.TABLENAME + " set ");
            sbSql.append(GameRoomInfoDao.Properties.LlWarChannelId.columnName + "=" + "'0'");
            sbSql.append(" where " + GameRoomInfoDao.Properties.RoomId.columnName + "=" + gameRoomId);
            dao.executeUpdate(sbSql.toString());
            cacheDirty = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean hasStatus20(long gameRoomId){
        // True only for a cached room whose status has bit 0x20.
        GameRoomInfo gameRoomInfo = getCachedGameRoom(gameRoomId);
        return (gameRoomInfo != null &&
                (gameRoomInfo.getIStatus() & 0x20L) != 0) ? true : false;
    }

    public static boolean isNotFlag8(long flag){
        // True when bit 8 is clear: 0x4 gives true, 0x9 gives false.
        return ((flag & 8L) == 0) ? true : false;
    }

    // optType 1 sets and 2 clears the room's 0x40 status bit, 3 updates member status
    public void setWartimeMembers(final long roomId, final long iConfig, ArrayList<UnionMemberReq> list, ResultCallback<Integer> callback) {
        // The list may be null for opt types 1 and 2. For opt type 3 the response handler walks
        // it, so it must be given.
        WartimeMeetingRequest request = new WartimeMeetingRequest();
        request.iChatRoomId = roomId;
        request.iOptType = iConfig;
        if (list != null) {
            request.iMemberCount = list.size();
            request.ptMemberList = new WartimeMemberStatus[list.size()];
            for (int i = 0; i < request.iMemberCount; i++) {
                request.ptMemberList[i] = new WartimeMemberStatus();
                request.ptMemberList[i].iStatus = list.get(i).iStatus;
                request.ptMemberList[i].pcUserName = list.get(i).userName;
            }
        }

        ApiManager.getInstance().sendRequest(NetCmd.MM_WartimeMeeting, request, new TransferCallback(callback) {
            @Override
            protected Object transfer(int netErrCode, String pErrMsg, int responseCmdId, Object data) {
                // For opt types 1 and 2, only the cached room's status bit changes, in memory;
                // nothing here writes it to the database. For type 3, each request entry is
                // matched by user name. When iConfig is 3, iStatus 1 sets bit 8 on the stored
                // member and any other value clears it. The result is the last non-zero iRet, or
                // -1 on errors or an empty member list.
                WartimeMeetingResponse response = (WartimeMeetingResponse) data;
                int result = 0;
                //check if network request successfull
                if (netErrCode != 0 || response == null) {
                    return -1;
                }
                if(response.iOptType != 3){
                    GameRoomInfo gameRoomInfo = getCachedGameRoom(response.iChatRoomId);
                    if(gameRoomInfo != null && response.iOptType == 1){
                        gameRoomInfo.setIStatus(gameRoomInfo.getIStatus() | 0x40L);
                    }else if(gameRoomInfo != null && response.iOptType == 2){
                        gameRoomInfo.setIStatus(gameRoomInfo.getIStatus() & ~(0x40L));
                    }
                }else{
                    if (response.ptMemberList == null || response.ptMemberList.length == 0) {
                        return -1;
                    }

                    final ArrayList<GameRoomMemberInfo> memberInfos = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        UnionMemberReq req = list.get(i);

                        boolean isFound = false;
                        WartimeMemberStatusResp memberRet = null;
                        for (WartimeMemberStatusResp ret1 : response.ptMemberList) {
                            if (ret1.pcUserName.equals(req.userName)) {
                                isFound = true;
                                memberRet = ret1;
                                break;
                            }
                        }

                        if (isFound && memberRet != null) {
                            GameRoomMemberInfo memberInfo = queryMemberByUserName(response.iChatRoomId, memberRet.pcUserName);
                            if(memberInfo != null){
                                if(iConfig == 3){
                                    if(req.iStatus == 1){
                                        memberInfo.setIStatus(memberInfo.getIStatus() | 8L);
                                    }else{
                                        memberInfo.setIStatus(memberInfo.getIStatus() & ~(8L));
                                    }
                                }
                                memberInfos.add(memberInfo);
                            }

                            if (memberRet.iRet != 0) {
                                result = memberRet.iRet;
                            }
                        }
                    }

                    if (memberInfos.size() > 0) {
                        gameRoomMemberInfoDao().insertOrReplaceInTx(memberInfos);
                        dispatchToListeners(new AsyncCallbackTask() {
                            @Override
                            public final void notifyListener(CallbackMarker listener) throws Exception {
                                ((GameRoomCallbackAdapter) listener).onGameRoomMembers(memberInfos);
                            }
                        });
                    }
                }

                return result;
            }
        });
    }

    public GameRoomInfo getGameRoomByAdminChannel(long adminChannelRoomId){
        // Looks up in the database the room whose admin channel id matches; unique() throws if
        // several do.
        GameRoomInfoDao gameRoomInfoDao = core.getSystemModule().sysModule.getDaoSet().gameRoomInfoDao;
        WhereCondition conditon = GameRoomInfoDao.Properties.IAdminChannelRoomId.eq(adminChannelRoomId);
        return gameRoomInfoDao.queryBuilder()
                .where(conditon)
                .build()
                .unique();
    }

    public void createAdminChannel(final long parentRoomId, ResultCallback<CreateAdminChannelResponse> callback) {
        CreateAdminChannelRequest request = new CreateAdminChannelRequest();
        request.iParentRoomId = parentRoomId;

        // On success, the new channel id is stored on the parent room read from the database. The
        // base callback runs either way.
        ApiManager.getInstance().sendRequest(NetCmd.MM_CreateAdminChannel, request, new IdentityCallback(callback) {
            @Override
            public void onResponse(int netErrCode, String pErrMsg, int responseCmdId, Object data) {
                CreateAdminChannelResponse response = (CreateAdminChannelResponse) data;
                if (netErrCode == 0 && response != null) {
                    GameRoomInfo gameRoomInfo = getGameRoomById(response.iParentRoomId);
                    if (gameRoomInfo != null) {
                        gameRoomInfo.setIAdminChannelRoomId(response.iChatRoomId);
                        gameRoomInfoDao().insertOrReplace(gameRoomInfo);
                    }
                }
                super.onResponse(netErrCode, pErrMsg, responseCmdId, response);
            }
        });
    }

    public static ArrayList<MedalInfo> buildMedals(long chatroomId, SearchGameRoomItem searchGameRoomItem) {
        // Returns null, not an empty list, when the item has no medals.
        ArrayList<MedalInfo> iggMedals = null;
        if (searchGameRoomItem != null && searchGameRoomItem.tMedals != null && searchGameRoomItem.tMedals.iCount > 0) {
            iggMedals = new ArrayList<>();
            for (MedalItem medal : searchGameRoomItem.tMedals.ptMedalList) {
                MedalInfo medalInfo = new MedalInfo();
                medalInfo.setChatroomId(chatroomId);
                medalInfo.setIMedalId(medal.iMedalId);
                medalInfo.setTImgUrl(medal.tImgUrl.pcBuff);
                iggMedals.add(medalInfo);
            }
        }
        return iggMedals;
    }

    public static GameRoomInfo buildGameRoomInfo(SearchGameRoomItem searchGameRoomItem) {
        // A null item gives an empty GameRoomInfo. The user name is taken from the item's room
        // name, not built by ChatIdUtil, and pcOwnerNickName is set as a plain field.
        GameRoomInfo gameRoomInfo = new GameRoomInfo();
        if (searchGameRoomItem != null) {
            gameRoomInfo.setRoomId(searchGameRoomItem.iRoomId);
            gameRoomInfo.setGameRoomUserName(searchGameRoomItem.tRoomName.pcBuff);
            gameRoomInfo.setTPYInitial(searchGameRoomItem.tPYInitial.pcBuff);
            gameRoomInfo.setTQuanPin(searchGameRoomItem.tQuanPin.pcBuff);
            gameRoomInfo.setPcBigHeadImgUrl(searchGameRoomItem.pcBigImgUrl);
            gameRoomInfo.setPcSmallHeadImgUrl(searchGameRoomItem.pcSmallImgUrl);
            gameRoomInfo.setPcGameName(searchGameRoomItem.pcTag);
            gameRoomInfo.setTTopic(searchGameRoomItem.pcTopic);
            gameRoomInfo.setPcOwnerUserName(searchGameRoomItem.pcOwnerUserName);
            gameRoomInfo.pcOwnerNickName = searchGameRoomItem.pcOwnerNickName;
            gameRoomInfo.setIRoomMemberCount(searchGameRoomItem.iRoomMemberCount);
            gameRoomInfo.setIAppMemberCount(searchGameRoomItem.iAppMemberCount);
        }
        return gameRoomInfo;
    }

    /**
     * Set by GameRoomProfileCallback after it saves a game room profile: the room id, and the
     * wall-clock time in milliseconds.
     */
    public long lastRoomId;
    public long lastEnterTime;

    /**
     * Stores a user's online flag on every game room membership of that user.
     * The game room member table keeps no online time, so updateTime is not stored.
     */
    public void updateOnlineInfo(String userName, int online, long updateTime) {
        // Loads the matching rows and updates them in one transaction. Only IsOnline changes.
        List<GameRoomMemberInfo> members = gameRoomMemberInfoDao().queryBuilder()
                .where(GameRoomMemberInfoDao.Properties.UserName.eq(userName)).list();
        for (GameRoomMemberInfo member : members) {
            member.setIsOnline(online);
        }
        gameRoomMemberInfoDao().updateInTx(members);
    }

    /** Whether the member is muted in the game room: status bit 0x40, as for union members. */
    public boolean isMuted(long roomId, String userName) {
        // False when the member is not stored.
        GameRoomMemberInfo member = getMemberByUserName(roomId, userName);
        return member != null && (member.getIStatus() & 0x40L) != 0;
    }

    /**
     * Every title of the room, in ascending IndexOrder.
     */
    public List<UnionMemberTitle> getUnionMemberTitles(long roomId) {
        UnionMemberTitleDao unionMemberTitleDao = core.getSystemModule().sysModule.getDaoSet().unionMemberTitleDao;
        return unionMemberTitleDao.queryBuilder()
                .where(UnionMemberTitleDao.Properties.UnionId.eq(roomId))
                .orderAsc(UnionMemberTitleDao.Properties.IndexOrder)
                .build()
                .list();
    }
}

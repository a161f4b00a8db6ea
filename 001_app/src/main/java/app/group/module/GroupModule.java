/*
 * Keeps the local picture of the user's chat groups in step with the server: a dirty-flagged
 * in-memory map of GroupInfo rows, greenDAO tables of members, users, key rows and per-chat
 * messages, and network requests that create, join, leave and edit groups. Group command buffers
 * arrive through onModGroupCmds, are decoded and stored, and then syncGroupMembers asks
 * GroupMemberSync about each group whose stored member key lags behind its memberMaxSeq. Member
 * batches come back through syncMemberItem, which writes members and users, records a key file
 * name and tells listeners when a room is caught up. Writers set groupCheking so that the next
 * ensureGroupCache call reloads the map, and attach must run before any sync because it creates
 * unionMemberSync. Results reach GroupListener callbacks as task objects handed to
 * notifyCallbacks.
 */
package app.group.module;

import com.syvitia.im.core.CoreModuleHolder;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.DelMemberReq;
import com.syvitia.android.im.core.model.GroupMemberItem;
import com.syvitia.android.im.core.model.MemberReq;
import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.model.ModGroup;
import com.syvitia.android.im.core.model.SimpleGroupMember;
import com.syvitia.android.im.core.request.AddGroupMemberRequest;
import com.syvitia.android.im.core.request.CreateGroupRequest;
import com.syvitia.android.im.core.request.DelGroupMemberRequest;
import com.syvitia.android.im.core.request.EnterGroupByQrcodeRequest;
import com.syvitia.android.im.core.request.GetGroupProfileRequest;
import com.syvitia.android.im.core.request.QuitGroupRequest;
import com.syvitia.android.im.core.request.SearchGroupByNumRequest;
import com.syvitia.android.im.core.response.AddGroupMemberResponse;
import com.syvitia.android.im.core.response.CreateGroupResponse;
import com.syvitia.android.im.core.response.DelGroupMemberResponse;
import com.syvitia.android.im.core.response.GetGroupProfileResponse;
import com.syvitia.android.im.core.response.QuitGroupResponse;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.ChatMsgTablesDao;
import com.syvitia.im.core.dao.ContactTypeDao;
import com.syvitia.im.core.dao.GroupInfoDao;
import com.syvitia.im.core.dao.GroupKeyInfoDao;
import com.syvitia.im.core.dao.GroupMemberInfoDao;
import com.syvitia.im.core.dao.UserInfoDao;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.ChatMsgTables;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupKeyInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.model.TempGroupMember;

import app.chat.msgxml.ChatMsgUtil;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chatroom.union.GroupMemberSync;
import app.db.convert.IdentityResultCallback;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.im.sync.ContactSyncOps;
import app.listener.CacheHolder;
import app.listener.group.GroupListener;
import app.net.api.ApiManager;
import app.parse.util.ChatStorageUtil;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreProvider;
import app.resources.strings.ExtendedCoreFacade;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Presenter whose callbacks are GroupListener instances; each notification is a task object built
 * with a reference back to this module.
 */
public class GroupModule extends CallbackPresenter<GroupListener> {

    /**
     * Cache of the current groups keyed by group id; a LinkedHashMap keeps the order in which the
     * query returned the rows, and the map itself is the lock for every block that clears, fills
     * or copies it.
     */
    public LinkedHashMap<Long, GroupInfo> mGroupMap = new LinkedHashMap<>();
    /**
     * Room id to the cache-dir file named "<roomId>_<curMemberKey>", filled lazily by
     * getGroupKeyFile and directly by cacheGroupKeyFile.
     */
    public android.support.v4.util.ArrayMap<Long, File> mGroupKeyStore = new android.support.v4.util.ArrayMap<>();
    /**
     * Dirty flag: any write that changes groups sets it, and ensureGroupCache reloads the map on
     * its next call and then clears it.
     */
    public boolean groupCheking = false;
    /**
     * Created in attach; stays null until then, so syncGroupMembers must not reach its sync call
     * before attach.
     */
    public GroupMemberSync unionMemberSync;
    /**
     * Listener bound to this module and handed to GroupMemberSync when attach builds it.
     */
    public GroupMemberSync.Listener unionMemberChangedListener = new GroupEventListener(this);

    /**
     * The argument is appended verbatim after "in", so the caller must pass the complete SQL
     * right-hand side, for example "('1@group','2@group')" or a parenthesised subquery.
     */
    public static final WhereCondition.StringCondition groupUserNameCondition(String groupIds) {
        return new WhereCondition.StringCondition(" " + GroupInfoDao.Properties.GroupUserName.columnName + " in " + groupIds);
    }

    /**
     * Takes the text before the first '@' as the numeric id: "123@group" gives 123, while null,
     * empty or text without '@' gives -1.
     */
    public static long parseGroupId(String groupUserName) {
        if (!TextUtils.isEmpty(groupUserName)) {
            int index = groupUserName.indexOf('@');
            if (index != -1) {
                return ConvertUtil.toLong(groupUserName.substring(0, index));
            }
        }
        return -1;
    }

    /**
     * Limits group queries to rows whose user name is in the SQL set that
     * ContactManager.getSubqueryBit2 supplies.
     */
    public static final WhereCondition.StringCondition currentGroupCondition() {
        return groupUserNameCondition(ContactManager.getSubqueryBit2());
    }

    public void clearChat(String groupId) {
        // Media messages are read out of the chat table to drop them from the chat module's cache,
        // so this has to run before deleteChatTable empties that table.
        removeMediaMsgs(groupId);
        deleteChatTable(groupId);
        host.getRecentChatPresenter().removeChat(groupId);
    }

    /**
     * 同步群成员
     */
    public void syncGroupMembers() {
        // Reading through getAllGroups refreshes the cache first if it is empty or flagged dirty.
        List<GroupInfo> groupInfoList = getAllGroups();
        // These three lists are parallel: index i of each describes the same room, and
        // GroupMemberSync receives them together.
        List<Long> roomIdList = new ArrayList<>();
        List<Long> roomCurMemberKeyList = new ArrayList<>();
        List<Long> roomKeyFlagList = new ArrayList<>();
        LogUtils.debugLink("syncUnionMember=========1");
        AbstractDao keyInfoDao = host.getDbModule().getDaoSession().getGroupKeyInfoDao();
        for (GroupInfo groupInfo : groupInfoList) {
            Long roomId = groupInfo.getGroupId();
            WhereCondition roomCondition = GroupKeyInfoDao.Properties.RoomId.eq(roomId);
            WhereCondition typeCondition = GroupKeyInfoDao.Properties.Type.eq(groupInfo.getGroupType());
            QueryBuilder builder = keyInfoDao.queryBuilder();
            builder.where(roomCondition, typeCondition);
            // Key rows are matched on both room id and group type, so the same room id stored
            // under another type counts as a different row.
            GroupKeyInfo roomKeyInfo = (GroupKeyInfo) builder.build().unique();
            // With no key row the room is synced from key 0 with flag 0, meaning its whole member
            // list is requested.
            if (roomKeyInfo == null) {
                //所有该房间的用户都要保存
                roomIdList.add(roomId);
                roomCurMemberKeyList.add(0L);
                roomKeyFlagList.add(0L);
            } else {
                // A null stored key is treated as 0.
                long currentKey = (roomKeyInfo.getCurMemberKey() != null) ? roomKeyInfo.getCurMemberKey() : 0;
                long maxSeq = groupInfo.getMemberMaxSeq();
                // A stored key ahead of the group's max sequence is only logged; since it is not
                // less than maxSeq the room is not queued below.
                if (currentKey > maxSeq) {
                    LogUtils.errorLink("GroupModule groupId = " + roomId);
                    LogUtils.errorLink("GroupModule currMemberKey = " + currentKey);
                    LogUtils.errorLink("GroupModule maxSeq = " + maxSeq);
                    LogUtils.errorLink("GroupModule currentKey > maxSeq !! error!!==============");

                }
                // Only a lagging room is queued: key 5 with maxSeq 8 is sent as (room, 5, flag),
                // while key 8 with maxSeq 8 is skipped as current.
                if (currentKey < maxSeq) {
                    roomIdList.add(roomId);
                    roomCurMemberKeyList.add(currentKey);
                    roomKeyFlagList.add(roomKeyInfo.getFlag());
                }
            }
        }
        LogUtils.debugLink("syncUnionMember=========2");
        // No request is made when every room is current, so nothing touches unionMemberSync in
        // that case.
        if (!roomIdList.isEmpty())
            unionMemberSync.syncType1Members(roomIdList, roomCurMemberKeyList, roomKeyFlagList);
    }

    /**
     * Persists a preference flag that retrySyncMembers checks before retrying a member sync.
     */
    public final void markMemberUpdateFailed() {
        PrefsConfig config = MingleConfig.getInstance();
        config.putBoolean2("key_groupmember_update_failed", true);
        config.commitChanges();
    }

    public void markGroupsChanged(ArrayList<Long> ids) {
        // Forces a full reload of every current group on the next cache read.
        groupCheking = true;
    }


    public void deleteChatTable(String userName) {
        QueryBuilder<ChatMsgTables> builder = host.getDbModule().getDaoSession().getChatMsgTablesDao().queryBuilder();
        // Removes the registry row whose table name is this chat's id, as derived by
        // ChatMsgUtil.toChatMsgId.
        builder.where(ChatMsgTablesDao.Properties.TableNname.in(ChatMsgUtil.toChatMsgId(userName)));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();

        ChatMsgDao chatMsgDao = getChatMsgDao(userName);
        // Then empties every row in the per-chat table that getChatMsgDao resolves for the same
        // chat id.
        chatMsgDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }


    /**
     * Returns a new list, empty when nothing matches, holding messages of type 3 or 4 whose
     * ShowStatus is not 3, oldest id first.
     */
    public ArrayList<ChatMsg> getStatusMsgs(String userName) {
        ArrayList<ChatMsg> result = new ArrayList<>();
        ChatMsgDao chatMsgDao = getChatMsgDao(userName);
        QueryBuilder<ChatMsg> builder = chatMsgDao.queryBuilder();
        builder.where(ChatMsgDao.Properties.MsgType.in(3, 4), ChatMsgDao.Properties.ShowStatus.notEq(3));
        builder.orderAsc(ChatMsgDao.Properties.Id);
        List<ChatMsg> list = builder.list();
        if (list != null && list.size() > 0) {
            result.addAll(list);
        }
        return result;
    }

    /**
     * Same filter as getStatusMsgs over a wider set of message types; a non-empty result is
     * returned as the query's own list rather than copied.
     */
    public ArrayList<ChatMsg> getMediaMsgs(String userName) {
        ArrayList<ChatMsg> result = new ArrayList<>();
        ChatMsgDao chatMsgDao = getChatMsgDao(userName);
        QueryBuilder<ChatMsg> builder = chatMsgDao.queryBuilder();
        builder.where(ChatMsgDao.Properties.MsgType.in(2, 3, 4, 5, 6, 77), ChatMsgDao.Properties.ShowStatus.notEq(3));
        builder.orderAsc(ChatMsgDao.Properties.Id);
        List<ChatMsg> list = builder.list();
        if (list != null && list.size() > 0) {
            return (ArrayList<ChatMsg>) list;
        }
        return result;
    }

    /**
     * Each chat has its own message table; the user name is mapped to that table's id before the
     * database module resolves its DAO.
     */
    public final ChatMsgDao getChatMsgDao(String userName) {
        String chatMsgId = ChatMsgUtil.toChatMsgId(userName);
        return host.getDbModule().getChatMsgDao(chatMsgId);
    }

    public void removeMediaMsgs(String userName) {
        ArrayList<ChatMsg> list = getMediaMsgs(userName);
        // Evicts these messages from the chat module's cache; no database rows are changed here.
        CoreModuleHolder.getInstance().getChatModule().removeMsgCache(list);
    }

    /**
     * Returns null for a null or empty name; otherwise parses the id (-1 when there is no '@') and
     * returns that room's ModType 1 members in join-time order.
     */
    public List<GroupMemberInfo> getGroupMembers(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        Long groupId = parseGroupId(userName);
        return getGroupMembersByRoom(groupId);
    }

    /**
     * Runs a member sync only when markMemberUpdateFailed has set the preference flag; any
     * exception from the sync is logged and swallowed.
     */
    public void retrySyncMembers() {
        PrefsConfig config = MingleConfig.getInstance();
        boolean failed = config.getBoolean("key_groupmember_update_failed", false);
        if (failed) {
            try {
                syncGroupMembers();
            } catch (Exception e) {
                LogUtils.error("GroupModule", e.getMessage());
            }
        }
    }


    public final ContactTypeDao getContactTypeDao() {
        return host.getDbModule().getDaoSession().getContactTypeDao();
    }

    /**
     * Resolves through the in-memory cache, so a name without '@' looks up id -1.
     */
    public GroupInfo getGroupInfoByName(String groupUserName) {
        Long groupId = parseGroupId(groupUserName);
        return getGroupInfo(groupId);
    }

    public void reloadGroups() {
        // Only tells listeners to refresh through a GroupRefreshTask; the cache itself is not
        // reloaded here.
        notifyCallbacks(new GroupRefreshTask(this));
    }

    public final GroupInfoDao getGroupInfoDao() {
        return host.getDbModule().getDaoSession().getGroupInfoDao();
    }

    public final GroupMemberInfoDao getGroupMemberInfoDao() {
        return host.getDbModule().getDaoSession().getGroupMemberInfoDao();
    }

    public final UserInfoDao getUserInfoDao() {
        return host.getDbModule().getDaoSession().getUserInfoDao();
    }

    /**
     * Reads the database directly, bypassing the cache and the current-group condition, and
     * returns the first matching row or null.
     */
    public GroupInfo findGroupByUserName(String groupUserName) {
        WhereCondition condition = GroupInfoDao.Properties.GroupUserName.eq(groupUserName);
        QueryBuilder<GroupInfo> builder = getGroupInfoDao().queryBuilder();
        builder.where(condition);
        List<GroupInfo> list = builder.build().list();
        return list == null || list.isEmpty() ? null : list.get(0);
    }


    /**
     * Clearing and refilling under the map's lock means no other locked block sees a half-filled
     * cache.
     */
    public final void reloadGroupCache() {
        synchronized (mGroupMap) {
            mGroupMap.clear();
            QueryBuilder<GroupInfo> builder = getGroupInfoDao().queryBuilder();
            // Only groups within the current-group condition are cached.
            builder.where(currentGroupCondition());
            List<GroupInfo> list = builder.build().list();
            if (list != null) {
                for (GroupInfo groupInfo : list) {
                    mGroupMap.put(groupInfo.getGroupId(), groupInfo);
                }
            }
        }
    }

    /**
     * Recreates the map if it is null so that the synchronized block below has a lock object.
     */
    public final void ensureGroupCache() {
        if (mGroupMap == null) {
            mGroupMap = new LinkedHashMap<Long, GroupInfo>();
        }
        int cacheSize = 0;
        synchronized (mGroupMap) {
                cacheSize = mGroupMap.size();
        }
        // Reloads when the cache is empty or dirty; since an empty query result leaves the map
        // empty, every call reloads while there are no groups.
        if (cacheSize == 0 || groupCheking) {
            reloadGroupCache();
        }
        groupCheking = false;
    }

    /**
     * Deletes every stored member row of the room, whatever its ModType.
     */
    public final void resetRoomMember(long roomId) {
        QueryBuilder<GroupMemberInfo> builder = host.getDbModule().getDaoSession().getGroupMemberInfoDao().queryBuilder();
        builder.where(GroupMemberInfoDao.Properties.RoomId.eq(roomId));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
        LogUtils.errorLink("GroupModuleresetGameRoomMember roomId = " + roomId);
    }

    /**
     * Hands the room id and key to ContactSyncOps.modifyGroupTopic; the GroupNickNameCallback
     * keeps both values for its result.
     */
    public void requestGroupKey(final long roomId, final String roomKey) {
        ContactSyncOps.modifyGroupTopic(roomId, roomKey, new GroupNickNameCallback(this, roomId, roomKey));
    }

    /**
     * Passes the error code and room key to listeners inside a GroupNickNameTask.
     */
    public void notifyGroupError(int errorCode, String roomKey) {
        notifyCallbacks(new GroupNickNameTask(this, errorCode, roomKey));
    }


    /**
     * Returns null for an empty name; otherwise the row matching both user name and room id, or
     * null when none matches.
     */
    public GroupMemberInfo getGroupMember(long roomId, String userName, boolean cacheEnable) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        QueryBuilder<GroupMemberInfo> builder = host.getDbModule().getDaoSession().getGroupMemberInfoDao().queryBuilder();
        WhereCondition RoomIdCondition = GroupMemberInfoDao.Properties.UserName.eq(userName);
        WhereCondition RoomStateCondition = GroupMemberInfoDao.Properties.RoomId.eq(roomId);
        builder.where(RoomIdCondition, RoomStateCondition);
        return builder.unique();
    }

    /**
     * Marks the group id through ContactManager, then stores the row and flags the cache so the
     * next read picks up the new values.
     */
    public void updateGroupInfo(GroupInfo groupInfo) {
        ContactManager.addFriendFlag(groupInfo.getGroupId());
        host.getDbModule().getDaoSession().getGroupInfoDao().insertOrReplace(groupInfo);
        groupCheking = true;
    }


    /**
     * Serves the stored file unless FileUtils reports it invalid; then the name is rebuilt from
     * the room's key row and cached.
     */
    public File getGroupKeyFile(Long roomId) {
        File file = mGroupKeyStore.get(roomId);
        if (FileUtils.isInvalidFile(file)) {
            // This lookup filters by room id alone, unlike syncGroupMembers, which also matches
            // the group type.
            AbstractDao keyInfoDao = host.getDbModule().getDaoSession().getGroupKeyInfoDao();
            WhereCondition roomCondition = GroupKeyInfoDao.Properties.RoomId.eq(roomId);
            QueryBuilder builder = keyInfoDao.queryBuilder();
            builder.where(roomCondition);
            GroupKeyInfo roomKeyInfo = (GroupKeyInfo) builder.build().unique();
            if (roomKeyInfo == null) {
                // With no key row the name uses key 0, e.g. room 42 gives "42_0"; with key 7 it
                // gives "42_7".
                file = new File(ChatStorageUtil.getImagesCacheDir(), roomId + "_" + 0);
            } else {
                file = new File(ChatStorageUtil.getImagesCacheDir(), roomId + "_" + roomKeyInfo.getCurMemberKey());
            }
            mGroupKeyStore.put(roomId, file);
            return file;
        }
        return file;
    }

    /**
     * Refreshes the cache if needed, then returns the cached row or null for an unknown id.
     */
    public GroupInfo getGroupInfo(long roomId) {
        ensureGroupCache();
        return mGroupMap.get(roomId);
    }

    public List<GroupInfo> getAllGroups() {
        ensureGroupCache();
        List<GroupInfo> result;
        synchronized (mGroupMap) {
            // Copies the values under the lock so that callers iterate a snapshot, not the live
            // map.
            result = new ArrayList<>(mGroupMap.values());
        }
        return result;
    }

    /**
     * Overwrites each member's display name in place with the remark from CoreProvider's logger
     * when it is non-empty, and returns the same list.
     */
    public List<GroupMemberInfo> fillDisplayNames(List<GroupMemberInfo> list) {
        for (GroupMemberInfo memberInfo : list) {
            String userName = memberInfo.getUserName();
            String displayName = CoreProvider.getInstance().getLogger().getRemark(userName);
            if (!TextUtils.isEmpty(displayName)) {
                memberInfo.setPcDisPlayName(displayName);
            }
        }
        return list;
    }

    /**
     * Each command buffer is decoded into a ModGroup through the JNI helper and turned into a
     * GroupInfo row and a ContactType row.
     */
    public int onModGroupCmds(List<CmdItem> outModGroupList) {
        ArrayList<GroupInfo> groupInfoList = new ArrayList<>();
        ArrayList<ContactType> contactTypeList = new ArrayList<>();
        for (CmdItem roomInfo : outModGroupList) {
            ModGroup modGroup = (ModGroup) JavaCallCHelper.BufferToObject("ModGroup", roomInfo.tCmdBuf.pcBuff);
            GroupInfo info = buildGroupInfo(modGroup);
            ContactType type = ContactManager.toGroupContactType(modGroup);
            contactTypeList.add(type);
            groupInfoList.add(info);
        }
        //保存或更新数据..
        getGroupInfoDao().insertOrReplaceInTx(groupInfoList);
        getContactTypeDao().insertOrReplaceInTx(contactTypeList);
        groupCheking = true;
        // A failing member sync is logged so listeners are still told about the changed groups
        // below.
        try {
            syncGroupMembers();
        } catch (Exception e) {
            LogUtils.error("GroupModule", e.getMessage());
        }
        notifyCallbacks(new MemberListTask(this, groupInfoList));
        // Always returns 0.
        return 0;
    }

    public final GroupInfo buildGroupInfo(ModGroup group) {
        GroupInfo info = new GroupInfo();
        // "123@group" splits into two parts, giving id 123 and type 1; any other suffix gives type
        // 0; when the split yields anything but two parts, id and type are left unset.
        String[] split = group.tUserName.pcBuff.split("@");
        if (split != null && split.length == 2) {
            int groupType = split[1].equals("group") ? 1 : 0;
            long groupId = ConvertUtil.toLong(split[0]);
            info.setGroupId(groupId);
            info.setGroupType(groupType);
        }
        // The remaining fields are copied from the decoded command whatever the split produced.
        info.setGroupUserName(group.tUserName.pcBuff);
        info.setGroupNickName(group.tGroupName.pcBuff);
        info.setMaxMemberCount(group.iMaxMemberCount);
        info.setMemberMaxSeq(group.iMemberMaxSeq);
        info.setPcChatRoomOwner(group.pcChatRoomOwner);
        info.setQuanPin(group.tQuanPin.pcBuff);
        info.setRoomMemberCount(group.iRoomMemberCount);
        info.setStatus((int) group.iStatus);
        info.setTPYInitial(group.tPYInitial.pcBuff);
        return info;
    }

    /**
     * Returns only the room's rows with ModType 1, ordered by join time ascending.
     */
    public List<GroupMemberInfo> getGroupMembersByRoom(Long roomId) {
        WhereCondition RoomStateCondition = GroupMemberInfoDao.Properties.RoomId.eq(roomId);
        WhereCondition GroupMemberModTypeCondition = GroupMemberInfoDao.Properties.ModType.eq(1);
        QueryBuilder<GroupMemberInfo> builder = host.getDbModule().getDaoSession().getGroupMemberInfoDao().queryBuilder();
        builder.where(RoomStateCondition, GroupMemberModTypeCondition);
        builder.orderAsc(GroupMemberInfoDao.Properties.IJoinTime);
        return builder.build().list();
    }

    public void quitGroup(String groupId, String userName, final CacheHolder<QuitGroupResponse> caller) {
        QuitGroupRequest request = new QuitGroupRequest();
        // The room id is parsed from the group id string by ChatRoomUtils; QuitGroupCallback
        // receives the caller's holder.
        request.tQuitChatRoom.iChatRoomId = ChatRoomUtils.parseRoomId(groupId);
        request.tQuitChatRoom.tUserName.pcBuff = userName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_QuitGroup, request, new QuitGroupCallback(this, caller));

    }

    /**
     * Returns at most limit rows of the room with ModType 1; the only ordering is the image
     * expression below.
     */
    public List<GroupMemberInfo> getGroupMembersSorted(Long roomId, int limit) {
        WhereCondition RoomStateCondition = GroupMemberInfoDao.Properties.RoomId.eq(roomId);
        WhereCondition GroupMemberModTypeCondition = GroupMemberInfoDao.Properties.ModType.eq(1);
        QueryBuilder builder = host.getDbModule().getDaoSession().getGroupMemberInfoDao().queryBuilder();
        // Joining UserInfo on user name gives a table alias, which qualifies the small-image
        // column in the raw ordering text.
        String encodePingYin = builder.join(GroupMemberInfoDao.Properties.UserName, UserInfo.class, UserInfoDao.Properties.UserName).getTablePrefix()
                + "." + UserInfoDao.Properties.PcSmallHeadImgUrl.columnName;
        // members without a small head image are ordered last
        encodePingYin = "(case when " + encodePingYin + " is null or " + encodePingYin + "=''" + " then 1 else 0 end" + ")";
        builder.limit(limit);
        builder.where(RoomStateCondition, GroupMemberModTypeCondition);
        builder.orderRaw(encodePingYin);
        return builder.build().list();
    }

    public void createGroup(String intro, int groupType, String[] keys) {
        // A null or empty member list sends nothing and notifies no one.
        if (keys == null || keys.length == 0) {
            return;
        }
        MemberReq[] list = new MemberReq[keys.length];
        for (int i = 0; i < keys.length; i++) {
            MemberReq reg = new MemberReq();
            reg.tMemberName.pcBuff = keys[i];
            list[i] = reg;
        }

        CreateGroupRequest request = new CreateGroupRequest();
        request.tIntroDuce.pcBuff = intro;
        request.iMemberCount = keys.length;
        request.ptMemberList = list;
        request.iGroupType = groupType;
        // The send call's return code is kept: any nonzero code is reported at once.
        int code = ApiManager.getInstance().sendRequest(NetCmd.MM_CreateGroup, request, new CreateGroupCallback(this));
        if(code != 0){
            // Listeners get the failed send through the same CreateGroupResultTask path, carrying
            // the code and an empty response.
            notifyCreateGroup(code,new CreateGroupResponse());
        }
    }

    public final void notifyCreateGroup(int code,CreateGroupResponse response){
        notifyCallbacks(new CreateGroupResultTask(this, code, response));
    }


    /**
     * Deletes the room's stored rows whose user name appears in the array; rows of other rooms are
     * untouched.
     */
    public void deleteMembers(Long roomId, String[] userNames) {
        WhereCondition Condition = GroupMemberInfoDao.Properties.RoomId.eq(roomId);
        WhereCondition OptionCondition = GroupMemberInfoDao.Properties.UserName.in(Arrays.asList(userNames).toArray());
        QueryBuilder<GroupMemberInfo> builder = getGroupMemberInfoDao().queryBuilder();
        builder.where(Condition, OptionCondition);
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * One DelMemberReq is built per name; DelMemberCallback also receives the group id string.
     */
    public void delGroupMember(String groupId, String[] userName, final CacheHolder<DelGroupMemberResponse> responseCacheHolder) {
        DelGroupMemberRequest request = new DelGroupMemberRequest();
        request.iChatRoomId = ChatRoomUtils.parseRoomId(groupId);
        request.iMemberCount = userName.length;
        request.ptMemberList = new DelMemberReq[userName.length];
        for (int i = 0; i < userName.length; i++) {
            request.ptMemberList[i] = new DelMemberReq();
            request.ptMemberList[i].tMemberName.pcBuff = userName[i];
        }

        ApiManager.getInstance().sendRequest(NetCmd.MM_DelGroupMember, request, new DelMemberCallback(this, responseCacheHolder, groupId));
    }

    /**
     * Returns -1 without sending when the account is not logged in; otherwise returns 0 whatever
     * the send call returns.
     */
    public int addGroupMember(long roomId, String[] keys, final CacheHolder<AddGroupMemberResponse> responseCacheHolder) {
        if (!host.getAccountModule().isLogined()) {
            return -1;
        }

        int count = keys.length;
        AddGroupMemberRequest request = new AddGroupMemberRequest();
        request.iChatRoomId = roomId;
        request.iMemberCount = count;
        MemberReq[] memberList = new MemberReq[count];
        for (int i = 0; i < count; i++) {
            MemberReq member = new MemberReq();
            member.tMemberName.pcBuff = keys[i];
            // Every member is sent with an empty mobile field.
            member.tMobile.pcBuff = "";
            memberList[i] = member;
        }

        request.ptMemberList = memberList;
        ApiManager.getInstance().sendRequest(NetCmd.MM_AddGroupMember, request, new AddGroupMemberCallback(this, responseCacheHolder));
        return 0;
    }

    public void onMemberError(int error, TempGroupMember member) {
        // Only error code 30008 produces an AddTempMemberTask; any other code is ignored.
        if (error == 30008) {
            notifyCallbacks(new AddTempMemberTask(this, member));
        }
    }

    /**
     * Builds the same "<roomId>_<key>" name as getGroupKeyFile, so later lookups for the room
     * return this file.
     */
    public void cacheGroupKeyFile(Long roomId, Long iCurMemberKey) {
        File file = null;
        file = new File(ChatStorageUtil.getImagesCacheDir(), roomId + "_" + iCurMemberKey);
        mGroupKeyStore.put(roomId, file);
    }


    /**
     * IdentityResultCallback passes the server's result on to the supplied holder.
     */
    public void getGroupProfile(long iChatRoomId, int iSearchType, long iCreateQrcodeTime, CacheHolder<GetGroupProfileResponse> callback) {
        GetGroupProfileRequest request = new GetGroupProfileRequest();
        request.iChatRoomId = iChatRoomId;
        request.iSearchType = iSearchType;
        request.iCreateQrcodeTime = iCreateQrcodeTime;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGroupProfile, request, new IdentityResultCallback(callback));
    }


    public int searchGroupByNum(float longitude, float latitude, int iNumber) {
        SearchGroupByNumRequest request = new SearchGroupByNumRequest();
        try {
            request.iNumber = iNumber;
            request.dLongitude = longitude;
            request.dLatitude = latitude;
        } catch (Exception e) {
        }

        // Returns the send call's code; results arrive through SearchGroupCallback.
        return ApiManager.getInstance().sendRequest(NetCmd.MM_SearchGroupByNum, request, new SearchGroupCallback(this));
    }

    public int enterGroupByQrcode(long iChatRoomId, String pcInviteUserName, long iCreateQrcodeTime) {
        EnterGroupByQrcodeRequest request = new EnterGroupByQrcodeRequest();
        try {
            request.iChatRoomId = iChatRoomId;
            request.pcInviteUserName = pcInviteUserName;
            request.iCreateQrcodeTime = iCreateQrcodeTime;
        } catch (Exception e) {
        }

        // Returns the send call's code; results arrive through EnterGroupCallback.
        return ApiManager.getInstance().sendRequest(NetCmd.MM_EnterGroupByQrcode, request, new EnterGroupCallback(this));
    }

    /**
     * Applies one batch of member data returned for a room by the member sync.
     */
    public final void syncMemberItem(GroupMemberItem memberItem) {
        GroupInfo groupInfo = getGroupInfo(memberItem.iRoomId);
        // The cached GroupInfo is changed in place before it is saved, so the cache already holds
        // the new max sequence without a reload.
        if (null != groupInfo) {
            groupInfo.setMemberMaxSeq(memberItem.iMaxMemberSeq);
            getGroupInfoDao().insertOrReplace(groupInfo);
        }

        ArrayList<GroupMemberInfo> memberList = new ArrayList<GroupMemberInfo>();
        ArrayList<UserInfo> userInfoList = new ArrayList<UserInfo>();
        // Exactly iCount buffers are decoded; one that fails to decode or has an empty user name
        // is logged and skipped.
        for (int i = 0; i < memberItem.iCount; i++) {
            SimpleGroupMember sgm = (SimpleGroupMember) JavaCallCHelper.BufferToObject("SimpleGroupMember", memberItem.ptMemberList[i].pcBuff);
            if (sgm != null && !TextUtils.isEmpty(sgm.tUserName.pcBuff)) {
                GroupMemberInfo gmItem = buildGroupMemberInfo(memberItem, sgm);
                memberList.add(gmItem);
                // An existing user record is reused so that fields the member data does not carry
                // are kept; an unknown user gets a new record.
                UserInfo userInfo = CoreProvider.getInstance().getRelationManager().queryUserInfo(gmItem.getUserName());
                if (userInfo == null)
                    userInfo = new UserInfo();

                fillUserInfo(userInfo, sgm);
                userInfoList.add(userInfo);
            } else {
                LogUtils.errorLink("GroupModulesyncMemberSuccess simpleGameRoomMember = null iRoomId = " + memberItem.iRoomId
                        + " iCurMemberKey = " + memberItem.iCurMemberKey
                        + " iMaxMemberSeq " + memberItem.iMaxMemberSeq);
            }
        }
        // Records the key file name for the batch's current key before the rows are written.
        cacheGroupKeyFile(memberItem.iRoomId, memberItem.iCurMemberKey);
        getGroupMemberInfoDao().insertOrReplaceInTx(memberList);
        getUserInfoDao().insertOrReplaceInTx(userInfoList);

        // Deletes rows with ModType 2 across all rooms, not only this one.
        deleteKickedMembers();
        // When the batch's current key equals the max sequence, the room is caught up and
        // listeners get a GroupResetTask.
        if (memberItem.iCurMemberKey == memberItem.iMaxMemberSeq) {
            notifyCallbacks(new GroupResetTask(this));
        }
    }

    public final GroupMemberInfo buildGroupMemberInfo(GroupMemberItem memberItem, SimpleGroupMember sgm) {
        GroupMemberInfo gmItem = new GroupMemberInfo();
        gmItem.setFlag((int) sgm.iFlag);
        gmItem.setModType((int) sgm.iModType);
        gmItem.setRoomId(memberItem.iRoomId);
        // Keeps only the low eight bits, so a value of -1 is stored as 255.
        gmItem.setType(memberItem.cType & 0xff);
        gmItem.setUserName(sgm.tUserName.pcBuff);
        gmItem.setIJoinTime(sgm.iJoinTime);
        gmItem.setPcDisPlayName(sgm.pcDisPlayName);
        return gmItem;
    }

    @Override
    public void attach(ExtendedCoreFacade core) {
        super.attach(core);
        // The sync helper is created only here, so any member sync depends on this call having
        // run.
        unionMemberSync = new GroupMemberSync(unionMemberChangedListener);
    }

    public final void deleteKickedMembers() {
        QueryBuilder<GroupMemberInfo> builder = host.getDbModule().getDaoSession().getGroupMemberInfoDao().queryBuilder();
        // The filter is ModType alone, so matching rows of every room are removed.
        builder.where(GroupMemberInfoDao.Properties.ModType.eq(2));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Overwrites identity, birthday, nickname, city, image and sex fields on the given record and
     * returns that same record.
     */
    public UserInfo fillUserInfo(UserInfo info, SimpleGroupMember member) {
        info.setUserName(member.tUserName.pcBuff);
        info.setBirthDay((int) member.tBirthday.iDay);
        info.setBirthMonth((int) member.tBirthday.iMonth);
        info.setBirthYear((int) member.tBirthday.iYear);
        info.setNickName(member.tNickName.pcBuff);
        info.setPcCity(member.pcCity);
        info.setPcSmallHeadImgUrl(member.pcSmallImgUrl);
        info.setSex((int) member.iSex);
        info.setPcBigHeadImgUrl(member.pcBigHeadImgUrl);
        return info;
    }

    /**
     * Copies the fields a MemberResp carries, including pinyin fields, onto the given record and
     * returns it.
     */
    public UserInfo fillUserInfoFromResp(UserInfo info, MemberResp resp) {
        info.setUserName(resp.tMemberName.pcBuff);
        info.setBirthDay((int) resp.tBirthday.iDay);
        info.setBirthMonth((int) resp.tBirthday.iMonth);
        info.setBirthYear((int) resp.tBirthday.iYear);
        info.setNickName(resp.tNickName.pcBuff);
        info.setPcSmallHeadImgUrl(resp.tSmallHeadImgUrl.pcBuff);
        info.setPyInitial(resp.tPYInitial.pcBuff);
        info.setQuanPin(resp.tQuanPin.pcBuff);
        info.setSex((int) resp.iSex);
        return info;
    }
}

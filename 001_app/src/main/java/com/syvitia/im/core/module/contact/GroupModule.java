/*
 * Keeps the local view of the user's groups and their members in step with the server. Group rows
 * are read into an in-memory cache keyed by group id, and the cache is rebuilt from the database
 * when it is empty or groupDataDirty is set. Stored groups are compared against per-room member
 * keys, and rooms that are behind go to a GroupMemberSync, whose callbacks store member batches
 * and run the comparison again. Requests go through ApiManager, and outcomes reach listeners as
 * AsyncCallbackTask objects passed to dispatchToListeners.
 */
package com.syvitia.im.core.module.contact;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.Birthday;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.GroupMemberItem;
import com.syvitia.android.im.core.model.MemberReq;
import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.model.ModGroup;
import com.syvitia.android.im.core.model.SimpleGroupMember;
import com.syvitia.android.im.core.request.AddGroupMemberRequest;
import com.syvitia.android.im.core.request.CreateGroupRequest;
import com.syvitia.android.im.core.request.EnterGroupByQrcodeRequest;
import com.syvitia.android.im.core.request.GetGroupProfileRequest;
import com.syvitia.android.im.core.request.SearchGroupByNumRequest;
import com.syvitia.android.im.core.response.AddGroupMemberResponse;
import com.syvitia.android.im.core.response.BaseResponse;
import com.syvitia.android.im.core.response.CreateGroupResponse;
import com.syvitia.android.im.core.response.GetGroupProfileResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.dao.ChatMsgDao;
import com.syvitia.im.core.dao.ChatMsgTablesDao;
import com.syvitia.im.core.dao.GroupInfoDao;
import com.syvitia.im.core.dao.GroupKeyInfoDao;
import com.syvitia.im.core.dao.GroupMemberInfoDao;
import com.syvitia.im.core.dao.UserInfoDao;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.ContactType;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupKeyInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.ChatOnlineInfoModel;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.contact.model.TempGroupMember;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.union.GroupMemberSync;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class GroupModule extends ListenerModule<GroupInfoCallbackAdapter> {
    /**
     * Maps group id to row, in the order the database query returned them. The rebuild, the
     * emptiness check and snapshot copies all synchronize on this map.
     */
    private LinkedHashMap<Long, GroupInfo> groupInfoCache = new LinkedHashMap<>();

    /**
     * Created in attach with unionListener, and used by syncUnionMembers, so attach must run
     * before any sync.
     */
    private GroupMemberSync unionModule;
    /**
     * An in-memory map from group id to the member data file under the image cache directory. It
     * is filled lazily by getGroupDataFile and replaced by cacheGroupDataFile after each member
     * batch.
     */
    private android.support.v4.util.ArrayMap<Long, File> groupDataFiles = new android.support.v4.util.ArrayMap<>();

    /**
     * Set by saveGroupsFromCmd, saveGroupInfo and QuitGroupCallback so that the next cached read
     * reloads from the database. Cleared by loadGroupsIfNeeded.
     */
    public boolean groupDataDirty = false;

    @Override
    public final void attach(ExtendedModuleAccessor moduleAccessor) {
        super.attach(moduleAccessor);

        // unionListener is assigned by its field initializer during construction, so it is already
        // set here.
        this.unionModule = new GroupMemberSync(this.unionListener);
    }

    /** load groups if needed */
    private void loadGroupsIfNeeded() {
        if (this.groupInfoCache == null) {
            this.groupInfoCache = new LinkedHashMap<>();
        }

        boolean isEmpty;
        synchronized (this.groupInfoCache) {
            isEmpty = this.groupInfoCache.size() == 0;
        }

        // Reloads when the cache is empty or flagged dirty. If the query finds no groups, the
        // cache stays empty, so every later call queries again.
        if (isEmpty || this.groupDataDirty) {
            this.loadGroupsFromDb();
        }
        // Cleared whether or not a reload ran.
        this.groupDataDirty = false;
    }

    /** load groups from database */
    private void loadGroupsFromDb() {
        // The lock is held across clear and refill, so a snapshot taken in getCachedGroups never
        // sees a half-built map.
        synchronized (this.groupInfoCache) {
            this.groupInfoCache.clear();

            // Loads only rows whose group user name is in the list built by
            // ContactModule.getGroupSql. Rows are keyed by group id, so a later row with the same
            // id replaces an earlier one.
            List<GroupInfo> groupInfos = this.getGroupInfoDao().queryBuilder()
                    .where(new WhereCondition.StringCondition(" " + GroupInfoDao.Properties.GroupUserName.columnName + " in "
                            + ContactModule.getGroupSql())).build().list();
            if (groupInfos != null) {
                for (GroupInfo groupInfo : groupInfos) {
                    this.groupInfoCache.put(groupInfo.getGroupId(), groupInfo);
                }
            }
        }
    }

    /**
     * Each DAO here is fetched from the system module's current DaoSet on every call rather than
     * kept in a field.
     */
    public final GroupInfoDao getGroupInfoDao() {
        return this.core.getSystemModule().sysModule.getDaoSet().groupInfoDao;
    }

    /**
     * Each chat has its own message DAO, chosen by the file key that ChatMsgHelper builds from the
     * chat's user name.
     */
    private ChatMsgDao getChatMsgDao(String userName) {
        return this.core.getSystemModule().getChatMsgDao(ChatMsgHelper.buildFileKey(userName));
    }

    private GroupMemberInfoDao getGroupMemberInfoDao() {
        return this.core.getSystemModule().sysModule.getDaoSet().groupMemberInfoDao;
    }

    private UserInfoDao getUserInfoDao() {
        return this.core.getSystemModule().sysModule.getDaoSet().userInfoDao;
    }

    /**
     * Returns a copy, so callers can iterate while the cache is being rebuilt.
     */
    private List<GroupInfo> getCachedGroups() {
        this.loadGroupsIfNeeded();

        synchronized (this.groupInfoCache) {
            return new ArrayList<>(this.groupInfoCache.values());
        }
    }

    /** get group info */
    public final GroupInfo getGroupInfo(long groupId) {
        this.loadGroupsIfNeeded();

        // Returns null for any id not in the cache, including the -1 that parseGroupId gives.
        return this.groupInfoCache.get(groupId);
    }

    /** get group info */
    public final GroupInfo getGroupInfoByUserName(String username) {
        // A name without '@' maps to -1, so this returns null unless a cached group has that id.
        return this.getGroupInfo(parseGroupId(username));
    }

    /** parsing GroupId Parsing From Username */
    public static long parseGroupId(String username) {
        // Takes the text before the first '@', so "12345@group" gives 12345. Null, empty text or a
        // name with no '@' gives -1.
        if (!TextUtils.isEmpty(username)) {
            int pos = username.indexOf('@');
            if (pos != -1) {
                return ValueUtils.parseLong(username.substring(0, pos));
            }
        }
        return -1;
    }

    /**
     * all group members
     * 
     * @return list<GroupMemberInfo>
     */
    public final List<GroupMemberInfo> getGroupMembers(Long groupId) {
        // Returns only rows with ModType 1, ordered by join time ascending. addGroupMembers writes
        // ModType 1 rows, and onMemberItem deletes ModType 2 rows.
        WhereCondition propertyCriterion1 = GroupMemberInfoDao.Properties.RoomId.eq(groupId);
        WhereCondition propertyCriterion2 = GroupMemberInfoDao.Properties.ModType.eq(1);
        return this.core.getSystemModule().sysModule.getDaoSet().groupMemberInfoDao.queryBuilder()
                .where(propertyCriterion1, propertyCriterion2)
                .orderAsc(GroupMemberInfoDao.Properties.IJoinTime)
                .build().list();
    }

    /** get group members and display names */
    public static List<GroupMemberInfo> fillDisplayNames(List<GroupMemberInfo> members) {
        // Changes the given list in place and returns it. A non-empty remark from ContactModule
        // replaces the display name; otherwise the stored name stays.
        for (GroupMemberInfo member : members) {
            String userName = member.getUserName();
            CoreModuleHolder.getInstance().getContactGroupModule();
            String displayName = ContactModule.getRemark(userName);
            if (!TextUtils.isEmpty(displayName)) {
                member.setPcDisPlayName(displayName);
            }
        }
        return members;
    }

    /**
     * get group members paging
     * 
     * @param groupId
     * @param pageSize For the number of members displayed per page
     * @return list<GroupMemberInfo>
     */
    public final List<GroupMemberInfo> getGroupMembersPage(Long groupId, int pageSize) {
        WhereCondition propertyCriterion1 = GroupMemberInfoDao.Properties.RoomId.eq(groupId);
        WhereCondition propertyCriterion2 = GroupMemberInfoDao.Properties.ModType.eq(1);
        QueryBuilder<GroupMemberInfo> queryBuilder = this.core.getSystemModule().sysModule.getDaoSet().groupMemberInfoDao.queryBuilder();
        // join a relational table to sort
        String pcSmallHeadImgUrlColumn = queryBuilder.join(GroupMemberInfoDao.Properties.UserName, UserInfo.class, UserInfoDao.Properties.UserName).getTablePrefix()
                + "."
                + UserInfoDao.Properties.PcSmallHeadImgUrl.columnName;
        // The sort key is 1 when the joined user's small avatar URL is null or empty and 0
        // otherwise, so ascending order puts members with an avatar first. For example, URLs "a",
        // null and "" sort as 0, 1, 1.
        String avatorNullFun = "(case when " + pcSmallHeadImgUrlColumn + " is null or " + pcSmallHeadImgUrlColumn + "=''"
                + " then 1 else 0 end)";
        // No offset is set, so this returns the first pageSize rows of that order.
        return queryBuilder
                .limit(pageSize)
                .where(propertyCriterion1, propertyCriterion2)
                .orderRaw(avatorNullFun)
                .build().list();
    }

    /**
     * Decodes each command buffer through JavaCallC into a ModGroup and maps it to a GroupInfo
     * plus a ContactType row. Both batches are written in transactions, the cache is flagged
     * dirty, member sync is checked, and listeners get a copy of the new rows. Returns 0 in all
     * cases.
     */
    public final int saveGroupsFromCmd(List<CmdItem> groupCmds) {
        final List<GroupInfo> groupInfos = new ArrayList<>();
        final List<ContactType> contactTypes = new ArrayList<>();

        for (CmdItem cmd : groupCmds) {
            ModGroup group = (ModGroup) JavaCallC.BufferToObject("ModGroup", cmd.tCmdBuf.pcBuff);
            GroupInfo groupInfo = new GroupInfo();
            // A name that splits into exactly two parts sets the id and type: "123@group" gives id
            // 123 and type 1, and any other suffix gives type 0. Names with other shapes, such as
            // "1@a@b", leave id and type unset.
            String[] usernames = group.tUserName.pcBuff.split("@");
            if (usernames != null && usernames.length == 2) {
                int groupType = usernames[1].equals("group")?1:0;
                groupInfo.setGroupId(ValueUtils.parseLong(usernames[0]));
                groupInfo.setGroupType(groupType);
            }
            groupInfo.setGroupUserName(group.tUserName.pcBuff);
            groupInfo.setGroupNickName(group.tGroupName.pcBuff);
            groupInfo.setMaxMemberCount(group.iMaxMemberCount);
            groupInfo.setMemberMaxSeq(group.iMemberMaxSeq);
            groupInfo.setPcChatRoomOwner(group.pcChatRoomOwner);
            groupInfo.setQuanPin(group.tQuanPin.pcBuff);
            groupInfo.setRoomMemberCount(group.iRoomMemberCount);
            groupInfo.setStatus((int) group.iStatus);
            groupInfo.setTPYInitial(group.tPYInitial.pcBuff);

            groupInfos.add(groupInfo);
            contactTypes.add(ContactModule.toContactType(group));
        }

        this.getGroupInfoDao().insertOrReplaceInTx(groupInfos);
        this.core.getSystemModule().sysModule.getDaoSet().contactTypeDao.insertOrReplaceInTx(contactTypes);
        // Must be set before syncUnionMembers, whose getCachedGroups call then reloads the cache
        // and so includes the groups just written.
        this.groupDataDirty = true;
        this.syncUnionMembers();

        // Listeners receive a fresh copy of the saved rows.
        this.dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public final void notifyListener(CallbackMarker listener) throws Exception {
                ((GroupInfoCallbackAdapter) listener).onGroupsLoaded(new ArrayList<>(groupInfos));
            }
        });

        return 0;
    }

    /**
     * Builds three parallel lists (room id, starting member key, flag) for rooms whose stored
     * member key is behind the group's memberMaxSeq, then passes them to GroupMemberSync with type
     * 1. onSyncDone calls this method again, so rooms still behind after a round are requested
     * again.
     */
    public final void syncUnionMembers() {
        List<GroupInfo> groups = this.getCachedGroups();
        List<Long> groupIds = new ArrayList<>();
        List<Long> currentKeys = new ArrayList<>();
        List<Long> flags = new ArrayList<>();

        LogUtils.debugLink("syncUnionMember=========1");

        GroupKeyInfoDao groupKeyInfoDao = this.core.getSystemModule().sysModule.getDaoSet().groupKeyInfoDao;

        for (GroupInfo group : groups) {
            Long roomId = group.getGroupId();
            WhereCondition propertyCriterion1 = GroupKeyInfoDao.Properties.RoomId.eq(roomId);
            WhereCondition propertyCriterion2 = GroupKeyInfoDao.Properties.Type.eq(group.getGroupType());
            // Looks up the key row by room id and group type; unique() expects at most one match.
            GroupKeyInfo keyInfo = groupKeyInfoDao.queryBuilder().where(propertyCriterion1, propertyCriterion2).build().unique();
            // A room with no key row is fetched from key 0 with flag 0.
            if (keyInfo == null) {
                groupIds.add(roomId);
                currentKeys.add(0L);
                flags.add(0L);
                continue;
            }

            // A null key counts as 0.
            long currentKey = keyInfo.getCurMemberKey() == null ? 0 : keyInfo.getCurMemberKey();
            long maxSeq = group.getMemberMaxSeq();
            // A key ahead of maxSeq is only logged; the strict check that follows does not queue
            // the room.
            if (currentKey > maxSeq) {
                LogUtils.errorLink("GroupModule groupId = " + roomId);
                LogUtils.errorLink("GroupModule currMemberKey = " + currentKey);
                LogUtils.errorLink("GroupModule maxSeq = " + maxSeq);

                LogUtils.errorLink("GroupModule currentKey > maxSeq !! error!!==============");
            }

            // Equal values mean the room is up to date, so it is skipped. For example, key 5 with
            // maxSeq 8 queues the room from 5 with its stored flag, while key 8 with maxSeq 8 does
            // not.
            if (currentKey < maxSeq) {
                groupIds.add(roomId);
                currentKeys.add(currentKey);
                flags.add(keyInfo.getFlag());
            }
        }

        LogUtils.debugLink("syncUnionMember=========2");
        // No request is made when no room is behind.
        if (!groupIds.isEmpty()) {
            this.unionModule.syncMembersOfType(groupIds, currentKeys, flags, 1);
        }
    }

    /**
     * Sends a create-group request. When the reply arrives, it stores the new group locally and
     * notifies listeners through CreateGroupNotifyTask. An empty members array returns with no
     * request and no notification. maxMemberCount is sent as the request's iGroupType.
     */
    public final void createGroup(String groupName, int maxMemberCount, String[] members) {
        if (members.length == 0) {
            return;
        }

        MemberReq[] memberList = new MemberReq[members.length];
        for (int i = 0; i < members.length; i++) {
            MemberReq member = new MemberReq();
            member.tMemberName.pcBuff = members[i];
            memberList[i] = member;
        }

        CreateGroupRequest request = new CreateGroupRequest();
        request.tIntroDuce.pcBuff = groupName;
        request.iMemberCount = members.length;
        request.ptMemberList = memberList;
        request.iGroupType = maxMemberCount;
        ApiManager.getInstance().sendRequest(NetCmd.MM_CreateGroup, request, new ResponseCallback() {
            @Override
            public final void onResponse(final int errorCode, String errorMsg, int responseCmdId, Object result) {
                CreateGroupResponse response = (CreateGroupResponse) result;
                if (response == null) {
                    CreateGroupResponse failedResponse = new CreateGroupResponse();
                    failedResponse.tBaseResponse = new BaseResponse();
                    failedResponse.tBaseResponse.iRet = -1;
                }

                final CreateGroupResponse resp = response;
                int error = errorCode;

                // The local steps run only on success. Any exception in them changes the code sent
                // to listeners to -1, so CreateGroupNotifyTask calls onCreateResult instead of
                // onGroupCreated.
                if (errorCode == 0) {
                    try {
                        CoreModuleHolder.getInstance().getChatOnlineInfoModule();
                        String groupUserName = ChatOnlineInfoModel.toChatIdString(response.iChatRoomId);
                        GroupInfo groupInfo = GroupModule.this.getGroupInfoByUserName(groupUserName);
                        // A group already in the cache is left as is. Otherwise a type 1 row is
                        // built from the reply and saved through the friend module's
                        // saveGroupInfo.
                        if (groupInfo == null) {
                            groupInfo = new GroupInfo();
                            groupInfo.setGroupId(response.iChatRoomId);
                            groupInfo.setGroupUserName(groupUserName);
                            groupInfo.setGroupNickName(response.tIntroDuce.pcBuff);
                            groupInfo.setGroupType(1);

                            groupInfo.setTPYInitial(response.tPYInitial.pcBuff);
                            groupInfo.setQuanPin(response.tQuanPin.pcBuff);

                            CoreModuleHolder.getInstance().getFriendModule().saveGroupInfo(groupInfo);
                        }

                        MingleConfig config = MingleConfig.getInstance();

                        // The key is the current account's user name followed by
                        // "key_is_create_group", so the flag is kept per account.
                        config.putBoolean2(CoreModuleHolder.getInstance().getAccountModule().getUserName()
                                + "key_is_create_group", true);
                        config.commit();
                    } catch (Exception e) {
                        error = -1;
                    }
                }

                // Runs on both success and failure, after any local save.
                dispatchToListeners(new CreateGroupNotifyTask(GroupModule.this, error, resp));
            }
        });
    }

    /** get media message */
    public final ArrayList<ChatMsg> getMediaMsgs(String chatname) {
        // Returns messages of type 3 or 4 whose ShowStatus is not 3, in ascending id order.
        // Returns an empty list when none match.
        ArrayList<ChatMsg> data = new ArrayList<>();
        QueryBuilder<ChatMsg> queryBuilder = this.getChatMsgDao(chatname).queryBuilder();
        queryBuilder.where(                ChatMsgDao.Properties.MsgType.in(Integer.valueOf(3), Integer.valueOf(4)),
                ChatMsgDao.Properties.ShowStatus.notEq(Integer.valueOf(3)));
        queryBuilder.orderAsc(ChatMsgDao.Properties.Id);
        List<ChatMsg> msgList = queryBuilder.build().list();
        if (msgList != null && msgList.size() > 0) {
            data.addAll(msgList);
        }

        return data;
    }

    /**
     * Returns null without querying for a null or empty name. Otherwise returns the single row for
     * that room and user, of any ModType.
     */
    public final GroupMemberInfo getGroupMember(long groupId, String userName, boolean isDispName) {
        GroupMemberInfo groupMember = null;
        if (!TextUtils.isEmpty(userName)) {
            QueryBuilder<GroupMemberInfo> queryBuilder = this.core.getSystemModule().sysModule.getDaoSet().groupMemberInfoDao.queryBuilder();
            queryBuilder.where(GroupMemberInfoDao.Properties.UserName.eq(userName), GroupMemberInfoDao.Properties.RoomId.eq(groupId));
            groupMember = queryBuilder.build().unique();
        }
        return groupMember;
    }

    /**
     * Notifies each listener through onRoomUpdated. GroupNickNameCallback calls this after every
     * nickname change, whatever the result code.
     */
    public final void notifyNickNameChanged(final int resultCode, final String nickName) {
        this.dispatchToListeners(new AsyncCallbackTask() {

            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((GroupInfoCallbackAdapter) listener).onRoomUpdated(resultCode, nickName);
            }
        });
    }

    /**
     * Marks the id through ContactModule, writes the row and flags the cache dirty, so the next
     * cached read reloads it.
     */
    public final void saveGroupInfo(GroupInfo groupInfo){
        ContactModule.markGroup(groupInfo.getGroupId());
        core.getSystemModule().sysModule.getDaoSet().groupInfoDao.insertOrReplace(groupInfo);
        groupDataDirty = true;
    }

    /** 清除聊天记录 */
    public final void clearChatHistory(String chatUserName) {
        // The table name is the same file key that selects this chat's message DAO.
        String tableName = ChatMsgHelper.buildFileKey(chatUserName);
        ArrayList<ChatMsg> data = new ArrayList<>();
        QueryBuilder<ChatMsg> queryBuilder = this.getChatMsgDao(chatUserName).queryBuilder();
        // Messages of these types that are not ShowStatus 3 are collected first, because the chat
        // module's cache is cleared from this list before the rows are deleted.
        queryBuilder.where(ChatMsgDao.Properties.MsgType.in(
                Integer.valueOf(2),
                Integer.valueOf(3),
                Integer.valueOf(4),
                Integer.valueOf(5),
                Integer.valueOf(6),
                Integer.valueOf(77)),
                ChatMsgDao.Properties.ShowStatus.notEq(Integer.valueOf(3)));
        queryBuilder.orderAsc(ChatMsgDao.Properties.Id);
        List<ChatMsg> msgList = queryBuilder.build().list();
        if (msgList != null && msgList.size() > 0) {
            data.addAll(msgList);
        }

        // The order is: drop the cached messages, remove the table's registry row, delete every
        // row of the chat's message table of all types, then remove the recent-message entry.
        this.core.getChatModule().removeMsgCache(data);
        this.core.getSystemModule().sysModule.getDaoSet().chatMsgTablesDao.queryBuilder()
                .where(ChatMsgTablesDao.Properties.TableNname.in(tableName)).buildDelete().executeDeleteWithoutDetachingEntities();
        this.getChatMsgDao(chatUserName).queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities(); // clear message
        this.core.getRecentMsgModule().deleteRecentMsg(chatUserName);
    }

    /** delete group members */
    public final void deleteGroupMembers(Long groupId, String[] userNames) {
        // Deletes this room's rows whose user name is in userNames. Other rooms keep their rows
        // for the same users.
        WhereCondition propertyCriterion1 = GroupMemberInfoDao.Properties.RoomId.eq(groupId);
        WhereCondition propertyCriterion2 = GroupMemberInfoDao.Properties.UserName.in(Arrays.asList(userNames).toArray());
        this.getGroupMemberInfoDao().queryBuilder()
                .where(propertyCriterion1, propertyCriterion2)
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns -1 without sending a request when no account is logged in, and otherwise returns 0
     * at once. The server's result arrives later in the callback.
     */
    public final int addGroupMembers(long chatroomId, String[] members, final ResultCallback<AddGroupMemberResponse> resultCallback) {
        int errCode = 0;
        if (!this.core.getAccountSessionModule().isLogined()) {
            return -1;
        }
        int memberCount = members.length;
        AddGroupMemberRequest request = new AddGroupMemberRequest();
        request.iChatRoomId = chatroomId;
        request.iMemberCount = memberCount;
        MemberReq[] arrayMember = new MemberReq[memberCount];
        for (int i = 0; i < memberCount; i++) {
            MemberReq member = new MemberReq();
            member.tMemberName.pcBuff = members[i];
            // Each member is sent with an empty mobile field.
            member.tMobile.pcBuff = "";
            arrayMember[i] = member;
        }
        request.ptMemberList = arrayMember;
        ApiManager.getInstance().sendRequest(NetCmd.MM_AddGroupMember, request, new IdentityCallback(resultCallback) {
            @Override
            public void onResponse(int errorType, String errorMsg, int responseCmdId, Object result) {
                AddGroupMemberResponse response = (AddGroupMemberResponse) result;
                List<GroupMemberInfo> groupMemberInfos = new ArrayList<>();
                List<UserInfo> userInfos = new ArrayList<>();
                // On success with members, each returned member becomes a ModType 1 row for the
                // room, so getGroupMembers lists it. Its user row is refreshed through
                // fillUserInfo, starting from the stored row when one exists.
                if (errorType == 0 && response.iMemberCount > 0) {
                    for (MemberResp member : response.ptMemberList) {
                        GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                        groupMemberInfo.setRoomId(response.iChatRoomId);
                        groupMemberInfo.setModType(1);
                        groupMemberInfo.setUserName(member.tMemberName.pcBuff);
                        groupMemberInfo.setIJoinTime(member.iJoinTime);
                        groupMemberInfos.add(groupMemberInfo);

                        UserInfo userInfo = CoreModuleHolder.getInstance().getAccountSettingsModule().findUserInfo(member.tMemberName.pcBuff);
                        if (userInfo == null) {
                            userInfo = new UserInfo();
                        }
                        GroupModule.fillUserInfo(userInfo, member);
                        userInfos.add(userInfo);
                    }
                    // Both batches are written before the reply is passed to the base callback.
                    getGroupMemberInfoDao().insertOrReplaceInTx(groupMemberInfos);
                    getUserInfoDao().insertOrReplaceInTx(userInfos);
                }

                super.onResponse(errorType, errorMsg, responseCmdId, response);
            }
        });
        return errCode;
    }

    /** Enter Group From QrCode
     * @param nCreateQrcodeTime time when QrCode is created.
     */
    public final int enterGroupByQrcode(long chatroomId, String inviteUserName, long nCreateQrcodeTime) {
        // Returns whatever ApiManager.sendRequest returns; the reply goes to
        // EnterGroupByQrcodeCallback.
        EnterGroupByQrcodeRequest request = new EnterGroupByQrcodeRequest();
        try {
            request.iChatRoomId = chatroomId;
            request.pcInviteUserName = inviteUserName;
            request.iCreateQrcodeTime = nCreateQrcodeTime;
        } catch (Exception e) {
        }
        return ApiManager.getInstance().sendRequest(NetCmd.MM_EnterGroupByQrcode, request, new EnterGroupByQrcodeCallback(this));
    }

    /**
     * Notifies each listener through onGroupsChanged; no data is carried.
     */
    public final void notifyGroupsUpdated() {
        this.dispatchToListeners(new AsyncCallbackTask() {

            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((GroupInfoCallbackAdapter) listener).onGroupsChanged();
            }
        });
    }

    /** search group by number */
    public final int searchGroupByNumber(float longitude, float latitude, int nNumber) {
        // Returns sendRequest's result; the reply is handled by SearchGroupByNumCallback.
        SearchGroupByNumRequest request = new SearchGroupByNumRequest();
        try {
            request.iNumber = nNumber;
            request.dLongitude = longitude;
            request.dLatitude = latitude;
        } catch (Exception e) {
        }
        return ApiManager.getInstance().sendRequest(NetCmd.MM_SearchGroupByNum, request, new SearchGroupByNumCallback(this));
    }

    public final void notifyTempGroupMember(final int resultCode, final TempGroupMember member){
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
            }
        });
    }

    /** get data file */
    public final File getGroupDataFile(Long groupId) {
        // Rebuilds the path when the map has no entry or FileUtils.isEmptyFile reports the file
        // empty. The name is the group id, '_' and the room's current member key: group 42 with
        // key 7 gives "42_7", and "42_0" when there is no key row. Only the path is stored; no
        // file is created.
        File file = this.groupDataFiles.get(groupId);
        if (FileUtils.isEmptyFile(file)) {
            GroupKeyInfoDao groupKeyInfoDao = this.core.getSystemModule().sysModule.getDaoSet().groupKeyInfoDao;
            WhereCondition propertyCriterion1 = GroupKeyInfoDao.Properties.RoomId.eq(groupId);
            GroupKeyInfo keyInfo = groupKeyInfoDao.queryBuilder().where(propertyCriterion1).build().unique();
            if (keyInfo == null) {
                file = new File(FileStorage.getImagesCacheDir(), groupId + "_" + "0");
            } else {
                file = new File(FileStorage.getImagesCacheDir(), groupId + "_" + keyInfo.getCurMemberKey());
            }
            this.groupDataFiles.put(groupId, file);
        }
        return file;
    }

    /** data file */
    public final void cacheGroupDataFile(Long groupId, Long currentKey) {
        // Replaces the map entry, so later getGroupDataFile calls use this key while the file is
        // non-empty. onMemberItem calls this after each batch.
        File file = new File(FileStorage.getImagesCacheDir(), groupId + "_" + currentKey);
        this.groupDataFiles.put(groupId, file);
    }

    /** get group profile */
    public final static void fetchGroupProfile(long pcOpGroupUser, int iSearchType, long iCreateQrcodeTime,
                                                  final ResultCallback<GetGroupProfileResponse> resultCallback) {
        // Nothing is stored locally; the reply goes straight to resultCallback through
        // IdentityCallback.
        GetGroupProfileRequest request = new GetGroupProfileRequest();
        request.iChatRoomId = pcOpGroupUser;
        request.iSearchType = iSearchType;
        request.iCreateQrcodeTime = iCreateQrcodeTime;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGroupProfile, request, new IdentityCallback<GetGroupProfileResponse>(resultCallback));
    }

    /* Fill user information */
    public static UserInfo fillUserInfo(UserInfo userInfo, MemberResp member){
        // Overwrites these fields on the given object and returns that same object. Birthday parts
        // and sex are narrowed to int.
        userInfo.setUserName(member.tMemberName.pcBuff);
        userInfo.setBirthDay((int) member.tBirthday.iDay);
        userInfo.setBirthMonth((int) member.tBirthday.iMonth);
        userInfo.setBirthYear((int) member.tBirthday.iYear);
        userInfo.setNickName(member.tNickName.pcBuff);
        userInfo.setPcSmallHeadImgUrl(member.tSmallHeadImgUrl.pcBuff);
        userInfo.setPyInitial(member.tPYInitial.pcBuff);
        userInfo.setQuanPin(member.tQuanPin.pcBuff);
        userInfo.setSex((int) member.iSex);
        return userInfo;
    }

    /**
     * Receives GroupMemberSync events. The field initializer creates it, so it exists before
     * attach passes it on.
     */
    private GroupMemberSync.SyncCallback unionListener = new GroupMemberSync.SyncCallback() {
        @Override
        public void onSyncDone() {
            // Runs the key comparison again, so sync continues round by round while any room is
            // still behind.
            syncUnionMembers();
        }

        @Override
        public void onSyncFailed() {
            MingleConfig config = MingleConfig.getInstance();
            // Persists a flag that resyncIfFailed reads in order to retry.
            config.putBoolean2("key_groupmember_update_failed", true);
            config.commit();
        }

        @Override
        public void onRoomReset(long chatroomId) {
            GroupMemberInfoDao groupMemberInfoDao = core.getSystemModule().sysModule.getDaoSet().groupMemberInfoDao;
            QueryBuilder<GroupMemberInfo> queryBuilder =  groupMemberInfoDao.queryBuilder();
            // Removes every stored member of the room, so the batches that follow rebuild its
            // member list.
            queryBuilder.where(GroupMemberInfoDao.Properties.RoomId.eq(chatroomId)).buildDelete().executeDeleteWithoutDetachingEntities();

            LogUtils.errorLink("GroupModule" + "resetGameRoomMember roomId = " + chatroomId);
        }

        @Override
        public void onMemberItem(GroupMemberItem item) {
            // Updates the cached GroupInfo instance itself and writes it, so the cache stays
            // current without a reload.
            GroupInfo groupInfo = getGroupInfo(item.iRoomId);
            if(groupInfo != null){
                groupInfo.setMemberMaxSeq(item.iMaxMemberSeq);
                getGroupInfoDao().insertOrReplace(groupInfo);
            }

            List<GroupMemberInfo> groupMemberInfos = new ArrayList<>();
            List<UserInfo> userInfos = new ArrayList<>();

            for(int i=0; i<item.iCount; i++){
                // Entries that fail to decode or have an empty user name are logged and skipped,
                // and the rest of the batch still runs.
                SimpleGroupMember simpleGroupMember = (SimpleGroupMember)JavaCallC.BufferToObject("SimpleGroupMember", item.ptMemberList[i].pcBuff);
                if(simpleGroupMember != null && !TextUtils.isEmpty(simpleGroupMember.tUserName.pcBuff)){
                    GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                    groupMemberInfo.setFlag((int) simpleGroupMember.iFlag);
                    groupMemberInfo.setModType((int) simpleGroupMember.iModType);
                    groupMemberInfo.setRoomId(item.iRoomId);
                    // Keeps only the low 8 bits, so a signed byte such as -1 is stored as 255.
                    groupMemberInfo.setType(item.cType & 0x000000ff);
                    groupMemberInfo.setUserName(simpleGroupMember.tUserName.pcBuff);
                    groupMemberInfo.setIJoinTime(simpleGroupMember.iJoinTime);
                    groupMemberInfo.setPcDisPlayName(simpleGroupMember.pcDisPlayName);
                    groupMemberInfos.add(groupMemberInfo);

                    // Starts from the stored user when one exists, so fields not set below keep
                    // their values.
                    UserInfo userInfo = CoreModuleHolder.getInstance().getAccountSettingsModule().findUserInfo(groupMemberInfo.getUserName());
                    if(userInfo == null){
                        userInfo = new UserInfo();
                    }
                    userInfo.setUserName(simpleGroupMember.tUserName.pcBuff);
                    Birthday birthday = simpleGroupMember.tBirthday;
                    userInfo.setBirthDay((int) birthday.iDay);
                    userInfo.setBirthMonth((int) birthday.iMonth);
                    userInfo.setBirthYear((int) birthday.iYear);
                    userInfo.setNickName(simpleGroupMember.tNickName.pcBuff);
                    userInfo.setPcCity(simpleGroupMember.pcCity);
                    userInfo.setPcSmallHeadImgUrl(simpleGroupMember.pcSmallImgUrl);
                    userInfo.setSex((int) simpleGroupMember.iSex);
                    userInfo.setPcBigHeadImgUrl(simpleGroupMember.pcBigHeadImgUrl);
                    userInfos.add(userInfo);
                }else{
                    LogUtils.errorLink("GroupModule" + "syncMemberSuccess simpleGameRoomMember = null iRoomId = " +  item.iRoomId + " iCurMemberKey = " + item.iCurMemberKey
                            + " iMaxMemberSeq " + item.iMaxMemberSeq);
                }
            }

            // Points the group's data file at the batch's current member key.
            cacheGroupDataFile(Long.valueOf(item.iRoomId), Long.valueOf(item.iCurMemberKey));

            getGroupMemberInfoDao().insertOrReplaceInTx(groupMemberInfos);

            getUserInfoDao().insertOrReplaceInTx(userInfos);

            GroupMemberInfoDao groupMemberInfoDao = core.getSystemModule().sysModule.getDaoSet().groupMemberInfoDao;
            // Deletes ModType 2 rows in every room, not only in this batch's room.
            groupMemberInfoDao.queryBuilder().where(GroupMemberInfoDao.Properties.ModType.eq(Integer.valueOf(2))).buildDelete().executeDeleteWithoutDetachingEntities();

            // Listeners are told only when the batch reaches the end: key 8 of max 8 notifies, and
            // key 5 of 8 does not.
            if(item.iCurMemberKey == item.iMaxMemberSeq){
                dispatchToListeners(new SyncMembersDoneNotifyTask(GroupModule.this));
            }
        }
    };

    /**
     * Reruns the sync only when onSyncFailed has set the persisted flag.
     */
    public final void resyncIfFailed() {
        MingleConfig config = MingleConfig.getInstance();
        if (config.getBoolean("key_groupmember_update_failed", false)) {
            this.syncUnionMembers();
        }
    }

    /**
     * Stores a group's state on its row (3 once a notice says the group was dissolved); a group
     * that is not stored is left alone.
     */
    public final void setGroupState(long groupId, int state) {
        // Goes through saveGroupInfo, so the cache is also flagged dirty.
        GroupInfo groupInfo = getGroupInfo(groupId);
        if (groupInfo != null) {
            groupInfo.setStatus(state);
            saveGroupInfo(groupInfo);
        }
    }

    /** delete every stored member of a group, before its member list is stored anew */
    public final void deleteGroupMembers(long groupId) {
        // Removes rows of every ModType and every user for the room.
        this.getGroupMemberInfoDao().queryBuilder()
                .where(GroupMemberInfoDao.Properties.RoomId.eq(groupId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /** Whether the user manages the discussion group: a group has one manager, its owner. */
    public final boolean isManager(long groupId, String userName) {
        GroupInfo groupInfo = getGroupInfo(groupId);
        // Returns false for a group not in the cache or a null name; otherwise compares the name
        // with the stored owner name.
        return groupInfo != null && userName != null && userName.equals(groupInfo.getPcChatRoomOwner());
    }

    /** Whether the user is a stored member of the group. */
    public final boolean containsMember(long groupId, String userName) {
        // Counts a row of any ModType, unlike getGroupMembers, which lists only ModType 1.
        return getGroupMember(groupId, userName, false) != null;
    }
}

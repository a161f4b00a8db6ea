/*
 * Manages the signed-in account's contacts and user profiles. It reads the local greenDAO user
 * tables using raw SQL "in" and "not in" conditions built from ContactManager subqueries, and
 * keeps an in-memory friend map that is reloaded lazily when it is empty or marked stale. Profile,
 * follow, search, VIP and group requests go out through ApiManager, and each one carries a
 * callback object that receives the server's answer. Server user records are turned into stored
 * UserInfo, UserProfileEntity and ProfileAnchorInfo rows, and search responses are converted into
 * a ContactSearchWrapper that also rewrites the stored medals of the rooms found. A per-account
 * daily report counter is kept in MingleConfig, and many state changes are handed to the inherited
 * attach method as task objects.
 */
package app.group.module;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.AnchorInfoItem;
import com.syvitia.android.im.core.model.Birthday;
import com.syvitia.android.im.core.model.CommunityInfo;
import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.android.im.core.model.PubUserAttr;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SearchContactItem;
import com.syvitia.android.im.core.model.SearchGameRoomItem;
import com.syvitia.android.im.core.model.SearchRoomItem;
import com.syvitia.android.im.core.model.VipUserInfo;
import com.syvitia.android.im.core.request.EditVipUserInfoRequest;
import com.syvitia.android.im.core.request.FollowUserRequest;
import com.syvitia.android.im.core.request.GetFollowedUserRequest;
import com.syvitia.android.im.core.request.GetFollowingUserRequest;
import com.syvitia.android.im.core.request.GetOwnGroupReq;
import com.syvitia.android.im.core.request.GetProfileRequest;
import com.syvitia.android.im.core.request.GetVipUserInfoRequest;
import com.syvitia.android.im.core.request.QueryLastBirthVipUsersRequest;
import com.syvitia.android.im.core.request.SearchContactRequest;
import com.syvitia.android.im.core.request.SetGroupPublicRequest;
import com.syvitia.android.im.core.request.SnsPushShowSetRequest;
import com.syvitia.android.im.core.response.EditVipUserInfoResponse;
import com.syvitia.android.im.core.response.GetOwnGroupResp;
import com.syvitia.android.im.core.response.GetVipUserInfoResponse;
import com.syvitia.android.im.core.response.QueryLastBirthVipUsersResponse;
import com.syvitia.android.im.core.response.SearchContactResponse;
import com.syvitia.android.im.core.response.SetGroupPublicResp;
import com.syvitia.android.im.core.response.SnsPushShowSetResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.dao.MedalInfoDao;
import com.syvitia.im.core.dao.ProfileAnchorInfoDao;
import com.syvitia.im.core.dao.UserInfoDao;
import com.syvitia.im.core.dao.UserProfileEntityDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.MedalInfo;
import com.syvitia.im.core.dao.model.ProfileAnchorInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.dao.model.UserProfileEntity;
import com.syvitia.im.core.module.contact.model.ContactSearchWrapper;
import com.syvitia.im.core.module.contact.model.FollowWrapper;

import app.resources.strings.CoreProvider;
import app.resources.strings.CoreHolder;
import app.listener.CacheHolder;
import app.listener.group.GroupListenerBase;
import app.presenter.CallbackPresenter;
import app.contact.helper.ContactHelper;
import app.im.engine.core.module.gameroom.GroupRoomManager;
import app.login2.PubUserModule;
import app.chatroom.union.UnionModule;
import app.game.storage.MingleConfig;
import app.im.sync.ContactSyncOps;
import app.net.api.ApiManager;
import app.db.convert.IdentityResultCallback;
import app.task.listener.ListenerTask;
import app.chat.room.ConvertUtil;
import app.util.AppDebugFlags;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.acra.ACRA;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Relies on the inherited host field for the account, database, login, logger and relation
 * managers, and on the inherited attach method for queuing tasks.
 */
public class FriendModule extends CallbackPresenter<GroupListenerBase> {
    /**
     * Monitor used only by refreshIfNeeded, so that two threads that both find the cache stale do
     * not reload it at the same time.
     */
    public final Object lock = new Object();

    /**
     * Friend user name mapped to UserInfo, in the order the friend query returned the rows. The
     * map object's contents are replaced in place by refreshIfNeeded, and getUserList, getAllUsers
     * and getCachedUser read from it.
     */
    public LinkedHashMap<String, UserInfo> userCache = new LinkedHashMap<>();
    /**
     * Set by markStale and by updateUserInfo when the user is a stored friend; cleared by
     * refreshUsers and after a successful reload. While it is true, the next cache read queries
     * the database again.
     */
    public boolean needRefresh = false;

    /**
     * The names text is pasted into the SQL verbatim, not bound as a parameter. It must therefore
     * already be a complete parenthesised list or subquery, for example "(select ...)".
     */
    public static WhereCondition.StringCondition userNameInCondition(String names) {
        String column = UserInfoDao.Properties.UserName.columnName;
        return new WhereCondition.StringCondition(" " + column + " in " + names);
    }

    public static final WhereCondition.StringCondition userNameInListCondition(String userName) {
        // Matches the rows selected by the subquery that ContactManager builds for this one user
        // name.
        return userNameInCondition(ContactManager.buildSubqueryBit1(userName));
    }

    public static final WhereCondition.StringCondition userNameNotInCondition(String userName) {
        // Excludes any user that appears in ContactManager's blocked subquery for this name.
        return userNameCondition("not in", ContactManager.buildBlockedSubquery(userName));
    }

    /**
     * Static forwarder so that helper objects holding a module reference can reach the instance
     * method buildUserInfo.
     */
    public static UserInfo accessBuildUserInfo(FriendModule module, ModUserInfo info, AnchorInfoItem item, boolean updateExisting) {
        return module.buildUserInfo(info, item, updateExisting);
    }

    /**
     * Only status 0 produces a wrapper; any other status returns null and touches nothing. Each of
     * the four result arrays may be null and is then skipped, so a response with no hits yields a
     * wrapper with empty lists.
     */
    public static ContactSearchWrapper buildSearchResult(int status, String searchStr, SearchContactResponse response) {
        if (status == 0) {
            ArrayList<UserInfo> friends = new ArrayList<>();
            ArrayList<UnionInfo> unions = new ArrayList<>();
            ArrayList<PubUserInfo> pubUsers = new ArrayList<>();
            ArrayList<GameRoomInfo> gameRooms = new ArrayList<>();
            ArrayList<MedalInfo> medals = new ArrayList<>();
            ArrayList<Long> medalRoomIds = new ArrayList<>();
            SearchContactItem[] ptContactList = response.ptContactList;
            if (ptContactList != null) {
                for (SearchContactItem item : ptContactList) {
                    // Search contacts become unsaved UserInfo objects; nothing is written to the
                    // user table here.
                    friends.add(toUserInfo(item));
                }
            }
            SearchRoomItem[] ptRoomList = response.ptRoomList;
            if (ptRoomList != null) {
                for (SearchRoomItem item : ptRoomList) {
                    unions.add(UnionModule.toUnionInfoFromSearch(item));
                    // A room's id is remembered only when that room brought at least one medal, so
                    // the delete below touches only rooms whose medals are about to be rewritten.
                    ArrayList<MedalInfo> roomMedals = UnionModule.toMedalInfos(item.iRoomId, item);
                    if (roomMedals != null && roomMedals.size() > 0) {
                        medals.addAll(roomMedals);
                        medalRoomIds.add(item.iRoomId);
                    }
                }
            }
            PubUserAttr[] ptPubUserList = response.ptPubUserList;
            if (ptPubUserList != null) {
                for (PubUserAttr attr : ptPubUserList) {
                    PubUserInfo pubUser = PubUserModule.toPubUserInfo(attr);
                    // Entries that PubUserModule cannot convert come back null and are dropped.
                    if (pubUser != null) {
                        pubUsers.add(pubUser);
                    }
                }
            }
            SearchGameRoomItem[] ptGameRoomList = response.ptGameRoomList;
            if (ptGameRoomList != null) {
                for (SearchGameRoomItem item : ptGameRoomList) {
                    GameRoomInfo gameRoom = GroupRoomManager.roomFromSearchItem(item);
                    if (gameRoom != null) {
                        gameRooms.add(gameRoom);
                    }
                    // Medals are collected from the item even when the game room itself could not
                    // be converted.
                    ArrayList<MedalInfo> roomMedals = GroupRoomManager.medalsFromSearchItem(item.iRoomId, item);
                    if (roomMedals != null && roomMedals.size() > 0) {
                        medals.addAll(roomMedals);
                        medalRoomIds.add(item.iRoomId);
                    }
                }
            }
            // Delete-then-insert per room. For example, if rooms 7 and 9 are found and only room 9
            // carries medals, only the rows with chatroom id 9 are deleted before the new medals
            // are inserted, and room 7's stored medals stay as they were.
            if (medals.size() > 0) {
                // replace the stored medals of the rooms found by this search
                AbstractDao medalDao = CoreHolder.getOrCreate().getAccountManager().getDaoSession().getMedalInfoDao();
                WhereCondition roomCondition = MedalInfoDao.Properties.ChatroomId.in(medalRoomIds);
                QueryBuilder deleteBuilder = medalDao.queryBuilder();
                deleteBuilder.where(roomCondition);
                // The bulk delete runs as one SQL statement and does not detach any cached entity
                // objects. The fresh medals are then written in a single transaction by
                // insertOrReplaceInTx.
                deleteBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                CoreHolder.getOrCreate().getAccountManager().getDaoSession().getMedalInfoDao().insertOrReplaceInTx(medals);
            }
            // The hit counts and skip offsets are copied so the caller can page further in each
            // category. Medals are only stored in the database and are not placed in the wrapper.
            ContactSearchWrapper wrapper = new ContactSearchWrapper();
            wrapper.searchStr = searchStr;
            wrapper.iConHitCount = response.iContactHitCount;
            wrapper.iConSkip = response.iContactSkip;
            wrapper.iUniHitCount = response.iRoomHitCount;
            wrapper.iUniSkip = response.iRoomSkip;
            wrapper.iPubUserHitCount = response.iPubUserHitCount;
            // The pub-user skip offset is stored in the field named iPubUser.
            wrapper.iPubUser = response.iPubUserSkip;
            wrapper.iGameHitCount = response.iGameRoomHitCount;
            wrapper.iGameSkip = response.iGameRoomSkip;
            wrapper.resultFriends = friends;
            wrapper.resultUnions = unions;
            wrapper.resultPubUsers = pubUsers;
            wrapper.resultGameUsers = gameRooms;
            return wrapper;
        }
        return null;
    }

    /**
     * The operator is padded with spaces and the values text is inserted verbatim. The caller
     * supplies valid SQL such as a parenthesised subquery.
     */
    public static WhereCondition.StringCondition userNameCondition(String operator, String values) {
        String column = UserInfoDao.Properties.UserName.columnName;
        String op = " " + operator + " ";
        return new WhereCondition.StringCondition(" " + column + op + values);
    }

    /**
     * Friends are the user rows whose name appears in ContactManager's shared bit-1 subquery.
     */
    public static final WhereCondition.StringCondition friendCondition() {
        return userNameInCondition(ContactManager.getSubqueryBit1());
    }

    /**
     * Builds the same condition as friendCondition; loadFriendMap uses this one.
     */
    public static final WhereCondition.StringCondition friendMapCondition() {
        return userNameInCondition(ContactManager.getSubqueryBit1());
    }

    /**
     * Selects user rows whose name is not in ContactManager's friend subquery.
     */
    public static final WhereCondition.StringCondition notFriendCondition() {
        return userNameCondition("not in ", ContactManager.getFriendSubquery());
    }

    /**
     * The flag is set before the task is attached, so any cache read from now on reloads from the
     * database.
     */
    public void markStale() {
        needRefresh = true;
        attach(new RefreshTask(this));
    }

    // at most 10 reports per user within 24 hours
    public boolean canReportToday() {
        // The counters live in MingleConfig under keys made from the user name plus a suffix, so
        // each account is counted separately. With no signed-in account the answer is false. An
        // exception inside the block leaves allow at true.
        boolean allow = true;
        try {
            AccountInfo account = host.getAccountInfo();
            if (account == null) {
                return false;
            }

            String userName = account.getUserName();
            String dateKey = userName + "report_date";
            String countKey = userName + "report_times";

            long lastDate = MingleConfig.getInstance().getLong(dateKey, 0);
            // With no stored start date, nothing has been reported yet, so the check passes
            // without writing anything.
            if (lastDate == 0) {
                return true;
            }

            long now = TimeUtils.currentSeconds();
            // abs makes a stored date that lies ahead of the current clock count as elapsed time
            // as well. For example, a stored 1000 and now 90000 gives a diff of 89000, which is
            // more than 86400 and starts a new window.
            long diff = Math.abs(now - lastDate);
            if (diff > 3600 * 24) {
                // Starting a new window stores now as the start date and zeroes the count. The
                // next increaseReportTimes call then counts from 1.
                MingleConfig.getInstance().putLong2(dateKey, now);
                MingleConfig.getInstance().putInt2(countKey, 0);
                MingleConfig.getInstance().commitChanges();
                allow = true;
            } else {
                // Inside the window, a stored count of 9 still allows a report and a count of 10
                // refuses it.
                allow = MingleConfig.getInstance().getInt(countKey, 0) < 10;
            }
        } catch (Exception ignored) {
        }
        return allow;
    }

    /**
     * Returns true as soon as a non-empty name is handed to ContactSyncOps.deleteContact, not when
     * that delete succeeds. The outcome arrives in ContactRemoveCallback.
     */
    public boolean syncUserProfile(String userName) {
        boolean ok = false;
        if (!TextUtils.isEmpty(userName)) {
            ok = true;
            ContactSyncOps.deleteContact(userName, new ContactRemoveCallback(this, userName));
        }
        return ok;
    }

    public ArrayList<UserInfo> getUserList() {
        refreshIfNeeded();
        // Returns a copy, so callers can sort or modify the list without changing the cache.
        return new ArrayList<>(userCache.values());
    }

    /**
     * Returns the stored row with exactly this name unless the name is in the blocked subquery,
     * and null when there is no match. greenDAO's unique() throws if more than one row matches.
     */
    public UserInfo findUserByName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        WhereCondition c1 = UserInfoDao.Properties.UserName.eq(userName);
        QueryBuilder<UserInfo> qb = getUserInfoDao().queryBuilder();
        qb.where(c1, userNameNotInCondition(userName));
        return qb.build().unique();
    }

    public UserInfo findFriendByName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        QueryBuilder<UserInfo> qb = getUserInfoDao().queryBuilder();
        // The only filter is the subquery ContactManager builds for this name. unique() returns
        // null when no row matches.
        qb.where(userNameInListCondition(userName));
        return qb.build().unique();
    }

    public UserInfo getUserWithProfile(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        // Looks up the primary key directly. The profile and anchor rows come from separate tables
        // and may each be null even when the user row exists.
        UserInfo info = getUserInfoDao().load(userName);
        if (info != null) {
            info.userProfile = getUserProfile(userName);
            info.profileAnchorInfo = getAnchorInfo(userName);
        }
        return info;
    }

    public ProfileAnchorInfo getAnchorInfo(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        return getAnchorInfoDao().load(userName);
    }

    public UserProfileEntity getUserProfile(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        return getUserProfileDao().load(userName);
    }

    public long countFriends() {
        QueryBuilder<UserInfo> qb = getUserInfoDao().queryBuilder();
        qb.where(friendCondition());
        // Counted with SQL COUNT, without loading any entities.
        return qb.count();
    }

    public boolean isFriend(String userName) {
        // True for any stored user row that is not blocked, because it goes through findUserByName
        // rather than the friend subquery.
        return findUserByName(userName) != null;
    }

    public boolean hasFriend(String userName) {
        // Uses the subquery path of findFriendByName, not the blocked-exclusion path that isFriend
        // uses.
        return !TextUtils.isEmpty(userName) && findFriendByName(userName) != null;
    }

    public List<UserInfo> getFriends() {
        QueryBuilder<UserInfo> qb = getUserInfoDao().queryBuilder();
        qb.where(friendCondition());
        return qb.build().list();
    }

    /**
     * Later rows with the same user name overwrite earlier ones, and null entries are skipped. A
     * null result list gives an empty map rather than null.
     */
    public final LinkedHashMap<String, UserInfo> loadFriendMap() {
        QueryBuilder<UserInfo> qb = getUserInfoDao().queryBuilder();
        qb.where(friendMapCondition());
        List<UserInfo> result = qb.list();
        LinkedHashMap<String, UserInfo> map = new LinkedHashMap<>();
        if (result == null) {
            return map;
        }
        for (UserInfo info : result) {
            if (info == null) {
                continue;
            }
            map.put(info.getUserName(), info);
        }
        return map;
    }

    /**
     * Uses double-checked loading: the cheap test runs outside the lock, and it is repeated inside
     * the lock so a thread that waited does not reload again after another thread has finished.
     */
    public final void refreshIfNeeded() {
        if (userCache == null) {
            userCache = new LinkedHashMap<>();
        }

        int size = userCache.size();
        // An empty cache always counts as stale. An account with no friends therefore queries the
        // database on every read.
        boolean staleCache = size == 0;
        if (staleCache || needRefresh) {
            synchronized (lock) {
                if (staleCache || needRefresh) {
                    try {
                        // The query runs before the clear. If it throws, the old cache contents
                        // stay in place and needRefresh remains set, so the next call retries.
                        LinkedHashMap<String, UserInfo> map = loadFriendMap();
                        // The same map object is refilled rather than replaced, so anyone holding
                        // a reference to userCache sees the new contents.
                        userCache.clear();
                        userCache.putAll(map);
                        needRefresh = false;
                    } catch (Exception e) {
                        LogUtils.e("FriendModule refreshInfoIfNeed Error = " + e.getMessage());
                        ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
                    }
                }
            }
        }
    }

    /**
     * Returns -1 without sending anything when the name is empty or no one is logged in, and 0
     * once the request is sent. The iFriend flag is sent as 1 or 0 and is also passed to
     * ProfileCallback for handling the reply.
     */
    public int requestProfile(String pcUserName, boolean iFriend, final CacheHolder<UserInfo> callback) {
        if (TextUtils.isEmpty(pcUserName)) {
            return -1;
        }
        if (!host.getLoginModule().isLogined()) {
            return -1;
        }
        MingleConfig config = MingleConfig.getInstance();
        GetProfileRequest request = new GetProfileRequest();
        request.pcUserName = pcUserName;
        request.iFriend = iFriend ? 1 : 0;
        // The last follow-user request time from MingleConfig is sent along with the request.
        request.iLastReqTime = config.getFollowUserTime();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetProfile, request, new ProfileCallback(this, callback, iFriend));
        return 0;
    }

    public final void updateUserFlag(String userName, long flag, boolean enabled) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // The flag is used as a mask and the value either sets or clears those bits. For example,
        // flag 16 gives (16, 16) when enabled and (16, 0) when disabled.
        long value = enabled ? flag : 0;
        host.getLogger().updateFriendFlag(userName, flag, value);
    }

    public void setAlias(String userName, String alias) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // The remark is changed through ContactSyncOps. RemarkCallback receives both the name and
        // the alias to handle the result.
        ContactSyncOps.modifyContactRemark(userName, alias, new RemarkCallback(this, userName, alias));
    }

    /**
     * The remark this account set for the user, or an empty string when there is none.
     */
    public String getRemarkName(String userName) {
        return host.getLogger().getRemark(userName);
    }

    /**
     * Builds the same mask and value as updateUserFlag, so it sets the bits when enabled and
     * clears them otherwise. The difference is that it goes through the logger's sendFlagRequest
     * instead of updateFriendFlag.
     */
    public final void clearUserFlag(String userName, long flag, boolean enabled) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        long value = enabled ? flag : 0;
        host.getLogger().sendFlagRequest(userName, flag, value);
    }

    public final UserInfoDao getUserInfoDao() {
        // The DAO is fetched from the host's database session on every call and is not cached in
        // this class.
        return host.getDbModule().getDaoSession().getUserInfoDao();
    }

    public void setSpecialFlag(String userName, boolean enabled) {
        // Names for which ContactHelper.isPublicName is true use mask 1 through sendFlagRequest;
        // all other names use mask 16 through updateFriendFlag.
        if (ContactHelper.isPublicName(userName)) {
            clearUserFlag(userName, 1, enabled);
        } else {
            updateUserFlag(userName, 16, enabled);
        }
    }

    public void setExtraFlag(String userName, boolean enabled) {
        updateUserFlag(userName, 64, enabled);
    }

    public void syncWithType(int stateType) {
        attach(new ContactStateTask(this, stateType));
    }

    public final void updateUserInfo(UserInfo userInfo) {
        // isFriend runs before the task is attached, so it reflects the database before this
        // update. The assignment overwrites any pending true: a null userInfo, or a user that is
        // not stored, clears the flag.
        boolean friend = userInfo != null && isFriend(userInfo.getUserName());
        needRefresh = friend;
        attach(new UserInfoTask(this, userInfo));
    }

    public void refreshUsers(List<String> userList) {
        // The flag is cleared before the ContactListTask is attached, not when that task finishes.
        needRefresh = false;
        attach(new ContactListTask(this, userList));
    }

    public void queryLastBirthVipUsers(final CacheHolder<QueryLastBirthVipUsersResponse> callback) {
        QueryLastBirthVipUsersRequest  request = new  QueryLastBirthVipUsersRequest();
        // Sends an empty request; the response reaches the callback through
        // IdentityResultCallback.
        ApiManager.getInstance().sendRequest(NetCmd.MM_QueryLastBirthVipUsers, request, new IdentityResultCallback(callback));
    }

    public void reportProfile(String userName, int type) {
        if (!TextUtils.isEmpty(userName)) {
            // The type, the name and the fixed text "0" go to the native ReportProfile call. Empty
            // names are ignored.
            JavaCallC.ReportProfile(type, userName, "0");
        }
    }

    /**
     * The users looked up for the logger's friend names come first, followed by the cached friend
     * map. The two lists are joined as they are.
     */
    public ArrayList<UserInfo> getAllUsers() {
        refreshIfNeeded();
        ArrayList<UserInfo> users = new ArrayList<UserInfo>(userCache.values());
        List<String> friendNames = host.getLogger().listFriendUserNames();
        List<UserInfo> friendUsers = host.getRelationManager().queryUserInfos(friendNames.toArray());
        if (friendUsers != null && friendUsers.size() > 0) {
            // Inserting at index 0 places the looked-up users in front and keeps their own order.
            users.addAll(0, friendUsers);
        }
        return users;
    }

    public UserInfo getFirstUser() {
        List<String> userNames = host.getLogger().listFriendUserNames();
        // Returns the first user found for the logger's friend names, or null when the lookup
        // returns null or an empty list.
        List<UserInfo> friendUsers = host.getRelationManager().queryUserInfos(userNames.toArray());
        if (friendUsers != null && friendUsers.size() > 0) {
            return friendUsers.get(0);
        }
        return null;
    }

    public final ProfileAnchorInfoDao getAnchorInfoDao() {
        return host.getDbModule().getDaoSession().getProfileAnchorInfoDao();
    }

    public final UserProfileEntityDao getUserProfileDao() {
        return host.getDbModule().getDaoSession().getUserProfileEntityDao();
    }

    public void notifyUpdate(int state, String userName) {
        // Passes the state and the user name to a ContactCodeNotifyTask.
        attach(new ContactCodeNotifyTask(this, state, userName));
    }

    /**
     * Meant to be called after a report, with canReportToday checked before it. It opens a window
     * only when no start date exists; resetting an expired window is left to canReportToday. For
     * example, on the first report the date is set to now and the count goes from 0 to 1.
     * Exceptions are swallowed.
     */
    public void increaseReportTimes() {
        try {
            AccountInfo account = host.getAccountInfo();
            if (account == null) {
                return;
            }

            String userName = account.getUserName();
            String dateKey = userName + "report_date";
            String countKey = userName + "report_times";

            long lastDate = MingleConfig.getInstance().getLong(dateKey, 0);
            if (lastDate == 0) {
                long now = TimeUtils.currentSeconds();
                MingleConfig.getInstance().putLong2(dateKey, now);
            }

            int count = MingleConfig.getInstance().getInt(countKey, 0);
            MingleConfig.getInstance().putInt2(countKey, count + 1);
            MingleConfig.getInstance().commitChanges();
        } catch (Exception ignored) {
        }
    }

    public void setUserSettings(int settingsCount, String pcUnionId) {
        // Note that ContactCountTask takes the union id before the count, which is the reverse of
        // this method's parameter order.
        attach(new ContactCountTask(this, pcUnionId, settingsCount));
    }

    /**
     * Only users in the cached friend map are found, and a stale or empty cache triggers a
     * database reload first.
     */
    public UserInfo getCachedUser(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        refreshIfNeeded();
        return userCache.get(userName);
    }

    public static void accessUpdateUserInfo(FriendModule module, UserInfo info) {
        module.updateUserInfo(info);
    }

    public static ContactSearchWrapper getSearchResult(int status, String searchStr, SearchContactResponse response) {
        return buildSearchResult(status, searchStr, response);
    }

    /**
     * Every call replaces any stored profile row with the same key. The community list is stored
     * as a Gson JSON array, or as an empty string when the list is null or empty.
     */
    public UserProfileEntity saveUserProfile(ModUserInfo info) {
        UserProfileEntity entity = new UserProfileEntity();
        entity.setUserName(info.tUserName.pcBuff);
        entity.setIFollowedUserCount(info.iFollowedUserCount);
        entity.setIFollowingUserCount(info.iFollowingUserCount);
        entity.setIWeAnswerCount(info.iWeAnswerCount);
        entity.setIPostGainLikeNum(info.iPostGainLikeNum);
        entity.setFollowed(info.iFollowed);
        entity.setFollowing(info.iFollowing);
        entity.setIUserTotalPoints(info.iUserTotalPoints);
        entity.setINewFollowingUserCount(info.iNewFollowingUserCount);
        CommunityInfo[] communities = info.ptCommunityList;
        if (communities != null && communities.length > 0) {
            entity.setJsonCommunityInfo(new Gson().toJson(Arrays.asList(communities)));
        } else {
            entity.setJsonCommunityInfo("");
        }
        getUserProfileDao().insertOrReplace(entity);
        return entity;
    }

    /**
     * The names are sent exactly as given, with no emptiness or login checks.
     */
    public void getVipUserInfo(String pcUserName, String pcPubUserName, CacheHolder<GetVipUserInfoResponse> callback) {
        GetVipUserInfoRequest request = new GetVipUserInfoRequest();
        request.pcUserName = pcUserName;
        request.pcPubUserName = pcPubUserName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetVipUserInfo, request, new IdentityResultCallback(callback));
    }

    public static UserProfileEntityDao accessUserProfileDao(FriendModule module) {
        return module.getUserProfileDao();
    }

    public static void accessAttach(FriendModule module, ListenerTask task) {
        module.attach(task);
    }

    /**
     * A null argument is ignored; otherwise the mask and bit value are passed through unchanged.
     */
    public void applyFlags(ContactFlags friendFlag) {
        if (friendFlag != null) {
            String userName = friendFlag.userName;
            long flag = friendFlag.flagMask;
            long bitVal = friendFlag.bitVal;
            host.getLogger().updateFriendFlag(userName, flag, bitVal);
        }
    }

    /**
     * iFlags is 0 to follow and 1 to unfollow. A null list returns without sending and without
     * calling the callback; an empty list still sends a request with a count of 0.
     * FollowUsersBatchCallback keeps the names and the direction for handling the reply.
     */
    public void followUsers(List<String> userNames, boolean follow, CacheHolder<Integer> callback) {
        if (userNames == null) {
            return;
        }
        FollowUserRequest request = new FollowUserRequest();
        request.iFlags = follow ? 0L : 1L;
        request.iUserCount = userNames.size();
        request.ptUserNameList = new SKBuiltinString_t[userNames.size()];
        for (int i = 0; i < request.iUserCount; i++) {
            request.ptUserNameList[i] = new SKBuiltinString_t();
            request.ptUserNameList[i].pcBuff = userNames.get(i);
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_FollowUser, request, new FollowUsersBatchCallback(this, callback, userNames, follow));
    }

    // updateExisting: refresh a few fields of the stored user instead of replacing the whole record
    public final UserInfo buildUserInfo(ModUserInfo info, AnchorInfoItem item, boolean updateExisting) {
        String userName = info.tUserName.pcBuff;
        UserInfo userInfo;
        if (updateExisting) {
            // On the update path only the listed fields are refreshed, and all other stored fields
            // keep their previous values.
            userInfo = getUserInfoDao().load(userName);
            userInfo.setPcTopGamerType(info.pcTopGamerType);
            userInfo.setITopGamer(info.iTopGamer);
            userInfo.setIIdentityFlag(info.iIdentityFlag);
            userInfo.setTalentSignature(info.tTopGamerSignature.pcBuff);
            userInfo.setIUin(info.iUin);
            userInfo.setIGrade(info.iGrade);
            boolean isSelf = host.getCurrentAccount().getUserName().equals(userName);
            // The view time is refreshed only for ordinary users other than the signed-in account.
            // Notice, service and public names keep their stored view time on this path.
            if (!ContactHelper.isAtNotice(userName) && !ContactHelper.isServiceName(userName)
                    && !ContactHelper.isPublicName(userName) && !isSelf) {
                userInfo.setIViewTime(System.currentTimeMillis());
            }
            getUserInfoDao().insertOrReplace(userInfo);
        } else {
            userInfo = new UserInfo(userName);
            copyUserInfo(info, userInfo);
            boolean isSelf = host.getCurrentAccount().getUserName().equals(userName);
            // On the new-record path, status bit 16384 also forces the view time to 0, along with
            // notice, service and public names and the account itself.
            boolean flagged = ConvertUtil.hasFlag(info.iStatus, 16384L);
            if (!ContactHelper.isAtNotice(userName) && !ContactHelper.isServiceName(userName)
                    && !ContactHelper.isPublicName(userName) && !flagged && !isSelf) {
                userInfo.setIViewTime(System.currentTimeMillis());
            } else {
                userInfo.setIViewTime(0L);
            }
            getUserInfoDao().insertOrReplace(userInfo);
        }
        // The profile row is written on both paths; the anchor row is written only when an anchor
        // item was supplied.
        if (userInfo != null) {
            userInfo.userProfile = saveUserProfile(info);
            if (item != null) {
                userInfo.profileAnchorInfo = saveAnchorInfo(item, userName);
            }
        }
        return userInfo;
    }

    /**
     * Returns -1 for an empty name and 0 once sent. Unlike requestProfile, it does not check the
     * login state. iSkip and take page through the list, and the reply goes to
     * FollowingUsersCallback.
     */
    public int getFollowingUsers(String pcUserName, long iSkip, int take, CacheHolder<FollowWrapper> callback) {
        if (TextUtils.isEmpty(pcUserName)) {
            return -1;
        }
        MingleConfig config = MingleConfig.getInstance();
        GetFollowingUserRequest request = new GetFollowingUserRequest();
        request.pcUserName = pcUserName;
        request.iSkip = iSkip;
        request.iTake = take;
        request.iLastReqTime = config.getFollowUserTime();
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetFollowingUser, request, new FollowingUsersCallback(this, callback));
        return 0;
    }

    /**
     * Overwrites almost every profile field from the server record. The birthday is copied only
     * when present, so otherwise the target keeps the date it already had. The Facebook id is
     * stored as decimal text, so 0 becomes "0".
     */
    public static void copyUserInfo(ModUserInfo info, UserInfo userInfo) {
        userInfo.setPcLinkId(info.pcLinkId);
        userInfo.setNickName(info.tNickName.pcBuff);
        userInfo.setBindMobile(info.tBindMobile.pcBuff);
        userInfo.setStatus(info.iStatus);
        userInfo.setBitFlag(info.iBitFlag);
        userInfo.setSex((int) info.iSex);
        Birthday tBirthday = info.tBirthday;
        if (tBirthday != null) {
            userInfo.setBirthYear((int) tBirthday.iYear);
            userInfo.setBirthMonth((int) tBirthday.iMonth);
            userInfo.setBirthDay((int) tBirthday.iDay);
        }
        userInfo.setAge(info.iAge);
        userInfo.setPcSignature(info.pcSignature);
        userInfo.setPcLanguage(info.pcLanguage);
        userInfo.setPcCountry(info.pcCountry);
        userInfo.setPcProvince(info.pcProvince);
        userInfo.setPcCity(info.pcCity);
        userInfo.setPcHeadImgMD5(info.pcHeadImgMD5);
        userInfo.setPcSmallHeadImgUrl(info.pcSmallHeadImgUrl);
        userInfo.setPcBigHeadImgUrl(info.pcBigHeadImgUrl);
        userInfo.setPcCoverImgMD5(info.pcCoverImgMD5);
        userInfo.setPcBigCoverImgUrl(info.pcBigCoverImgUrl);
        userInfo.setPcOrgCoverImgUrl(info.pcOrgCoverImgUrl);
        userInfo.setPcVoiceUrl(info.pcVoiceUrl);
        userInfo.setSwitchStatus(info.iSwitchStatus);
        userInfo.setPcVKUid(info.tVKUid.pcBuff);
        userInfo.setFBUserID(String.valueOf(info.llFBUserID));
        userInfo.setBindEmail(info.tBindEmail.pcBuff);
        userInfo.setRegType(info.cRegType);
        userInfo.setPyInitial(info.tPYInitial.pcBuff);
        userInfo.setQuanPin(info.tQuanPin.pcBuff);
        userInfo.setITopGamer(info.iTopGamer);
        userInfo.setTalentSignature(info.tTopGamerSignature.pcBuff);
        userInfo.setIIdentityFlag(info.iIdentityFlag);
        userInfo.setPcLiveNotice(info.pcLiveNotice);
        userInfo.setPcTopGamerType(info.pcTopGamerType);
        userInfo.setIUin(info.iUin);
        userInfo.setIGrade(info.iGrade);
    }

    /**
     * Single-user form of followUsers: it fills pcUserName instead of the name list and requires a
     * logged-in session. It returns -1 when refused and 0 once sent.
     */
    public int followUser(String pcUserName, boolean follow, CacheHolder<Integer> callback) {
        if (TextUtils.isEmpty(pcUserName)) {
            return -1;
        }
        if (!host.getLoginModule().isLogined()) {
            return -1;
        }
        FollowUserRequest request = new FollowUserRequest();
        request.pcUserName = pcUserName;
        request.iFlags = follow ? 0L : 1L;
        ApiManager.getInstance().sendRequest(NetCmd.MM_FollowUser, request, new FollowUserCallback(this, callback, pcUserName, follow));
        return 0;
    }

    /**
     * Unlike getFollowingUsers, it sends no last-request time. It returns -1 for an empty name and
     * 0 once sent.
     */
    public int getFollowedUsers(String pcUserName, long iSkip, int take, CacheHolder<FollowWrapper> callback) {
        if (TextUtils.isEmpty(pcUserName)) {
            return -1;
        }
        GetFollowedUserRequest request = new GetFollowedUserRequest();
        request.pcUserName = pcUserName;
        request.iSkip = iSkip;
        request.iTake = take;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetFollowedUser, request, new FollowedUsersCallback(this, callback));
        return 0;
    }

    /**
     * The record is keyed by the given user name rather than by a name inside the item. isForbid
     * is true only when iForbid is exactly 1. Any stored anchor row with the same key is replaced.
     */
    public final ProfileAnchorInfo saveAnchorInfo(AnchorInfoItem item, String userName) {
        ProfileAnchorInfo info = new ProfileAnchorInfo();
        info.setUserName(userName);
        info.setIRoomId(item.iRoomId);
        info.setICAUId(item.iCAUId);
        info.setIAnchorLevel(item.iAnchorLevel);
        info.setIWealthLevel(item.iWealthLevel);
        info.setIRoomStatus(item.iRoomStatus);
        info.setPcRoomName(item.pcRoomName);
        info.setPcRoomCover(item.pcRoomCover);
        info.isForbid = item.iForbid == 1L;
        getAnchorInfoDao().insertOrReplace(info);
        return info;
    }

    // searchType -1 searches every category, 2 contacts, 1 rooms, 0 game rooms
    public int searchContact(String pcBuff, int iContactSkip, int iContactTake, int searchType, CacheHolder<ContactSearchWrapper> callback) {
        // An empty query returns -1 without sending; otherwise the result of sendRequest is
        // returned.
        if (TextUtils.isEmpty(pcBuff)) {
            return -1;
        }
        SearchContactRequest request = new SearchContactRequest();
        request.tUserName = new SKBuiltinString_t();
        request.tUserName.pcBuff = pcBuff;
        // Type -1 uses the same skip and take for all four categories. Each specific type sets
        // only its own pair, so pub users are searched only by -1. An unrecognised type sets no
        // pair, and the request keeps its default values for all of them.
        if (searchType == -1) {
            request.iContactTake = iContactTake;
            request.iContactSkip = iContactSkip;
            request.iRoomTake = iContactTake;
            request.iRoomSkip = iContactSkip;
            request.iPubUserTake = iContactTake;
            request.iPubUserSkip = iContactSkip;
            request.iGameRoomTake = iContactTake;
            request.iGameRoomSkip = iContactSkip;
        } else if (searchType == 2) {
            request.iContactTake = iContactTake;
            request.iContactSkip = iContactSkip;
        } else if (searchType == 0) {
            request.iGameRoomTake = iContactTake;
            request.iGameRoomSkip = iContactSkip;
        } else if (searchType == 1) {
            request.iRoomTake = iContactTake;
            request.iRoomSkip = iContactSkip;
        }
        // SearchContactCallback keeps the query text, so the results can be paired with it later.
        return ApiManager.getInstance().sendRequest(NetCmd.MM_SearchContact, request, new SearchContactCallback(this, callback, pcBuff));
    }

    /**
     * Produces an unsaved UserInfo that carries only the fields present in a search hit; every
     * other field keeps its default.
     */
    public static UserInfo toUserInfo(SearchContactItem item) {
        UserInfo info = new UserInfo();
        info.setUserName(item.tUserName.pcBuff);
        info.setNickName(item.tNickName.pcBuff);
        info.setPyInitial(item.tPYInitial.pcBuff);
        info.setQuanPin(item.tQuanPin.pcBuff);
        info.setSex((int) item.iSex);
        info.setPcSignature(item.pcSignature);
        info.setPcBigHeadImgUrl(item.pcBigImgUrl);
        info.setPcSmallHeadImgUrl(item.pcSmallImgUrl);
        info.setIIdentityFlag(item.iIdentityFlag);
        return info;
    }

    public void editVipUserInfo(VipUserInfo tUserInfo, String pcPubUserName, CacheHolder<EditVipUserInfoResponse> callback) {
        EditVipUserInfoRequest request = new EditVipUserInfoRequest();
        request.tUserInfo = tUserInfo;
        request.pcPubUserName = pcPubUserName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_EditVipUserInfo, request, new IdentityResultCallback(callback));
    }

    public void setPushShow(boolean isPushShow, String pcFollowUserName, CacheHolder<SnsPushShowSetResponse> callback) {
        SnsPushShowSetRequest request = new SnsPushShowSetRequest();
        // The boolean is sent as 1 or 0.
        request.iIsPushShow = isPushShow ? 1L : 0L;
        request.pcFollowUserName = pcFollowUserName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_SnsPushShowSet, request, new IdentityResultCallback(callback));
    }

    public void getOwnGroup(String pcUserName, long iGetType, long iChatSkip, long iTalkSkip, CacheHolder<GetOwnGroupResp> callback) {
        GetOwnGroupReq req = new GetOwnGroupReq();
        req.pcUserName = pcUserName;
        req.iGetType = iGetType;
        req.iChatSkip = iChatSkip;
        req.iTalkSkip = iTalkSkip;
        // The get type and the two skip offsets are sent exactly as given.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetOwnGroup, req, new IdentityResultCallback(callback));
    }

    public void setGroupPublic(long groupId, int iGroupType, int iIsPublic, CacheHolder<SetGroupPublicResp> callback) {
        SetGroupPublicRequest request = new SetGroupPublicRequest();
        request.iGroupId = groupId;
        request.iGroupType = iGroupType;
        request.iIsPublic = iIsPublic;
        // The public flag is passed through as an int and is not converted.
        ApiManager.getInstance().sendRequest(NetCmd.MM_SetGroupPublic, request, new IdentityResultCallback(callback));
    }

    // values 0 to 4 are kept, anything else becomes -1
    public static int normalizeType(int type) {
        if (type != 0) {
            int result = 1;
            if (type != 1) {
                result = 2;
                if (type != 2) {
                    result = 3;
                    if (type != 3) {
                        result = 4;
                        if (type != 4) {
                            return -1;
                        }
                    }
                }
            }
            return result;
        }
        return 0;
    }

    /** Whether the user is on the block list: a contact entry with bit 4 set. */
    public boolean isUserBlocked(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        // Queries the contact type table through ContactManager's DAO and applies a bitwise AND on
        // the BitVal column in SQL. count() above 0 means any matching row counts, so duplicate
        // rows do not matter.
        com.syvitia.im.core.dao.ContactTypeDao dao = ContactManager.getContactTypeDao();
        return dao.queryBuilder().where(com.syvitia.im.core.dao.ContactTypeDao.Properties.UserName.eq(userName),
                new WhereCondition.StringCondition(com.syvitia.im.core.dao.ContactTypeDao.Properties.BitVal.columnName + " & 4 != 0"))
                .count() > 0;
    }
}

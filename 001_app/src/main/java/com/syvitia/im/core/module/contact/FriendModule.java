/*
 * Keeps the current account's friends in memory and serves profile, search, follow and VIP
 * requests to the server. Friend UserInfo rows are read from the database through a SQL name
 * filter from ContactModule into userInfoMap, which is guarded by lock. refreshInfoIfNeed reloads
 * that map whenever it is empty or needRefresh is set, and batchAddFriend, markNeedRefresh and
 * profile fetches of friends raise that flag. Server answers become local rows inside their
 * response callbacks, which then queue AsyncCallbackTask objects that dispatchToListeners passes
 * to each GroupCallbackAdapter listener. A per-account counter in MingleConfig tracks profile
 * reports within a one-day window.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.im.core.module.system.syncData.NewSyncManager;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.Birthday;
import com.syvitia.android.im.core.model.ModPubUserContact;
import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.android.im.core.model.PubUserAttr;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SearchContactItem;
import com.syvitia.android.im.core.model.SearchGameRoomItem;
import com.syvitia.android.im.core.model.SearchRoomItem;
import com.syvitia.android.im.core.model.VipUserInfo;
import com.syvitia.android.im.core.request.EditVipUserInfoRequest;
import com.syvitia.android.im.core.request.FollowUserRequest;
import com.syvitia.android.im.core.request.GetProfileRequest;
import com.syvitia.android.im.core.request.GetVipUserInfoRequest;
import com.syvitia.android.im.core.request.QueryLastBirthVipUsersRequest;
import com.syvitia.android.im.core.request.SearchContactRequest;
import com.syvitia.android.im.core.response.EditVipUserInfoResponse;
import com.syvitia.android.im.core.response.GetProfileResponse;
import com.syvitia.android.im.core.response.GetVipUserInfoResponse;
import com.syvitia.android.im.core.response.QueryLastBirthVipUsersResponse;
import com.syvitia.android.im.core.response.SearchContactResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.GroupCallbackAdapter;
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
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.account.PubUserModule;
import com.syvitia.im.core.module.contact.model.ContactSearchWrapper;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.syncData.SyncDataRequests;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.LogUtils;

import com.syvitia.im.core.module.contact.lookup.ContactLookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.acra.ACRA;
import org.greenrobot.greendao.query.WhereCondition;

public class FriendModule extends ListenerModule<GroupCallbackAdapter> {

    /**
     * Monitor held for every read and rewrite of userInfoMap's contents, including the whole
     * database reload in refreshInfoIfNeed.
     */
    public final Object lock = new Object();
    /**
     * Friends' UserInfo keyed by user name, in the order the database query returned them. It is
     * filled only by refreshInfoIfNeed, and readers look up or copy entries while holding lock.
     */
    public LinkedHashMap<String, UserInfo> userInfoMap = new LinkedHashMap<>();
    /**
     * Set when friend data may be stale. The next cache read reloads the map, and the flag is
     * cleared only when that reload succeeds.
     */
    public boolean needRefresh = false;

    public final UserInfoDao getUserInfoDao() {
        // The DAO is fetched from the system module's DaoSet on every call rather than kept in a
        // field, so it always comes from the set that module currently holds.
        return core.getSystemModule().sysModule.getDaoSet().userInfoDao;
    }

    final UserProfileEntityDao getUserProfileEntityDao() {
        return core.getSystemModule().sysModule.getDaoSet().userProfileEntityDao;
    }

    private ProfileAnchorInfoDao getProfileAnchorInfoDao() {
        return core.getSystemModule().sysModule.getDaoSet().profileAnchorInfoDao;
    }
    /**
     * Builds a raw SQL fragment of the form " <UserName column> in <nameList>". The text is
     * spliced in unchanged, so nameList must already be a complete SQL list expression, as the
     * ContactModule builders supply.
     */
    private static WhereCondition buildUserNameCondition(String nameList) {
        return new WhereCondition.StringCondition(" " + UserInfoDao.Properties.UserName.columnName + " in " + nameList);
    }
    /**
     * Public form of the same friend filter that loadAllUserInfo builds, so outside queries select
     * the same rows as the cache.
     */
    public static final WhereCondition getUserNameCondition() {
        return buildUserNameCondition(ContactModule.getFriendSql());
    }

    /**
     * Answers from the database, not the cache. The row must both equal userName and pass the
     * friend filter built for that name, so a stored non-friend gives null. An empty name gives
     * null without a query.
     */
    public final UserInfo getUserInfo(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        WhereCondition statement = UserInfoDao.Properties.UserName.eq(userName);
        return getUserInfoDao().queryBuilder().where(statement, buildUserNameCondition(ContactModule.buildFriendSql(userName))).build().unique();
    }

    public final UserInfo getCachedUserInfo(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }

        // Reloads first if the cache is empty or stale, so the first lookup after a change may hit
        // the database.
        refreshInfoIfNeed();
        synchronized (lock) {
            return userInfoMap.get(userName);
        }
    }

    public final ArrayList<UserInfo> getAllCachedUserInfos() {
        refreshInfoIfNeed();
        synchronized (lock) {
            // Returns a copy made under the lock, so callers can iterate over it or change it
            // without touching the cache.
            return new ArrayList<>(userInfoMap.values());
        }
    }

    /**
     * Looks up the friend names through the account settings module rather than the cache. Returns
     * the first match, or null when nothing is found.
     */
    public final UserInfo getFirstFriend() {
        core.getContactGroupModule();
        List<String> names = ContactModule.getFriendUserNames();
        List<UserInfo> userInfoList = core.getAccountSettingsModule().findUserInfos(names.toArray());
        if (userInfoList != null && userInfoList.size() > 0) {
            return userInfoList.get(0);
        }
        return null;
    }

    /**
     * Builds a fresh list from the cached friends, then inserts the account-settings lookup of the
     * friend names at the front, so those entries come first. The cache copy is taken under the
     * lock; the lookup runs outside it.
     */
    public final ArrayList<UserInfo> getAllFriends() {

        refreshInfoIfNeed();

        ArrayList<UserInfo> result;
        synchronized (lock) {
            result = new ArrayList<>(userInfoMap.values());
        }
        core.getContactGroupModule();
        List<String> names = ContactModule.getFriendUserNames();
        List<UserInfo> userInfoList = core.getAccountSettingsModule().findUserInfos(names.toArray());
        if (userInfoList != null && userInfoList.size() > 0) {
            result.addAll(0, userInfoList);
        }

        return result;
    }

    /**
     * The friends as getAllFriends gives them, without the public accounts when hidePubUser is
     * set.
     */
    public final ArrayList<UserInfo> getFriendList(boolean hidePubUser) {
        ArrayList<UserInfo> result = getAllFriends();
        if (hidePubUser) {
            // Walks from the end so that removing an element never shifts one not yet visited. For
            // [a, P, b] with P public, index 1 is removed and index 0 is still checked next.
            for (int i = result.size() - 1; i >= 0; i--) {
                if (ContactLookup.isPublicName(result.get(i).getUserName())) {
                    result.remove(i);
                }
            }
        }
        return result;
    }

    /**
     * Runs a database query on every call and does not consult the cached map.
     */
    public final boolean isFriend(String userName) {
        return getUserInfo(userName) != null;
    }

    public final void batchAddFriend(final List<String> userNames) {
        // The flag is set before listeners are told, so a listener that reads the friend cache in
        // onNamesSynced gets a reload.
        needRefresh = true;
        // Each notify method wraps one listener call in an AsyncCallbackTask and hands it to
        // dispatchToListeners, which delivers it to the registered listeners.
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((GroupCallbackAdapter) listener).onNamesSynced(userNames);
            }
        });
    }

    public final void notifySyncError(final int retCode, final String userName) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((GroupCallbackAdapter) listener).onSyncError(retCode);
            }
        });
    }

    /**
     * Reloads the map when it is empty or flagged stale. The condition is tested once before
     * taking the lock and again after, both times using the size read before locking. The map is
     * cleared and refilled in place rather than replaced, so any code holding the reference sees
     * the new contents.
     */
    public final void refreshInfoIfNeed() {
        if (userInfoMap == null) {
            userInfoMap = new LinkedHashMap<>();
        }
        int size = userInfoMap.size();
        if (size == 0 || needRefresh) {
            synchronized (lock) {
                if (size == 0 || needRefresh) {
                    // On failure the old contents stay and needRefresh keeps its value, and the
                    // error is logged and sent to ACRA. Because the reload condition still holds,
                    // the next call tries again.
                    try {
                        // Loading into a separate map first leaves the current contents intact
                        // until the query has succeeded.
                        final LinkedHashMap<String, UserInfo> newMap = loadAllUserInfo();
                        userInfoMap.clear();
                        userInfoMap.putAll(newMap);
                        needRefresh = false;
                    } catch (Exception e) {
                        LogUtils.e("FriendModule refreshInfoIfNeed Error = " + e.getMessage());
                        ACRA.getErrorReporter().handleException(e, AppConfig.debug);
                    }
                }
            }
        }
    }

    /**
     * Queries every UserInfo row that passes the friend filter and keys it by user name. Null rows
     * are skipped. A later row with an existing name replaces the earlier value but keeps the
     * earlier position.
     */
    private LinkedHashMap<String, UserInfo> loadAllUserInfo() {
        List<UserInfo> userInfoList = getUserInfoDao().queryBuilder().where(buildUserNameCondition(ContactModule.getFriendSql())).build().list();
        LinkedHashMap<String, UserInfo> map = new LinkedHashMap<>();
        if (userInfoList != null) {
            for (UserInfo userInfo : userInfoList) {
                if (userInfo != null) {
                    map.put(userInfo.getUserName(), userInfo);
                }
            }
        }
        return map;
    }

    /**
     * Unlike getUserInfo, the match rests only on the condition from
     * ContactModule.buildLimitedSql, with no equality test on the name. An empty input gives false
     * without a query.
     */
    public final boolean hasUserInfo(String contactToFind) {
        if (TextUtils.isEmpty(contactToFind)) {
            return false;
        }
        return getUserInfoDao().queryBuilder().where(buildUserNameCondition(ContactModule.buildLimitedSql(contactToFind))).build().unique() != null;
    }

    public final void markNeedRefresh() {
        // As in batchAddFriend, the flag is set before dispatch, but listeners get onDataChanged
        // instead of a list of names.
        needRefresh = true;
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((GroupCallbackAdapter) listener).onDataChanged();
            }
        });
    }

    /**
     * Passes the mask and values from the ContactFlags through unchanged; a null argument does
     * nothing.
     */
    public final void applyUserFlags(ContactFlags flags) {
        if (flags != null) {
            String userName = flags.userName;
            long bitMask = flags.flagsSet;
            long bitVal = flags.flagValues;
            ContactModule groupModule = core.getContactGroupModule();
            groupModule.updateContactFlags(userName, bitMask, bitVal);
        }
    }

    /**
     * Turns one flag set into a mask and a value. With flags 0x4 and setTrue, the call sends mask
     * 0x4 and value 0x4; with setTrue false, it sends mask 0x4 and value 0. Empty names are
     * ignored.
     */
    public final void updateUserFlags(String userName, long flags, boolean setTrue) {
        if (!TextUtils.isEmpty(userName)) {
            long iBitMask = flags;
            long iBitVal = setTrue ? flags : 0;
            ContactModule groupModule = core.getContactGroupModule();
            groupModule.updateContactFlags(userName, iBitMask, iBitVal);
        }
    }

    /**
     * Sends a ModPubUserContact oplog for the lowest flag bit only: bitValue true sends mask 1 and
     * value 1, false sends mask 1 and value 0. PubUserFlagCallback receives the same name, mask
     * and value and is handed to the sync layer alongside the request.
     */
    public final void updatePubUserContact(String contactToPin, long flags, boolean bitValue) {
        if (!TextUtils.isEmpty(contactToPin)) {
            long iBitMask = 0x0000000000000001L;
            long iBitVal = bitValue ? iBitMask : 0;
            ContactModule groupModule = core.getContactGroupModule();
            PubUserFlagCallback callback = new PubUserFlagCallback(groupModule, contactToPin, iBitMask, iBitVal);
            ModPubUserContact req = new ModPubUserContact();
            req.pcUserName = contactToPin;
            req.iBitMask = iBitMask;
            req.iBitVal = iBitVal;

            // The request is serialized through JavaCallC under the type name ModPubUserContact,
            // then queued as a command list for the sync operation.
            SyncDataRequests.sendOplog(SyncDataRequests.buildCmdList(50,
                    JavaCallC.ObjectToBuffer("ModPubUserContact", req)),
                    SyncDataRequests.newOperateCallback(callback));
        }
    }

    /**
     * Passes a sync result code to each listener's onSyncResult. SetRemarkCallback also reports
     * remark results through this method.
     */
    public final void notifyDeleteResult(final int result) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((GroupCallbackAdapter) listener).onSyncResult(result);
            }
        });
    }

    /**
     * Empty names are skipped. The server's answer arrives later in onReportProfile, and that
     * answer is what advances the daily count.
     */
    public static void reportProfile(String pcUserName, int function) {
        if (!TextUtils.isEmpty(pcUserName)) {
            JavaCallC.ReportProfile(function, pcUserName, "0");
        }
    }

    /**
     * Counts one more profile report for the logged-in account. The window start, in seconds, is
     * stored only when none exists yet; shouldReportToday later resets both values once the window
     * is over a day old. Any exception is swallowed, so a failed write leaves the count as it was.
     */
    public final void reportDailyCount() {
        try {
            AccountInfo loginInfo = core.getAccountInfo();
            if (loginInfo != null) {
                String userName = loginInfo.getUserName();
                // Keys are prefixed with the account's user name, so each account used on the
                // device keeps its own window and count.
                String reportDateKey = userName + "report_date";
                String reportTimesKey = userName + "report_times";

                long timeStamp = MingleConfig.getInstance().getLong(reportDateKey, 0);
                if (timeStamp == 0) {
                    timeStamp = System.currentTimeMillis() / 1000;
                    MingleConfig.getInstance().putLong2(reportDateKey, timeStamp);
                }

                int times = MingleConfig.getInstance().getInt(reportTimesKey, 0);
                MingleConfig.getInstance().putInt2(reportTimesKey, times + 1);
                MingleConfig.getInstance().commit();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Decides whether another profile report may be sent. No stored window means yes. A window
     * older than 86,400 seconds is restarted at the current time with the count reset to 0, which
     * also means yes. Otherwise the count must be under 10: 9 reports gives true, 10 gives false.
     * No logged-in account gives false, but any exception gives true.
     */
    public final boolean shouldReportToday() {
        boolean result = false;
        try {
            AccountInfo loginInfo = core.getAccountInfo();
            if (loginInfo != null) {
                String userName = loginInfo.getUserName();
                String reportDateKey = userName + "report_date";
                String reportTimesKey = userName + "report_times";

                long timeStamp = MingleConfig.getInstance().getLong(reportDateKey, 0);
                if (timeStamp == 0) {
                    result = true;
                } else {
                    long now = System.currentTimeMillis() / 1000;
                    // Math.abs also treats a stored time more than a day in the future as an
                    // expired window.
                    if (Math.abs(now - timeStamp) > 24 * 60 * 60) {
                        MingleConfig.getInstance().putLong2(reportDateKey, now);
                        MingleConfig.getInstance().putInt2(reportTimesKey, 0);
                        MingleConfig.getInstance().commit();
                        result = true;
                    } else {
                        int times = MingleConfig.getInstance().getInt(reportTimesKey, 0);
                        if (times < 10) {
                            result = true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            result = true;
        }
        return result;
    }

    /**
     * Sends the remark result code and the user's name to each listener's onSetRemark.
     */
    public final void notifySetRemark(final int result, final String userName) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                ((GroupCallbackAdapter) listener).onSetRemark(userName, result);
            }
        });
    }

    /**
     * Reads the row directly by key, without the friend filter that getUserInfo applies, and
     * attaches the stored profile and anchor info. Either attachment may be null when nothing is
     * stored for it. An empty name or an unknown user gives null.
     */
    public final UserInfo getUserInfoWithProfile(String userName) {
        UserInfo ret = null;
        if (!TextUtils.isEmpty(userName)) {
            ret = getUserInfoDao().load(userName);
            if (ret != null) {
                ret.userProfile = getUserProfile(userName);
                ret.profileAnchorInfo = !TextUtils.isEmpty(userName) ? getProfileAnchorInfoDao().load(userName) : null;
            }
        }
        return ret;
    }

    /**
     * Local lookup by key only. Returns null for an empty name or when no profile has been stored.
     */
    public final UserProfileEntity getUserProfile(String userName) {
        return TextUtils.isEmpty(userName) ? null : getUserProfileEntityDao().load(userName);
    }

    /**
     * 从服务器获取用户资料
     * @param friendOnly 为 true 时只更新本地已有的用户，不写入新的用户信息
     */
    public final int getUserProfileFromServer(String userName, boolean friendOnly,
                                              ResultCallback<UserInfo> callback) {

        // Returns -1 without sending when the name is empty or no session is logged in. Otherwise
        // returns 0 once the request is queued; the real result comes later through callback and
        // the listeners.
        if (TextUtils.isEmpty(userName) || !core.getAccountSessionModule().isLogined()) {
            return -1;
        }

        GetProfileRequest req = new GetProfileRequest();
        req.pcUserName = userName;
        req.iFriend = friendOnly?1:0;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetProfile, req, new TransferCallback(callback) {
            @Override
            protected Object transfer(int retCode, String errorMsg, int responseCmdId, Object data) {
                // Runs when the response arrives. The user name is taken from the response, not
                // the request, and nothing is stored or announced when it is missing or empty.
                UserInfo ret = null;
                GetProfileResponse response = (GetProfileResponse) data;
                ModUserInfo modUserInfo = response == null ? null : response.tUserInfo;
                try {
                    if (modUserInfo != null && modUserInfo.tUserName != null) {
                        String userName = modUserInfo.tUserName.pcBuff;
                        if (!TextUtils.isEmpty(userName)) {
                            boolean notifyResult = false;
                            if (retCode == 0) {
                                // With friendOnly, the existing row is loaded and left as stored,
                                // so a user unknown locally gives null and no profile or anchor
                                // row is written. Otherwise the row is rebuilt from the response
                                // and replaces any stored one.
                                if(friendOnly){
                                    ret = getUserInfoDao().load(userName);
                                }else {
                                    ret = new UserInfo(userName);
                                    copyUserInfo(modUserInfo, ret);

                                    getUserInfoDao().insertOrReplace(ret);
                                }

                                if (ret != null) {
                                    // A new profile row replaces the stored one, so the stored
                                    // counts and follow state match this response.
                                    UserProfileEntity userProfileEntity = new UserProfileEntity();
                                    userProfileEntity.setUserName(modUserInfo.tUserName.pcBuff);
                                    userProfileEntity.setIFollowedUserCount(modUserInfo.iFollowedUserCount);
                                    userProfileEntity.setIFollowingUserCount(modUserInfo.iFollowingUserCount);
                                    userProfileEntity.setIWeAnswerCount(modUserInfo.iWeAnswerCount);
                                    userProfileEntity.setFollowed(modUserInfo.iFollowed);
                                    userProfileEntity.setFollowing(modUserInfo.iFollowing);
                                    userProfileEntity.setIUserTotalPoints(modUserInfo.iUserTotalPoints);
                                    getUserProfileEntityDao().insertOrReplace(userProfileEntity);
                                    ret.userProfile = userProfileEntity;

                                    // Anchor info is saved only when the response carries it;
                                    // otherwise any stored anchor row is left as it is.
                                    if (response.tAnchorInfo != null) {
                                        ProfileAnchorInfo profileAchorInfo = new ProfileAnchorInfo();
                                        profileAchorInfo.setUserName(userName);
                                        profileAchorInfo.setIRoomId(response.tAnchorInfo.iRoomId);
                                        profileAchorInfo.setICAUId(response.tAnchorInfo.iCAUId);
                                        profileAchorInfo.setIAnchorLevel(response.tAnchorInfo.iAnchorLevel);
                                        profileAchorInfo.setIWealthLevel(response.tAnchorInfo.iWealthLevel);
                                        profileAchorInfo.setIRoomStatus(response.tAnchorInfo.iRoomStatus);
                                        profileAchorInfo.setPcRoomName(response.tAnchorInfo.pcRoomName);
                                        profileAchorInfo.setPcRoomCover(response.tAnchorInfo.pcRoomCover);
                                        profileAchorInfo.isForbid = response.tAnchorInfo.iForbid == 1;
                                        getProfileAnchorInfoDao().insertOrReplace(profileAchorInfo);
                                        ret.profileAnchorInfo = profileAchorInfo;
                                    }
                                }
                                // ptTopGamerTag and iMemberCount are set on the returned object
                                // after the rows were written, so these inserts do not store them.
                                if (ret != null) {
                                    ret.ptTopGamerTag = modUserInfo.ptTopGamerTag;
                                    if (response.tAnchorInfo != null) {
                                        ret.iMemberCount = response.tAnchorInfo.iMemberCount;
                                    }
                                }
                                notifyResult = true;
                            } else if (retCode == -11) {
                                // 接口返回已经不存在
                                if (!ChatIdUtil.isRoomId(userName)) {
                                    // For a user name that is not a room id, the contact type is
                                    // cleared and listeners are still told, with ret null. Room
                                    // ids get no notification in this case.
                                    ContactModule.clearContactType(userName);
                                    notifyResult = true;
                                }
                            }
                            if (notifyResult) {
                                // The flag is only raised here, never cleared. A fetched user who
                                // is a friend marks the cache stale so the new data is reloaded.
                                needRefresh = needRefresh || (ret != null && isFriend(ret.getUserName()));
                                dispatchToListeners(new UserInfoUpdateTask(FriendModule.this, ret));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions while storing are printed and swallowed, so the callback still
                    // receives whatever ret held at that point.
                    e.printStackTrace();
                }
                return ret;
            }
        });
        return 0;
    }

    /**
     * Copies profile fields from a ModUserInfo into an existing UserInfo and leaves its user name
     * untouched. tNickName, tBindMobile, tVKUid, tBindEmail, tPYInitial, tQuanPin and
     * tTopGamerSignature are read without null checks, so each must be present. The birthday is
     * copied only when present; otherwise the old values stay.
     */
    public static void copyUserInfo(ModUserInfo tModUserInfo, UserInfo resultUserInfo) {

        resultUserInfo.setPcLinkId(tModUserInfo.pcLinkId);
        resultUserInfo.setNickName(tModUserInfo.tNickName.pcBuff);
        resultUserInfo.setBindMobile(tModUserInfo.tBindMobile.pcBuff);
        resultUserInfo.setStatus(tModUserInfo.iStatus);
        resultUserInfo.setBitFlag(tModUserInfo.iBitFlag);
        resultUserInfo.setSex((int) tModUserInfo.iSex);
        Birthday tBirthday = tModUserInfo.tBirthday;
        if (tBirthday != null) {
            resultUserInfo.setBirthYear((int) tBirthday.iYear);
            resultUserInfo.setBirthMonth((int) tBirthday.iMonth);
            resultUserInfo.setBirthDay((int) tBirthday.iDay);
        }
        resultUserInfo.setAge(tModUserInfo.iAge);
        resultUserInfo.setPcSignature(tModUserInfo.pcSignature);
        resultUserInfo.setPcLanguage(tModUserInfo.pcLanguage);

        resultUserInfo.setPcCountry(tModUserInfo.pcCountry);
        resultUserInfo.setPcProvince(tModUserInfo.pcProvince);
        resultUserInfo.setPcCity(tModUserInfo.pcCity);
        resultUserInfo.setPcHeadImgMD5(tModUserInfo.pcHeadImgMD5);
        resultUserInfo.setPcSmallHeadImgUrl(tModUserInfo.pcSmallHeadImgUrl);
        resultUserInfo.setPcBigHeadImgUrl(tModUserInfo.pcBigHeadImgUrl);

        resultUserInfo.setPcCoverImgMD5(tModUserInfo.pcCoverImgMD5);
        resultUserInfo.setPcBigCoverImgUrl(tModUserInfo.pcBigCoverImgUrl);
        resultUserInfo.setPcOrgCoverImgUrl(tModUserInfo.pcOrgCoverImgUrl);

        resultUserInfo.setPcVoiceUrl(tModUserInfo.pcVoiceUrl);

        resultUserInfo.setSwitchStatus(tModUserInfo.iSwitchStatus);
        resultUserInfo.setPcVKUid(tModUserInfo.tVKUid.pcBuff);
        // The numeric id is stored as its decimal text, so 0 becomes "0" rather than an empty
        // value.
        resultUserInfo.setFBUserID(String.valueOf(tModUserInfo.llFBUserID));
        resultUserInfo.setBindEmail(tModUserInfo.tBindEmail.pcBuff);
        resultUserInfo.setRegType(tModUserInfo.cRegType);
        resultUserInfo.setPyInitial(tModUserInfo.tPYInitial.pcBuff);
        resultUserInfo.setQuanPin(tModUserInfo.tQuanPin.pcBuff);
        resultUserInfo.setITopGamer(tModUserInfo.iTopGamer);
        resultUserInfo.setTalentSignature(tModUserInfo.tTopGamerSignature.pcBuff);
        resultUserInfo.setIIdentityFlag(tModUserInfo.iIdentityFlag);
        resultUserInfo.setPcLiveNotice(tModUserInfo.pcLiveNotice);
    }

    /**
     * Returns -1 for an empty search string. Otherwise it returns what ApiManager.sendRequest
     * returns, and the parsed results arrive through callback.
     */
    public final int searchContact(final String searchStr, final int iContactSkip, final int iContactTake, final int type,
                                         ResultCallback<ContactSearchWrapper> callback) {

        if (TextUtils.isEmpty(searchStr)) {
            return -1;
        }

        SearchContactRequest req = new SearchContactRequest();
        SKBuiltinString_t user = new SKBuiltinString_t();
        user.pcBuff = searchStr;
        req.tUserName = user;

        // type selects which categories get paging values: -1 sets all four with the same skip and
        // take, 3 contacts, 0 public users, 1 game rooms, 2 rooms. Any other value, including 4,
        // sets none and leaves the request's defaults. Example: type 2 with skip 20 and take 10
        // sets only iRoomSkip 20 and iRoomTake 10.
        if (type == -1) {
            req.iContactTake = iContactTake;
            req.iContactSkip = iContactSkip;
            req.iRoomTake = iContactTake;
            req.iRoomSkip = iContactSkip;
            req.iPubUserTake = iContactTake;
            req.iPubUserSkip = iContactSkip;
            req.iGameRoomTake = iContactTake;
            req.iGameRoomSkip = iContactSkip;
        } else if (type == 3) {
            req.iContactTake = iContactTake;
            req.iContactSkip = iContactSkip;
        } else if (type == 0) {
            req.iPubUserTake = iContactTake;
            req.iPubUserSkip = iContactSkip;
        } else if (type == 1) {
            req.iGameRoomTake = iContactTake;
            req.iGameRoomSkip = iContactSkip;
        } else if (type == 2) {
            req.iRoomTake = iContactTake;
            req.iRoomSkip = iContactSkip;
        }

        return ApiManager.getInstance().sendRequest(NetCmd.MM_SearchContact, req, new TransferCallback(callback) {
            @Override
            protected Object transfer(int retCode, String errorMsg, int responseCmdId, Object data) {
                SearchContactResponse response = (SearchContactResponse) data;
                ContactSearchWrapper ret = null;
                // On a failure code ret stays null. On success the response is read without a null
                // check.
                if (retCode == 0) {
                    ArrayList<UserInfo> resultFriends = new ArrayList<>();
                    ArrayList<UnionInfo> resultUnions = new ArrayList<>();
                    ArrayList<PubUserInfo> resultPubuser = new ArrayList<>();
                    ArrayList<GameRoomInfo> resultGameRoom = new ArrayList<>();
                    ArrayList<MedalInfo> allMedalList = new ArrayList<>();
                    ArrayList<Long> chatroomIds = new ArrayList<>();

                    if (response.ptContactList != null) {
                        // Contact hits are built into detached UserInfo objects and are not
                        // written to the database.
                        for (SearchContactItem item : response.ptContactList) {
                            UserInfo userInfo = new UserInfo();
                            userInfo.setUserName(item.tUserName.pcBuff);
                            userInfo.setNickName(item.tNickName.pcBuff);
                            userInfo.setPyInitial(item.tPYInitial.pcBuff);
                            userInfo.setQuanPin(item.tQuanPin.pcBuff);
                            userInfo.setSex((int) item.iSex);
                            userInfo.setPcSignature(item.pcSignature);
                            userInfo.setPcBigHeadImgUrl(item.pcBigImgUrl);
                            userInfo.setPcSmallHeadImgUrl(item.pcSmallImgUrl);
                            userInfo.setIIdentityFlag(item.iIdentityFlag);
                            resultFriends.add(userInfo);
                        }
                    }
                    // Each room and game room is converted. Its id is recorded only when it
                    // produced medals, so only those rooms have their stored medals replaced
                    // below.
                    if (response.ptRoomList != null) {
                        for (SearchRoomItem item : response.ptRoomList) {
                            resultUnions.add(UnionModule.convertSearchRoom(item));
                            // 构建勋章
                            ArrayList<MedalInfo> medalList = UnionModule.buildMedalInfos(item.iRoomId, item);
                            if (medalList != null && medalList.size() > 0) {
                                allMedalList.addAll(medalList);
                                chatroomIds.add(item.iRoomId);
                            }
                        }
                    }
                    if (response.ptPubUserList != null) {
                        for (PubUserAttr attr : response.ptPubUserList) {
                            PubUserInfo pubUserInfo = PubUserModule.toPubUserInfo(attr);
                            if (pubUserInfo != null) {
                                resultPubuser.add(pubUserInfo);
                            }
                        }
                    }
                    if (response.ptGameRoomList != null) {
                        for (SearchGameRoomItem item : response.ptGameRoomList) {
                            resultGameRoom.add(GameRoomModule.buildGameRoomInfo(item));
                            // 构建勋章
                            ArrayList<MedalInfo> medalList = GameRoomModule.buildMedals(item.iRoomId, item);
                            if (medalList != null && medalList.size() > 0) {
                                allMedalList.addAll(medalList);
                                chatroomIds.add(item.iRoomId);
                            }
                        }
                    }

                    // 删除这些房间的旧勋章后写入新勋章
                    if (allMedalList.size() > 0) {
                        MedalInfoDao medalDao = CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().medalInfoDao;
                        WhereCondition sqlInfo = MedalInfoDao.Properties.ChatroomId.in(chatroomIds);
                        medalDao.queryBuilder().where(sqlInfo).buildDelete().executeDeleteWithoutDetachingEntities();
                        CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().medalInfoDao.insertOrReplaceInTx(allMedalList);
                    }

                    ret = new ContactSearchWrapper();
                    ret.searchStr = searchStr;

                    // Hit counts and skips are copied per category for the caller's paging;
                    // iPubUser holds the public-user skip.
                    ret.iConHitCount = response.iContactHitCount;
                    ret.iConSkip = response.iContactSkip;
                    ret.iUniHitCount = response.iRoomHitCount;
                    ret.iUniSkip = response.iRoomSkip;
                    ret.iPubUserHitCount = response.iPubUserHitCount;
                    ret.iPubUser = response.iPubUserSkip;
                    ret.iGameHitCount = response.iGameRoomHitCount;
                    ret.iGameSkip = response.iGameRoomSkip;
                    ret.resultFriends = resultFriends;
                    ret.resultUnions = resultUnions;
                    ret.resultPubUsers = resultPubuser;
                    ret.resultGameUsers = resultGameRoom;
                }
                return ret;
            }
        });
    }

    /**
     * Uses the same command as searchContact but pages Sns objects and information items: type -1
     * pages both, 1 only Sns, 0 only information, and any other value neither. Returns -1 for an
     * empty string.
     */
    public final int searchSnsAndNews(final String searchStr, final int iSnsSkip, final int iSnsTake, final int type,
                                               ResultCallback<ContactSearchWrapper> callback) {

        if (TextUtils.isEmpty(searchStr)) {
            return -1;
        }

        SearchContactRequest req = new SearchContactRequest();
        SKBuiltinString_t user = new SKBuiltinString_t();
        user.pcBuff = searchStr;
        req.tUserName = user;

        if (type == -1) {
            req.iSnsTake = iSnsTake;
            req.iSnsSkip = iSnsSkip;
            req.iInfoTake = iSnsTake;
            req.iInfoSkip = iSnsSkip;
        } else if (type == 1) {
            req.iSnsTake = iSnsTake;
            req.iSnsSkip = iSnsSkip;
        } else if (type == 0) {
            req.iInfoTake = iSnsTake;
            req.iInfoSkip = iSnsSkip;
        }

        return ApiManager.getInstance().sendRequest(NetCmd.MM_SearchContact, req, new TransferCallback(callback) {
            @Override
            protected Object transfer(int retCode, String errorMsg, int responseCmdId, Object data) {
                SearchContactResponse response = (SearchContactResponse) data;
                ContactSearchWrapper ret = null;
                if(retCode == 0){
                    // The raw lists take the response arrays as given, and a null array becomes an
                    // empty list. ret stays null on a failure code.
                    List snsObjectItemList = new ArrayList<>();
                    List informationItemList = new ArrayList<>();
                    if(response.ptSnsObjectList != null){
                        snsObjectItemList.addAll(Arrays.asList(response.ptSnsObjectList));
                    }
                    if(response.ptInformationList != null){
                        informationItemList.addAll(Arrays.asList(response.ptInformationList));
                    }
                    ret = new ContactSearchWrapper();
                    ret.searchStr = searchStr;

                    ret.iSnsHitCount = response.iSnsObjectHitCount;
                    ret.iSnsSkip = response.iSnsObjectSkip;
                    ret.iNewsHitCount = response.iInformationHitCount;
                    ret.iNewsSkip = response.iInformationSkip;
                    ret.resultNews = informationItemList;
                    ret.resultSns = snsObjectItemList;
                }
                return ret;
            }
        });
    }

    /**
     * 用户关注/取消关注
     * @param userName      关注/取消关注的用户名
     * @param isFollow      true关注 false取消关注
     */
    public final int followUser(String userName, final boolean isFollow, ResultCallback<Integer> callback) {
        // Returns -1 without a request for an empty name or when not logged in, else 0.
        // FollowUserCallback then updates the local profile and notifies listeners.
        if (TextUtils.isEmpty(userName) || !core.getAccountSessionModule().isLogined()) {
            return -1;
        }

        FollowUserRequest req = new FollowUserRequest();
        req.pcUserName = userName;
        // The request flag is inverted: following sends 0 and unfollowing sends 1.
        req.iFlags = isFollow ? 0 : 1;

        ApiManager.getInstance().sendRequest(NetCmd.MM_FollowUser, req, new FollowUserCallback(this, callback, userName, isFollow));
        return 0;
    }

    /**
     * Unlike followUser, the VIP calls check neither their input nor the login state and return
     * nothing; each response goes to an IdentityCallback wrapping callback.
     */
    public static void getVipUserInfo(String pcUserName, String pcPubUserName, ResultCallback<GetVipUserInfoResponse> callback) {
        GetVipUserInfoRequest req = new GetVipUserInfoRequest();
        req.pcUserName = pcUserName;
        req.pcPubUserName = pcPubUserName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetVipUserInfo, req, new IdentityCallback<GetVipUserInfoResponse>(callback));
    }

    public static void editVipUserInfo(VipUserInfo tUserInfo, String pcPubUserName, ResultCallback<EditVipUserInfoResponse> callback) {
        EditVipUserInfoRequest req = new EditVipUserInfoRequest();
        req.tUserInfo = tUserInfo;
        req.pcPubUserName = pcPubUserName;
        ApiManager.getInstance().sendRequest(NetCmd.MM_EditVipUserInfo, req, new IdentityCallback<EditVipUserInfoResponse>(callback));
    }

    public static void queryLastBirthVipUsers(ResultCallback<QueryLastBirthVipUsersResponse> callback) {
        QueryLastBirthVipUsersRequest req = new QueryLastBirthVipUsersRequest();
        ApiManager.getInstance().sendRequest(NetCmd.MM_QueryLastBirthVipUsers, req, new IdentityCallback<>(callback));
    }

    /**
     * 0 到 4 原样返回，其它值返回 -1
     */
    public static int clampSearchType(int type) {
        // The -1 returned for unknown values is the type that searchContact treats as all
        // categories. 4 passes through unchanged, but searchContact then sets no paging.
        int result = -1;
        switch (type) {
            case 0:
                result = 0;
                break;
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 3;
                break;
            case 4:
                result = 4;
                break;
        }
        return result;
    }

    /**
     * Drops the red dots the DravavikManager holds, so the friend-request count posted next is
     * read from the database again.
     */
    public final void refreshFriendRequestCount() {
        CoreModuleHolder.getInstance().getDravavikManager().redots = null;
    }

    /**
     * Starts the sync of the friends (selector 2); it runs once logged in and no other sync is
     * under way, else the selector waits for the next sync.
     */
    public final void startSync() {
        NewSyncManager.mergeSelector(2);
    }

    /** The server's answer to a profile report sent by reportProfile: nothing waits on it, so it is logged. */
    /**
     * The server's answer to reportProfile: a report it took counts toward today's reports.
     */
    public final void onReportProfile(int ret, String clientMsgId) {
        // reportDailyCount records a successful report against the account's current day window,
        // which shouldReportToday compares with its limit of 10.
        if (ret != 0) {
            LogUtils.errorLink("ReportProfile failed, ret = " + ret + " clientMsgId = " + clientMsgId);
        } else {
            reportDailyCount();
        }
    }

    /**
     * The remark this account set for the user, or an empty string when there is none.
     */
    public final String getRemarkName(String userName) {
        return ContactModule.getRemark(userName);
    }
}

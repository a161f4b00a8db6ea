/*
 * Runs the screen that shows another user's profile. isNickNameValid records the user name, draws
 * any locally stored UserInfo at once and, when ready, fetches the profile from the server;
 * showUserInfo then pushes each field to the ProfileUserCallback. Listeners registered in
 * onActivityReady, plus a contact listener attached only while resumed, send contact, removal,
 * sync and user-info events for that user back to the callback. User actions go to the contact and
 * friend-request modules or out as oplog commands: remark, follow flags, delete, request
 * verification and follow toggle. Their results return through those listeners or through
 * ResultCallbacks. mUserName, userInfo and pendingFollowState are shared by all these paths, so
 * most actions depend on isNickNameValid having set the user name first.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileGameSelectView;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileUserView;
import com.syvitia.android.im.core.model.DelContact;
import com.syvitia.android.im.core.model.ModContactRemark;
import com.syvitia.android.im.core.model.VerifyUserResult;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.group.ContactListener;
import com.syvitia.im.core.callback.group.GroupCallbackBase;
import com.syvitia.im.core.dao.RequestFriendDao;
import com.syvitia.im.core.dao.model.ProfileAnchorInfo;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.dao.model.UserProfileEntity;
import com.syvitia.im.core.module.contact.AddFriendCallback;
import com.syvitia.im.core.module.contact.ContactFlags;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.contact.FriendModule;
import com.syvitia.im.core.module.contact.FriendRequestModule;
import com.syvitia.im.core.module.contact.SetRemarkCallback;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.syncData.SyncDataRequests;
import com.syvitia.im.core.util.AgeCalculator;

import org.greenrobot.greendao.query.CountQuery;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 他人详情.
 */
public final class FriendPresenterImpl extends AnchorLivePresenter implements ProfileUserView, ProfileGameSelectView.ProfileGameSelectCallback {

    /**
     * Receives every update this presenter produces; the same object is also handed to the
     * superclass.
     */
    private ProfileUserView.ProfileUserCallback userCallback;
    /**
     * Name of the user whose profile is shown. It is set by isNickNameValid, used to filter
     * listener events and serves as the target of each action.
     */
    private String mUserName;
    /**
     * Last UserInfo drawn, from the database or the server; null until showUserInfo runs.
     * getRelation, the getters and the follow paths read it.
     */
    private UserInfo userInfo;
    /**
     * Games helper created in the constructor and registered through addPresenter; setRemark
     * forwards selections to it.
     */
    private ProfileGameSelectView remarkHelper;


    /**
     * The same view serves as the superclass view and as userCallback; the helper gets this
     * presenter as its ProfileGameSelectCallback.
     */
    public FriendPresenterImpl(ProfileUserCallback view) {
        super(view);
        userCallback = view;
        remarkHelper = new ProfileGamesPresenter(this);
        addPresenter(remarkHelper);
        mUnbindJniOnPause = false;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        // Registers three module listeners, each with 0 as the last argument: group contact
        // changes, contact results for the shown user, and an empty GroupCallbackBase on the
        // friend-request module.
        registerModule(
                CoreModuleHolder.getInstance().getContactGroupModule(),
                new ContactListener() {

                    @Override
                    public void onContactsChanged(List<String> contacts) {
                        if (userCallback != null) {
                            // currentUsername ends up null unless the shown user appears in the
                            // changed list. An empty name or a null or empty list counts as not
                            // found; e.g. contacts ["a","b"] with mUserName "b" keeps "b".
                            String currentUsername = mUserName;
                            if (TextUtils.isEmpty(currentUsername)
                                || (contacts == null) || (contacts.size() <= 0)) {
                                currentUsername = null;
                            } else {
                                boolean find = false;
                                for (String contact : contacts) {
                                    if (currentUsername.equals(contact)) {
                                        find = true;
                                        break;
                                    }
                                }
                                if (!find) {
                                    currentUsername = null;
                                }
                            }
                            // Acts only when the shown user changed and a follow change is
                            // pending. The change is confirmed once isLimitedContact matches the
                            // requested state: a request of 1 that now reads true reports relation
                            // 5, and a request of 0 reports getRelation(). If the flag does not
                            // match yet, pendingFollowState stays set so a later event can confirm
                            // it, while onVideoLoaded still fires.
                            if (currentUsername != null && pendingFollowState != -1) {
                                boolean liveFriend = (pendingFollowState == 1);
                                if (ContactFlags.isLimitedContact(mUserName) == liveFriend) {
                                    userCallback.onGameRemoved(liveFriend ? 5
                                            : getRelation());
                                    pendingFollowState = -1;
                                }
                                userCallback.onVideoLoaded();
                            }
                        }
                    }

                    @Override
                    public void onContactsChangeFailed(int code) {
                        // Uses the same first argument, 2, as a failed user-info sync.
                        if (userCallback != null) {
                            userCallback.onCountUpdated(2, code);
                        }
                    }
                },
                0);
        registerModule(
                CoreModuleHolder.getInstance().getContactModule(),
                new ContactListener() {

                    @Override
                    public void onContactResult(String userName, int code) {
                        // Only results for the shown user count. A zero code is success: the daily
                        // count is reported before the view is told; any other code goes to the
                        // view with category 0.
                        if (userCallback != null && !TextUtils.isEmpty(mUserName)
                            && mUserName.equals(userName)) {
                            if (code != 0) {
                                userCallback.onCountUpdated(0, code);
                            } else {
                                CoreModuleHolder.getInstance().getContactModule().reportDailyCount();
                                userCallback.onPhotosLoaded();
                            }
                        }
                    }

                    @Override
                    public void onContactsRemoved(List<String> userNames) {
                        // A bulk removal that includes the shown user reaches the view the same
                        // way as a successful single removal in onContactRemoved.
                        if (userCallback != null
                                && userNames != null && userNames.contains(mUserName)) {
                            userCallback.onRelationLoaded();
                        }
                    }

                    @Override
                    public void onContactRemoved(int code, String userName) {
                        if (userCallback != null && mUserName != null && mUserName.equals(userName)) {
                            if (code == 0) {
                                userCallback.onRelationLoaded();
                            } else {
                                userCallback.onCountUpdated(1, code);
                            }
                        }
                    }

                    @Override
                    public void onContactsReloaded() {
                        if (userCallback != null) {
                            // After a full reload, calling isNickNameValid again for the same user
                            // redraws from the database and, if ready, fetches from the server
                            // again.
                            isNickNameValid(mUserName);
                            userCallback.refreshHistory();
                        }
                    }

                    @Override
                    public void onUserInfoSynced(int code) {
                        // A successful sync rereads this user from the database, but showNickName
                        // draws it only if a UserInfo has already been shown.
                        if (code != 0) {
                            if (userCallback != null) {
                                userCallback.onCountUpdated(2, code);
                            }
                        } else {
                            UserInfo dbUserInfo = CoreModuleHolder.getInstance().getContactModule()
                                    .getUserInfo(mUserName);
                            showNickName(dbUserInfo);
                            if (userCallback != null) {
                                userCallback.refreshHistory();
                            }
                        }
                    }
                },
                0);
        registerModule(
                CoreModuleHolder.getInstance().getFriendRequestModule(),
                new GroupCallbackBase() {

                },
                0);
    }

    /**
     * Listener for user-info updates, built in the instance initializer so it exists before
     * setListening first adds or removes it.
     */
    private ContactListener contactListener;

    {
        contactListener = new ContactListener() {
            @Override
            public void onUserInfoUpdated(UserInfo userInfo) {
                // Updates for other users are dropped. A match goes through showUserInfo, which
                // also stores it as the field userInfo.
                if (userInfo != null && userInfo.getUserName().equals(mUserName)) {
                    showUserInfo(userInfo);
                    if (userCallback != null) {
                        userCallback.refreshHistory();
                    }
                }
            }
        };
    }

    /**
     * contactListener is attached only between a resume and the next pause or destroy, so
     * user-info updates arriving while resumed refresh the visible screen. Attaching after
     * super.onResume and detaching before super.onPause keeps that window inside the resumed state.
     */
    @Override
    public void onPause() {
        setListening(false);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setListening(true);
    }

    @Override
    public void onDestroy() {
        // Detaches the listener before super.onDestroy, as onPause does.
        setListening(false);
        super.onDestroy();
    }

    /**
     * Attaches or detaches one contactListener instance, so add and remove always refer to the
     * same object.
     */
    private void setListening(boolean register) {
        if (register) {
            CoreModuleHolder.getInstance().getContactModule().addListener(contactListener);
        } else {
            CoreModuleHolder.getInstance().getContactModule().removeListener(contactListener);
        }
    }


    /**
     * Sets the shown user and draws any local copy at once; the server fetch starts only when
     * isReadyToUse(false) allows. Returns true only when a fetch started and no local copy
     * existed. For example, an uncached user gives true, while a cached user gives false even
     * though a refresh was requested. A failed fetch or a null result reports category -1 with the
     * code.
     */
    @Override
    public boolean isNickNameValid(String userName) {
        mUserName = userName;
        UserInfo db = CoreModuleHolder.getInstance().getContactModule().getUserInfoWithProfile(userName);
        if (db != null) {
            showUserInfo(db);
        }
        boolean readyToUse = isReadyToUse(false);
        if (readyToUse) {
            CoreModuleHolder.getInstance().getContactModule().getUserProfileFromServer(mUserName, isFriendLocal(userName), new ResultCallback<UserInfo>(
                    getApiRecycler()) {
                @Override
                public void onResult(int code, UserInfo result) {


                    if (userCallback != null) {
                        if (code != 0 || result == null) {
                            userCallback.onCountUpdated(-1, code);
                        } else {
                            showUserInfo(result);
                        }
                    }
                }
            });
        }
        return readyToUse && (db == null);
    }

    /**
     * Passes the three counts from the profile; does nothing when the profile or the callback is
     * missing.
     */
    private void showFollowCounts(UserProfileEntity userProfile) {
        if (userCallback != null && userProfile != null) {
            long followed = userProfile.getIFollowedUserCount();
            long myFollowing = userProfile.getIFollowingUserCount();
            long group = userProfile.getIWeAnswerCount();
            userCallback.onTimeUpdated(followed, myFollowing, group);
        }
    }

    @Override
    public ProfileAnchorInfo getAnchorInfo() {
        // Null until a UserInfo has been shown.
        if (userInfo != null) {
            return userInfo.profileAnchorInfo;
        }

        return null;
    }

    /**
     * Stores the info before drawing, so getRelation and showNickName see it, then pushes each
     * field to the view. Age is derived from the three birth date fields, and location is city and
     * country joined by ProfileRouter.joinWithComma. A null argument changes nothing.
     */
    private void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
            if (userCallback != null) {
                // Computed after this.userInfo is set, because getRelation checks that value for
                // an offline user.
                int relation = getRelation();
                showNickName(userInfo);

                String smallImg = userInfo.getPcSmallHeadImgUrl();
                String bigImg = userInfo.getPcBigHeadImgUrl();
                userCallback.onFollowResult(userInfo.getSex(), smallImg, bigImg);
                userCallback.onPhotoUpdated(userInfo.getPcBigCoverImgUrl(),smallImg, bigImg);
                String location = ProfileRouter.joinWithComma(userInfo.getPcCity(),
                    userInfo.getPcCountry());
                userCallback.onReportResult(userInfo.getPcLinkId(),
                    AgeCalculator.calculateAge(userInfo.getBirthYear(),
                        userInfo.getBirthMonth(), userInfo.getBirthDay()),
                    location,
                    userInfo.getPcSignature());
                userCallback.setFollowStatus(hasTalentFlag(userInfo));
                userCallback.onError(userInfo.getSex());
                userCallback.onGameRemoved(relation);
                userCallback.onAvatarUpdated(userInfo.getPcLiveNotice());
                showFollowState(userInfo.userProfile);
                showFollowCounts(userInfo.userProfile);
                updateLiveStatus(userInfo);
                updateTalentSignature(userInfo);
                loadLatestAsk(mUserName);
                loadInformationTimeline(userInfo);
            }
        }
    }

    /**
     * -1 means no follow change is waiting. 1 or 0 is the state requested by applyFollowChange,
     * and onContactsChanged resets it to -1 once the flag matches.
     */
    private int pendingFollowState = -1;
    private int reservedState = 0;

    /**
     * Maps the profile to 0, 1 or 2. It is 0 with no profile or when followed is not 1, 1 when
     * only followed is 1, and 2 when followed and following are both 1; e.g. followed=1 and
     * following=0 give 1.
     */
    private void showFollowState(UserProfileEntity userProfile) {
        if (userCallback != null) {
            int state = 0;
            if (userProfile != null && userProfile.getFollowed().equals(1L)) {
                if (userProfile.getFollowing().equals(1L)) {
                    state = 2;
                } else {
                    state = 1;
                }
            }
            userCallback.onGameAdded(state);
        }
    }

    private void showNickName(UserInfo userInfo) {
        // Draws nothing until showUserInfo has set this.userInfo, so a sync before the first
        // display does not reach the view.
        if (this.userInfo != null && userInfo != null) {
            String name = userInfo.getNickName();
            userCallback.onUserInfoLoaded(userInfo);
            userCallback.onBackgroundChanged(name);
        }
    }

    /**
     * Returns false when not ready, or when a cached UserInfo exists and the new remark equals the
     * stored one. Otherwise it returns true and sends the remark as oplog command 19, but only if
     * a user name is set. A null remark skips the equality check and is sent as it is.
     */
    @Override
    public boolean isRemarkValid(String remarkName) {
        if (isReadyToUse(true)) {
            if (remarkName != null) {
                UserInfo db = CoreModuleHolder.getInstance().getContactModule().getCachedUserInfo(mUserName);
                CoreModuleHolder.getInstance().getContactModule();
                String remark = ContactModule.getRemark(mUserName);
                if (db != null && remarkName.equals(remark)) {
                    return false;
                }
            }
            FriendModule friendModule = CoreModuleHolder.getInstance().getContactModule();
            String userName = mUserName;
            if (!TextUtils.isEmpty(userName)) {
                SetRemarkCallback callback = new SetRemarkCallback(friendModule, userName, remarkName);
                ModContactRemark modContactRemark = new ModContactRemark();
                modContactRemark.tRemark.pcBuff = remarkName;
                modContactRemark.tUserName.pcBuff = userName;
                // The ModContactRemark is converted through JavaCallC.ObjectToBuffer under its
                // type name and wrapped in a command list; SetRemarkCallback handles the result.
                SyncDataRequests.sendOplog(
                        SyncDataRequests.buildCmdList(
                                19,
                                JavaCallC.ObjectToBuffer(
                                        "ModContactRemark",
                                        modContactRemark)),
                        SyncDataRequests.newOperateCallback(callback));
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasGame(int gameId) {
        if (isReadyToUse(true)) {
            CoreModuleHolder.getInstance().getContactModule().reportProfile(mUserName, gameId);
            return true;
        }
        return false;
    }

    @Override
    public boolean isFriend() {
        // Returns the module's shouldReportToday value, which does not depend on the shown user.
        FriendModule friendModule = CoreModuleHolder.getInstance().getContactModule();
        return friendModule.shouldReportToday();
    }

    @Override
    public boolean applyFollowChange(boolean follow) {
        // The requested state is recorded before the flags are applied, so the resulting
        // onContactsChanged event can compare against it. When not ready, nothing changes and
        // false is returned.
        boolean readyToUse = isReadyToUse(true);
        if (readyToUse) {
            pendingFollowState = (follow ? 1 : 0);
            CoreModuleHolder.getInstance().getContactModule().applyUserFlags(new ContactFlags(mUserName).setNotifyBits(follow));
        }
        return readyToUse;
    }

    @Override
    public boolean isFollowingMe() {
        // Sends a DelContact oplog as command 3 for the shown user, with AddFriendCallback
        // handling the result. Returns true only when the command was sent.
        if (isReadyToUse(true)) {
            FriendModule friendModule = CoreModuleHolder.getInstance().getContactModule();
            String userName = mUserName;
            if (!TextUtils.isEmpty(userName)) {
                AddFriendCallback callback = new AddFriendCallback(friendModule, userName);
                DelContact delContact = new DelContact();
                delContact.tUserName.pcBuff = userName;
                SyncDataRequests.sendOplog(
                        SyncDataRequests.buildCmdList(
                                3,
                                JavaCallC.ObjectToBuffer("DelContact", delContact)),
                        SyncDataRequests.newOperateCallback(callback));
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first code that applies: 0 with no user name, 4096 for an offline user, 2 for a
     * friend, 5 when user info is known, 6 when a stored friend request exists, 1 for the current
     * account, else 3. E.g. a non-friend with no cached info but a stored request gives 6.
     */
    private int getRelation() {
        int relation = 0;
        if (!TextUtils.isEmpty(mUserName)) {
            if (ContactLookup.isOfflineUser(userInfo)) {
                relation = 4096;
            }
            else {
                FriendModule friendModule = CoreModuleHolder.getInstance().getContactModule();
                if (isFriendLocal(mUserName)) {
                    relation = 2;
                } else if (friendModule.hasUserInfo(mUserName)) {
                    relation = 5;
                } else {
                    boolean isRequested = false;
                    FriendRequestModule requestModule = CoreModuleHolder.getInstance().getFriendRequestModule();
                    // stored friend requests for this user
                    WhereCondition queryResult = RequestFriendDao.Properties.UserName.eq(mUserName);
                    // Counts matching rows rather than loading them; any count above zero marks
                    // the user as requested.
                    CountQuery<RequestFriend> query = requestModule.getRequestFriendDao().queryBuilder().where(queryResult).buildCount();
                    if (query != null && query.count() > 0) {
                        isRequested = true;
                    }
                    if (isRequested) {
                        relation = 6;
                    } else if (CoreModuleHolder.getInstance().getAccountModule().isCurrentUser(mUserName)) {
                        relation = 1;
                    } else {
                        relation = 3;
                    }
                }
            }
        }
        return relation;
    }

    @Override
    public String getRemark() {
        CoreModuleHolder.getInstance().getContactModule();
        return ContactModule.getRemark(mUserName);
    }

    /**
     * Shared by getRelation and isNickNameValid.
     */
    private static boolean isFriendLocal(String userName) {
        return CoreModuleHolder.getInstance().getContactModule().isFriend(userName);
    }

    @Override
    public void setRemark(String game) {
        // Forwards the value to the games helper as selected, except for an offline user.
        if (!ContactLookup.isOfflineUser(userInfo)) {
            remarkHelper.setGameSelected(game, true);
        }
    }

    @Override
    public boolean isGameOwned(int relation) {
        if (isReadyToUse(true)) {
            FriendRequestModule requestModule = CoreModuleHolder.getInstance().getFriendRequestModule();
            String userName = mUserName;
            RequestFriend dbInfo = requestModule.getRequestByUserName(userName);
            if (dbInfo != null) {
                String[] userNames = { userName };
                String[] tickets = { dbInfo.getTicket() };
                int[] opCodes = { relation };
                requestModule.verifyUsers(
                        userNames,
                        tickets,
                        opCodes,
                        new ResultCallback<VerifyUserResult[]>(getApiRecycler()) {
                            @Override
                            public void onResult(int code, VerifyUserResult[] result) {
                                if (userCallback != null) {
                                    if (code == 0) {
                                        userCallback.onRoomLoaded();
                                        userCallback.onGameRemoved(2);
                                    } else {
                                        userCallback.onCountUpdated(5, code);
                                    }
                                }
                            }
                        });
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isFollowed() {
        return (userInfo != null) && (userInfo.userProfile != null) && (userInfo.userProfile.getFollowed().equals(1L));
    }

    @Override
    public void onUserGamesLoaded(List<UserGameInfo> models) {
        List<UserGameInfo> usergames = new ArrayList<>();
        for (UserGameInfo userGameInfo : models) {
            if (userGameInfo.getIPlatform().intValue() == 0)
                usergames.add(userGameInfo);
        }
        Collections.sort(usergames, new Comparator<UserGameInfo>() {

            @Override
            public int compare(UserGameInfo o1, UserGameInfo o2) {

                return (o1.getIFlag().intValue() & pageSize)-(o2.getIFlag().intValue() & pageSize);
            }
        });
        if (userCallback != null) {
            userCallback.onUserGamesLoaded(usergames);
        }
    }

    @Override
    public void refreshProfile(){
        if(userInfo != null) {
            CoreModuleHolder.getInstance().getContactModule().followUser(mUserName, !isFollowed(), new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int code, Object data) {
                    UserProfileEntity profileResult = CoreModuleHolder.getInstance().getContactModule().getUserProfile(mUserName);
                    userInfo.userProfile = profileResult;
                    if (userCallback != null) {
                        if (code == 0) {
                            showFollowState(profileResult);
                            showFollowCounts(profileResult);
                        } else {
                            userCallback.onStatusChanged(code);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onGamesLoaded(List<SelectGameBean> games, List<SelectGameBean> selectedGames) {

    }

    @Override
    public void onSelectResult(int success, boolean isOverLimit) {

    }

    @Override
    public void onGameError(int code) {

    }

    @Override
    public boolean isMutual() {
        return CoreModuleHolder.getInstance().getCurrentAccount().isBlackListed();
    }

    @Override
    public String getNickName() {
        // Empty string until a user has been shown.
        return userInfo != null ? userInfo.getNickName() : "";
    }

    @Override
    public String getAvatarUrl() {
        // Null until a user has been shown.
        return userInfo != null ? userInfo.getPcSmallHeadImgUrl() : null;
    }
}

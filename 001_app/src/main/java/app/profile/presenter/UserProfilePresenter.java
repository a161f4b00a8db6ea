/*
 * Presents another user's profile and sends actions on that user. userName must be set through
 * setUserName first, since the commands and computeRelation read that field. A load shows any
 * cached UserInfo at once and requests a fresh profile; that callback and the listeners registered
 * in clearRecent are handed this presenter. setUserInfo pushes every field, the relation code and
 * the profile counts to the view. Follow, alias, report and friend-request replies go through the
 * friend module and the friend request manager. The friend-module listener is attached only while
 * resumed.
 */
package app.profile.presenter;

import android.text.TextUtils;

import app.chat.room.FormatUtil;
import app.contact.helper.ContactHelper;
import app.error.ErrorMessages;
import app.group.module.ContactFlags;
import app.group.module.FriendModule;
import app.group.module.FriendRequestManager;
import app.listener.group.GroupListenerBase;
import app.login2.AccountModule;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.profile.view.ProfileEditView;
import app.profile.view.ProfileLifecycleView;
import app.resources.strings.CoreProvider;
import app.util.DeviceUtils;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.dao.model.UserProfileEntity;

import java.util.List;

/**
 * Presenter for user profile.
 */
public class UserProfilePresenter extends BaseGamerPresenter implements ProfileEditView, ProfileLifecycleView.ProfileLifecycleListener {

    public final String TAG = UserProfilePresenter.class.getSimpleName();
    public ProfileEditView.ProfileEditListener view;

    /**
     * Set only through setUserInfo, which ignores null; until the first load it is null, and the
     * methods that read it return early or report defaults.
     */
    public UserInfo userInfo;
    public List<TopGamer> topGamers;
    public ProfileLifecycleView relationPresenter;

    public String userName;
    /**
     * Stays -1 until a follow choice is stored; setAllowFollow stores 1 for allow and 0 otherwise.
     */
    public int followState = -1;

    public UserProfilePresenter(ProfileEditListener view) {
        super(view);

        this.view = view;
        this.relationPresenter = new TaskPresenter(this);

        addChild(relationPresenter);
        setResumeEnabled(false);
    }

    public static ProfileEditView.ProfileEditListener viewOf(UserProfilePresenter presenter) {
        return presenter.view;
    }

    public static String userNameOf(UserProfilePresenter presenter) {
        return presenter.userName;
    }

    public static List<TopGamer> topGamersOf(UserProfilePresenter presenter) {
        return presenter.topGamers;
    }

    public static int followStateOf(UserProfilePresenter presenter) {
        return presenter.followState;
    }

    public static int relationOf(UserProfilePresenter presenter) {
        return presenter.computeRelation();
    }

    public static String tagOf(UserProfilePresenter presenter) {
        return presenter.TAG;
    }

    public static UserInfo userInfoOf(UserProfilePresenter presenter) {
        return presenter.userInfo;
    }

    @Override
    public void clearRecent() {
        super.clearRecent();

        // Each listener is built with this presenter, after the base work in super.clearRecent.
        registerListener(CoreProvider.getInstance().getContactModule(),
                new ProfileContactListener(this));

        registerListener(CoreProvider.getInstance().getFriendModule(),
                new ProfileFriendListener(this));

        registerListener(CoreProvider.getInstance().getFriendRequestManager(),
                new ProfileRequestListener(this));
    }

    @Override
    public void onPause() {
        // The account listener is attached only while resumed. onPause and onDestroy detach it.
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
        setListening(false);
        super.onDestroy();
    }

    @Override
    public void setUserId(long userId) {
        // Writes into userInfo.iIsPushShow, so the value is dropped while no profile is loaded;
        // getUserIdValue then returns 0.
        if (userInfo != null) {
            userInfo.iIsPushShow = userId;
        }
    }

    @Override
    public long getUserIdValue() {
        if (userInfo != null) {
            return userInfo.iIsPushShow;
        }
        return 0;
    }

    @Override
    public String getRemark() {
        return CoreProvider.getInstance().getContactModule().getRemark(this.userName);
    }

    @Override
    public boolean setAllowFollow(boolean allow) {
        if (!isUserLoggedIn(true)) {
            return false;
        }

        // followState is updated before the request goes out.
        followState = allow ? 1 : 0;

        FriendModule friendModule = CoreProvider.getInstance().getFriendModule();
        ContactFlags contactFlags = new ContactFlags(userName);
        contactFlags.setBasicFlags(allow);
        friendModule.applyFlags(contactFlags);

        return true;
    }

    @Override
    public boolean isSyncEnabled() {
        if (CoreProvider.getInstance().getFriendModule().canReportToday()) {
            return true;
        }

        return false;
    }

    public boolean isFriend(String userName) {
        return CoreProvider.getInstance().getFriendModule().isFriend(userName);
    }

    /**
     * Replies to the pending friend request of this user.
     *
     * @return true if the reply was sent.
     */
    @Override
    public boolean isAuthorized(int requestType) {
        if (!isUserLoggedIn(true)) {
            return false;
        }

        // Returns false without sending when the manager has no request stored for userName. The
        // reply is sent as single-element arrays of the user name, the request's ticket and
        // requestType, at matching indexes.
        FriendRequestManager helper = CoreProvider.getInstance().getFriendRequestManager();
        RequestFriend requestFriend = helper.findRequest(userName);

        if (requestFriend != null) {
            String userNames[] = {userName};
            String tickets[] = {requestFriend.getTicket()};
            int types[] = {requestType};

            helper.replyRequests(userNames, tickets, types,
                    new FriendRequestReplyCallback(this, getRouter())
            );
            return true;
        }
        return false;
    }

    /**
     * Loads the profile of the given user.
     */
    @Override
    public boolean isRemarkSet(String userName) {
        FriendModule module = CoreProvider.getInstance().getFriendModule();
        boolean requested = false;

        // A cached user with profile is shown at once, before the network result.
        UserInfo info = module.getUserWithProfile(userName);
        if (info != null) {
            setUserInfo(info);
        }

        // isUserLoggedIn(false) gates only the request; the cached info above is shown either way.
        if (isUserLoggedIn(false)) {
            boolean friend = isFriend(userName);
            // The request uses the parameter userName.
            module.requestProfile(userName, friend,
                    new ProfileLoadCallback(this, getRouter()));
            requested = true;
        }

        // True only when a request went out and nothing was cached: a cached user gives false even
        // though a request was sent, and a signed-out call gives false.
        if (requested && info == null) {
            return true;
        }
        return false;
    }

    @Override
    public void setRemarkAndFlag(String userName, boolean follow) {
        // When offline, ErrorMessages.toastNetErrorIfStale runs and no request is made.
        if (!DeviceUtils.isNetworkConnected(getAppContext())) {
            ErrorMessages.toastNetErrorIfStale();
            return;
        }

        // The callback receives this call's user name and follow choice, which may differ from the
        // userName field.
        CoreProvider.getInstance().getFriendModule().followUser(userName, follow,
                new FollowUserCallback(this, getRouter(), userName, follow)
        );
    }

    @Override
    public boolean checkUserName(String displayName) {
        if (!isUserLoggedIn(true)) {
            return false;
        }

        // setAlias is skipped only when the user is cached and displayName equals the current
        // remark. With remark "Bo", passing "Bo" returns false, but a null displayName or an
        // uncached user always sends the alias.
        if (displayName != null) {
            FriendModule module = CoreProvider.getInstance().getFriendModule();
            UserInfo user = module.getCachedUser(userName);
            String remark = CoreProvider.getInstance().getContactModule().getRemark(userName);

            if (user != null && displayName.equals(remark)) {
                return false;
            }
        }

        CoreProvider.getInstance().getFriendModule().setAlias(
                userName, displayName);
        return true;
    }

    @Override
    public boolean isPrivateProfile() {
        AccountModule module = CoreProvider.getInstance().getAccountModule();
        if (module.isBlackListed()) {
            return true;
        }
        return false;
    }

    /**
     * Refreshes the remark name of this user.
     */
    @Override
    public void refreshRemark() {
        // Uses the name stored in userInfo rather than the userName field, and does nothing until
        // a profile with a non-empty name is loaded.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserName())) {
            CoreProvider.getInstance().getProfileModule().loadProfile(
                    userInfo.getUserName(),
                    new RemarkRefreshCallback(this, getRouter())
            );
        }
    }

    // Relation code of the shown user to the current account.
    public final int computeRelation() {
        // Checks run in this order and the first match wins: empty userName gives 0,
        // isSpecialAccount 4096, friend 2, hasFriend 5, pending request 6, current account 1,
        // otherwise 3. So a friend who also has a pending request gives 2, and the current account
        // gives 1 only when none of the earlier checks match.
        if (TextUtils.isEmpty(userName)) {
            return 0;
        } else if (isSpecialAccount()) {
            return 4096;
        }

        FriendModule friendModule = CoreProvider.getInstance().getFriendModule();
        if (isFriend(userName)) {
            return 2;
        } else if (friendModule.hasFriend(userName)) {
            return 5;
        } else if (CoreProvider.getInstance().getFriendRequestManager().hasPendingRequest(userName)) {
            return 6;
        }

        AccountModule accountModule = CoreProvider.getInstance().getAccountModule();
        if (accountModule.isCurrentUser(userName)) {
            return 1;
        } else {
            return 3;
        }
    }

    @Override
    public boolean isBlocked() {
        if (!isUserLoggedIn(true)) {
            return false;
        }
        return CoreProvider.getInstance().getFriendModule().syncUserProfile(
                userName);
    }

    @Override
    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    @Override
    public int saveProfileEntity(UserProfileEntity entity) {
        // Follow code from the entity: followed and following both 1 give 2, followed 1 alone
        // gives 1, and a null entity or followed other than 1 gives 0. The boxed 1L makes equals
        // compare Long values.
        if (entity != null && entity.getFollowed().equals((Long) 1L)) {
            return entity.getFollowing().equals((Long) 1L)
                    ? 2
                    : 1;
        } else {
            return 0;
        }
    }

    @Override
    public void clearEditState() {
        if (userInfo == null) {
            return;
        }

        // Toggles by sending the opposite of isFollowed, so with no profile entity loaded it sends
        // follow true.
        boolean follow = !isFollowed();
        CoreProvider.getInstance().getFriendModule().followUser(
                userName,
                follow,
                new FollowToggleCallback(this, getRouter()));
    }

    @Override
    public boolean isFollowed() {
        boolean isFollow = false;

        // False when userInfo or its profile entity is missing; otherwise true only when
        // getFollowed equals 1.
        if (null != userInfo && null != userInfo.userProfile) {
            UserProfileEntity profileEntity = userInfo.userProfile;
            isFollow = profileEntity.getFollowed().equals((Long) 1L) ? true : false;
        }
        return isFollow;
    }

    @Override
    public boolean isGrantable(int permissionInfo) {
        if (!isUserLoggedIn(true)) {
            return false;
        }

        // Reports userName with the given permissionInfo value and returns true once the call is
        // made.
        CoreProvider.getInstance().getFriendModule().reportProfile(
                userName,
                permissionInfo
        );
        return true;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Attaches or detaches accountListener on the friend module; onResume passes true, and onPause
     * and onDestroy pass false.
     */
    public final void setListening(boolean listen) {
        FriendModule friendModule = CoreProvider.getInstance().getFriendModule();
        if (listen) {
            friendModule.attachListener(accountListener);
        } else {
            friendModule.detachListener(accountListener);
        }
    }

    public final boolean isSpecialAccount() {
        // Reads the userInfo field, which is null before the first load.
        return ContactHelper.isOfflineUser(this.userInfo);
    }

    public final void setUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }

        // The info is stored even with no view attached, so later reads see it.
        userInfo = info;
        if (view == null) {
            return;
        }

        // The relation is computed after userInfo is assigned, because isSpecialAccount reads the
        // new info; the code reaches view.onEditStep after the other fields are set.
        int state = computeRelation();
        showUserInfo(info);

        String pcSmallHeadImgUrl = info.getPcSmallHeadImgUrl();
        String pcBigHeadImgUrl = info.getPcBigHeadImgUrl();
        view.setSexAndHead(info.getSex(), pcSmallHeadImgUrl, pcBigHeadImgUrl);
        view.setFrameImage(info.getPcHeadImgFrameImg());
        view.setCoverImages(info.getPcBigCoverImgUrl(), pcSmallHeadImgUrl, pcBigHeadImgUrl);

        // The age comes from FormatUtil.getAge on the profile's birth date, and city and country
        // are joined by ProfileRouter.joinWithComma.
        view.setUserHead(info.getPcLinkId(),
                FormatUtil.getAge(
                        info.getBirthYear(),
                        info.getBirthMonth(),
                        info.getBirthDay()
                ),
                ProfileRouter.joinWithComma(info.getPcCity(), info.getPcCountry()),
                info.getPcSignature());

        boolean hasFlag = BaseGamerPresenter.hasIdentityFlag(info);
        view.setFollowState(hasFlag);
        view.setGrade(info.getIGrade());

        view.onEditStep(state);
        // showFollowStatus sends code 0 for a missing profile entity, while showProfileCounts
        // skips it.
        showFollowStatus(info.userProfile);
        showProfileCounts(info.userProfile);
        applyCommunityInfo(info.userProfile);
        applyTopGamerInfo(info);
    }

    public final void showUserInfo(UserInfo userInfo) {
        // Checks the stored field, not the argument, so a call that arrives before any profile is
        // stored shows nothing.
        if (this.userInfo == null) {
            return;
        }

        view.onUserInfoLoaded(userInfo);
        view.onNameChanged(userInfo.getNickName());
    }

    public final void showFollowStatus(UserProfileEntity entity) {
        if (view != null) {
            int state = saveProfileEntity(entity);
            // The view receives the follow code from saveProfileEntity, which is 0, 1 or 2.
            view.onEditError(state);
        }
    }

    public final void showProfileCounts(UserProfileEntity entity) {
        if (view != null && entity != null) {
            view.setStatCounts(
                    entity.getIFollowedUserCount(),
                    entity.getIFollowingUserCount(),
                    entity.getIWeAnswerCount(),
                    entity.getIPostGainLikeNum()
            );
        }
    }

    /**
     * Static forwarders take the presenter as an argument; the setters return the value they
     * stored.
     */
    public static List<TopGamer> setTopGamers(UserProfilePresenter presenter, List<TopGamer> list) {
        presenter.topGamers = list;
        return list;
    }

    public static void applyUserInfo(UserProfilePresenter presenter, UserInfo info) {
        presenter.setUserInfo(info);
    }

    public static int setFollowState(UserProfilePresenter presenter, int state) {
        presenter.followState = state;
        return state;
    }

    public static void applyProfileCounts(UserProfilePresenter presenter, UserProfileEntity entity) {
        presenter.showProfileCounts(entity);
    }

    public static void dispatchUserInfo(UserProfilePresenter presenter, UserInfo info) {
        presenter.showUserInfo(info);
    }

    public static void applyFollowStatus(UserProfilePresenter presenter, UserProfileEntity entity) {
        presenter.showFollowStatus(entity);
    }

    /**
     * Built once per presenter. It is attached only between onResume and onPause, and detached
     * again in onDestroy.
     */
    public GroupListenerBase accountListener = new GroupRoomManager(this);

    /**
     * These return the same fields as followStateOf, topGamersOf, userNameOf and viewOf.
     */
    public static int getFollowState(UserProfilePresenter a) {
        return a.followState;
    }

    public static List<TopGamer> getTopGamers(UserProfilePresenter a) {
        return a.topGamers;
    }

    public static String getUserName(UserProfilePresenter a) {
        return a.userName;
    }

    public static ProfileEditView.ProfileEditListener getView(UserProfilePresenter a) {
        return a.view;
    }
}

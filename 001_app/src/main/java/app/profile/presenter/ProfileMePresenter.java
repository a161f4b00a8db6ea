/*
 * Drives the signed-in user's own profile screen. Header data comes from the current AccountInfo.
 * Follow state, stats and community data come from a UserInfo that refreshUserInfo takes first
 * from the friend-module cache and then from a remote request answered by UserInfoCallback. Avatar
 * and cover changes start in uploadAvatar or uploadCover, which keep the local file path and an
 * upload id; the AccountContactCallback attached in clearRecent later matches and clears them.
 * Activity onCreate and onDestroy are passed on to a TaskPresenter held as lifecycleView.
 */
package app.profile.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ProfileAnchorInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.dao.model.UserProfileEntity;

import app.group.module.FriendModule;
import app.login2.AccountModule;
import app.login2.UserInfoBuilder;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.profile.view.ProfileAccountView;
import app.profile.view.ProfileLifecycleView;
import app.profile.view.ProfileStatsView;
import app.resources.strings.CoreProvider;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.chat.room.FormatUtil;

public class ProfileMePresenter extends BaseGamerPresenter implements ProfileAccountView, ProfileLifecycleView.ProfileLifecycleListener {
    // Upload ids returned by the account module, matched when a photo post succeeds.
    public String avatarUrl;
    public String coverUrl;
    public String animationUrl;
    /**
     * Local files of the pending cover and avatar, deleted after the account update or after a
     * failed post.
     */
    public String coverPath;
    public String avatarPath;
    /**
     * Taken from the last non-null UserInfo passed to applyUserInfo.
     */
    public ProfileAnchorInfo anchorInfo;
    /**
     * Set true by AccountContactCallback after an avatar or animated-avatar update, and reported
     * by isUploading.
     */
    public boolean uploading = false;
    public ProfileAccountView.ProfileAccountListener view;
    public ProfileLifecycleView lifecycleView;

    public ProfileMePresenter(ProfileAccountView.ProfileAccountListener view) {
        // The listener is handed to the base presenter too. The typed copy kept here gives access
        // to the account-specific callbacks.
        super(view);
        this.view = view;
        // Receives the activity's onCreate and onDestroy after this presenter's own handling.
        lifecycleView = new TaskPresenter(this);
        setResumeEnabled(false);
    }

    public static void deleteCachedImage(String imageUrl, String localPath) {
        deleteLocalImage(imageUrl, localPath);
    }

    // Only the local temp file is removed; the server url is not used.
    public static void deleteLocalImage(String imageUrl, String localPath) {
        FileUtils.delete(localPath);
    }

    public static ProfileAccountView.ProfileAccountListener getView(ProfileMePresenter presenter) {
        return presenter.view;
    }

    public static String avatarUrlOf(ProfileMePresenter presenter) {
        return presenter.avatarUrl;
    }

    public static String coverUrlOf(ProfileMePresenter presenter) {
        return presenter.coverUrl;
    }

    public static AccountInfo getCurrentAccountInfo() {
        return getAccountInfo();
    }

    public static String animationUrlOf(ProfileMePresenter presenter) {
        return presenter.animationUrl;
    }

    public static String avatarPathOf(ProfileMePresenter presenter) {
        return presenter.avatarPath;
    }

    public static String coverPathOf(ProfileMePresenter presenter) {
        return presenter.coverPath;
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
        // The AccountContactCallback created here turns upload and account results into view
        // updates for this presenter. Each call creates a new one.
        registerListener(CoreProvider.getInstance().getAccountModule(), new AccountContactCallback(this));
    }

    @Override
    public String getBigAvatarUrl() {
        // These getters read the current account on each call and return null, or 0 for sex, when
        // there is none.
        AccountInfo info = ProfileMePresenter.getAccountInfo();
        return info != null ? info.getPcBigHeadImgUrl() : null;
    }

    @Override
    public boolean isUploading() {
        return uploading;
    }

    @Override
    public String getAvatarUrl() {
        AccountInfo info = getAccountInfo();
        return info != null ? info.getPcSmallHeadImgUrl() : null;
    }

    @Override
    public int getSex() {
        AccountInfo info = getAccountInfo();
        return info != null ? info.getSex() : 0;
    }

    @Override
    public String getUserName() {
        AccountInfo info = ProfileMePresenter.getAccountInfo();
        return info != null ? info.getUserName() : null;
    }

    public static AccountInfo getAccountInfo() {
        return CoreProvider.getInstance().getCurrentAccount();
    }

    public final void applyUserInfo(UserInfo userInfo) {
        // A null profile is ignored, which lets refreshUserInfo pass a cache miss straight in.
        if (userInfo != null) {
            anchorInfo = userInfo.profileAnchorInfo;
            ProfileStatsView statsView = view;
            if (statsView != null) {
                // The follow state comes from BaseGamerPresenter.hasIdentityFlag on the profile.
                statsView.setFollowState(BaseGamerPresenter.hasIdentityFlag(userInfo));
            }
            applyProfileStats(userInfo.userProfile);
            applyCommunityInfo(userInfo.userProfile);
            applyTopGamerInfo(userInfo);
        }
    }

    public final void applyAccountInfo() {
        // Precondition: a current account must exist, because it is read without a null check.
        // refreshProfile tests for it before calling.
        AccountInfo info = ProfileMePresenter.getAccountInfo();
        ProfileAccountView.ProfileAccountListener accountListener = view;
        if (accountListener != null) {
            accountListener.setUserPhotoPath(info.getNickName(), info.getUserName());
            String location = ProfileRouter.joinWithComma(info.getPcCity(), info.getPcCountry());
            int age = FormatUtil.getAge(info.getBirthYear(), info.getBirthMonth(), info.getBirthDay());
            view.setUserHead(info.getPcLinkId(), age, location, info.getPcSignature());
            view.setGrade(info.getIGrade());
        }
    }

    @Override
    public boolean uploadAvatar(String photoPath) {
        LogUtils.error("ProfileMePresenter", "updateAvatar: " + photoPath);
        // When logged out, the chosen photo file is deleted and false is returned, so no pending
        // state is kept.
        if (!isUserLoggedIn(true)) {
            FileUtils.delete(photoPath);
            LogUtils.error("ProfileMePresenter", "updateAvatar nologin");
            return false;
        }
        avatarPath = photoPath;
        // The key from the account module becomes the pending avatar id, and
        // AccountContactCallback compares returned ids against it.
        avatarUrl = CoreProvider.getInstance().getAccountModule().buildPhotoUploadKey(getUserName(), photoPath, photoPath);
        return true;
    }

    public final void refreshUserInfo() {
        FriendModule friendModule = CoreProvider.getInstance().getFriendModule();
        String userName = getUserName();
        UserInfo cached = friendModule.getUserWithProfile(userName);
        // The cached profile is shown at once. A later response goes through UserInfoCallback to
        // updateUserInfo.
        applyUserInfo(cached);
        if (isUserLoggedIn(false)) {
            friendModule.requestProfile(userName, false, new UserInfoCallback(this, getRouter()));
        }
    }

    @Override
    public void refreshProfile() {
        AccountInfo accountInfo = ProfileMePresenter.getAccountInfo();
        // Nothing is pushed unless there is both a current account and a view. The order is head,
        // frame and cover images, then the account text, then the friend-module profile.
        if (accountInfo != null && view != null) {
            int sex = accountInfo.getSex();
            String smallUrl = accountInfo.getPcSmallHeadImgUrl();
            String bigUrl = accountInfo.getPcBigHeadImgUrl();
            view.setSexAndHead(sex, smallUrl, bigUrl);
            view.setFrameImage(accountInfo.getPcHeadImgFrameImg());
            view.setCoverImages(accountInfo.getPcBigCoverImgUrl(), smallUrl, bigUrl);
            applyAccountInfo();
            refreshUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleView.onDestroy();
    }

    @Override
    public void setUserPhotoUrl(String userName, String photoPath) {
        // The path itself becomes the pending avatar id, so clearContacts handles the next account
        // update as an avatar change.
        avatarUrl = photoPath;
        AccountModule accountModule = CoreProvider.getInstance().getAccountModule();
        UserInfoBuilder builder = new UserInfoBuilder();
        builder.setHeadImg(userName, photoPath, photoPath, userName);
        accountModule.fetchAccountInfo(builder);
    }

    @Override
    public boolean uploadCover(String photoPath) {
        if (!isUserLoggedIn(true)) {
            FileUtils.delete(photoPath);
            return false;
        }
        coverPath = photoPath;
        // Same flow as uploadAvatar, except the key comes from buildCoverImgKey and is kept as the
        // pending cover id.
        coverUrl = CoreProvider.getInstance().getAccountModule().buildCoverImgKey(getUserName(), photoPath, photoPath);
        return true;
    }

    @Override
    public String getBigCoverUrl() {
        AccountInfo info = ProfileMePresenter.getAccountInfo();
        return info != null ? info.getPcBigCoverImgUrl() : null;
    }

    public static void updateUserInfo(ProfileMePresenter presenter, UserInfo info) {
        presenter.applyUserInfo(info);
    }

    /**
     * These setters let the callbacks change the pending state, and each returns the value it
     * stores.
     */
    public static String setCoverUrl(ProfileMePresenter presenter, String coverUrl) {
        presenter.coverUrl = coverUrl;
        return coverUrl;
    }

    public static String setAnimationUrl(ProfileMePresenter presenter, String animationUrl) {
        presenter.animationUrl = animationUrl;
        return animationUrl;
    }

    public static String setAvatarPath(ProfileMePresenter presenter, String avatarPath) {
        presenter.avatarPath = avatarPath;
        return avatarPath;
    }

    public static String setCoverPath(ProfileMePresenter presenter, String coverPath) {
        presenter.coverPath = coverPath;
        return coverPath;
    }

    public static String setAvatarUrl(ProfileMePresenter presenter, String avatarUrl) {
        presenter.avatarUrl = avatarUrl;
        return avatarUrl;
    }

    public final void applyProfileStats(UserProfileEntity entity) {
        ProfileStatsView statsView = view;
        // Needs both a view and a profile entity. The four counts go out as followed users,
        // following users, answer count and likes gained on posts.
        if (statsView != null && entity != null) {
            statsView.setStatCounts(entity.getIFollowedUserCount().longValue(), entity.getIFollowingUserCount().longValue(),
                    entity.getIWeAnswerCount().longValue(), entity.getIPostGainLikeNum().longValue());
        }
    }

    public static boolean setUploading(ProfileMePresenter presenter, boolean uploading) {
        presenter.uploading = uploading;
        return uploading;
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        super.onCreate(activity, bundle);
        lifecycleView.onCreate(activity, bundle);
    }
}

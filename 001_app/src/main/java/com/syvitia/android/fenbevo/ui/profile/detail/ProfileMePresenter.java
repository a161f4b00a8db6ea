/*
 * Drives the signed-in user's own profile screen. It reads the current account from
 * CoreModuleHolder, pushes its fields, counters and anchor data to the ProfileGameCallback view,
 * and refreshes them from the server. Game lists come through an inner ProfileGamesPresenter that
 * is attached and destroyed together with this presenter, and user games are re-sorted before they
 * reach the view. Avatar and cover changes run in steps: an upload method stores a pending path
 * and upload key, the account-module callback set up in onActivityReady turns a matching upload
 * into an account update, and the update result either moves the local file into the image cache
 * or deletes it. The pending fields are the state shared between these steps and are cleared on
 * success or failure.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileGameSelectView;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileGameView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.groupchat.GroupCallbackAdapter;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ProfileAnchorInfo;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.dao.model.UserProfileEntity;
import com.syvitia.im.core.module.account.AccountModule;
import com.syvitia.im.core.module.account.ModUserInfoBuilder;
import com.syvitia.im.core.module.contact.FriendModule;
import com.syvitia.im.core.util.AgeCalculator;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ProfileMePresenter extends AnchorLivePresenter implements ProfileGameView, ProfileGameSelectView.ProfileGameSelectCallback {

    /**
     * Inner presenter, built with this presenter passed in; attach and onDestroy call it after the
     * superclass so both follow the same activity lifecycle.
     */
    private ProfileGameSelectView mPresenter;
    private boolean unused = false;

    /**
     * Set once a new avatar has been saved to the account; isGameEnabled reports it, and nothing
     * in this class sets it back to false.
     */
    private boolean headImgUpdated = false;
    /**
     * Local files chosen for upload. Each is kept until the account update succeeds, when it is
     * moved into the image cache, or until a step fails, when it is deleted.
     */
    private String pendingHeadImgPath;
    private String pendingBigHeadImgPath;
    private String pendingCoverImgPath;
    /**
     * Keys returned by the upload calls. The account-module callback compares the uploaded file
     * path with them to tell an avatar upload from a cover upload, and a non-empty key marks which
     * image the next successful account update belongs to.
     */
    private String pendingHeadImgKey;
    private String pendingCoverImgKey;

    public ProfileMePresenter(ProfileGameView.ProfileGameCallback profileGameCallback) {
        super(profileGameCallback);
        this.mView = profileGameCallback;
        mPresenter = new ProfileGamesPresenter(this);
        // keep the JNI binding while paused
        mUnbindJniOnPause = false;
    }

    @Override
    public final void attach(Activity context, Bundle inState) {
        super.attach(context, inState);
        mPresenter.attach(context, inState);
    }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    mPresenter.onDestroy();
  }

  @Override
    public void onGamesLoaded(List<SelectGameBean> games, List<SelectGameBean> selectedGames) {
        
    }

    @Override
    public void onUserGamesLoaded(List<UserGameInfo> userGames) {
        // order by the masked flag bits
        Collections.sort(userGames, new Comparator() {
            public int compare(Object o1, Object o2) {
                UserGameInfo o11 = (UserGameInfo) o1;
                UserGameInfo o22 = (UserGameInfo) o2;
                // Collections.sort is stable, so games with equal masked values keep their
                // incoming order. The caller's list is reordered in place before it is handed to
                // the view.
                return ( o11.getIFlag().intValue() & pageSize)
                        - ( o22.getIFlag().intValue() & pageSize);
            }
        });

        if (mView != null) {
            mView.onUserGamesLoaded(userGames);
        }
    }

    @Override
    public void onSelectResult(int ret, boolean selected) {
        
    }

    @Override
    public void onGameError(int ret) {
    }

    @Override
    public final void refreshGames() {
        // The locally held account is pushed first so the screen fills at once, then the cached
        // contact profile. Only when isReadyToUse(false) passes does it ask the server and load
        // the latest ask and the timeline; returning early at either check skips everything after
        // it.
        AccountInfo account = getAccountInfo();
        if (account == null || mView == null) {
            return;
        }
        int gender = account.getSex();
        String thumb = account.getPcSmallHeadImgUrl();
        String headUrl = account.getPcBigHeadImgUrl();
        mView.onFollowResult( gender, thumb, headUrl);
        mView.onPhotoUpdated(account.getPcBigCoverImgUrl(), thumb, headUrl);
        mView.onToggleResult(CoreModuleHolder.getInstance().getDravavikManager().hasActiveDravavik(51000001L));

        account = getAccountInfo();
        if (mView != null) {
            mView.onFieldUpdated(account.getNickName(), account.getUserName());
            // Location is city and country joined by ProfileRouter.joinWithComma, and age is
            // computed by AgeCalculator from the stored birth year, month and day.
            String localtion = ProfileRouter.joinWithComma(account.getPcCity(),
                    account.getPcCountry());
            int age = AgeCalculator.calculateAge(account.getBirthYear(), account.getBirthMonth(), account.getBirthDay());
            mView.onReportResult(account.getPcLinkId(), age, localtion, account.getPcSignature());
            int sex = account.getSex();
            mView.onError(sex);
            mView.onNicknameError(account.getPcLiveNotice());
        }

        // The cached profile is applied synchronously before any network call, so a later server
        // reply overwrites the same view fields.
        FriendModule module = CoreModuleHolder.getInstance().getContactModule();
        String name = getUserName();
        applyUserInfo(module.getUserInfoWithProfile( name));
        if (!isReadyToUse(false)) {
            return;
        }

        // A server reply is applied only when ret is 0 and a view is still attached; a failed
        // refresh leaves the cached values on screen.
        ResultCallback getUserProfileFromServerCallback = new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int ret, Object data) {
                UserInfo userInfo = (UserInfo) data;
                if (mView != null && ret == 0) {
                    applyUserInfo(userInfo);
                }
            }
        };
        module.getUserProfileFromServer(name,
                false, getUserProfileFromServerCallback);

        loadLatestAsk(name);
        loadInformationTimeline(null);
    }

    /**
     * Stores the anchor info even when no view is attached, so getAnchorInfo can return it. The
     * talent flag drives the follow state, and the follower, following and answer counts go to
     * onTimeUpdated only when userProfile is present. The inherited updateLiveStatus and
     * updateTalentSignature run last for every non-null profile.
     */
    final void applyUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        profileAnchorInfo = userInfo.profileAnchorInfo;
        if(mView != null){
            mView.setFollowStatus(hasTalentFlag(userInfo));
        }
        if (mView != null && userInfo != null) {
            mView.onNicknameError(userInfo.getPcLiveNotice());
        }
        UserProfileEntity userProfile = userInfo.userProfile;
        if (mView != null && userProfile != null) {
            long fans = userProfile.getIFollowedUserCount();
            long follows = userProfile.getIFollowingUserCount();
            long questions = userProfile.getIWeAnswerCount();
            mView.onTimeUpdated(fans, follows, questions);
        }

        updateLiveStatus(userInfo);
        updateTalentSignature(userInfo);
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        // Handles the account-module events that drive the avatar and cover flow; registerModule
        // hooks it to the account module with 0 as the last argument.
        GroupCallbackAdapter cb = new GroupCallbackAdapter() {

            
            @Override
            public void onRegisterIcon(String filePath, int ret, String err,
                    String pcOrgCoverImgUrl, String thumbImgUrl, String pcCoverImgMD5, String headImgUrl) {
                LogUtils.error("ProfileMePresenter", "onUserPhotoPostOK: " + filePath + " cur: " + pendingHeadImgKey);
                // When an upload finishes, its file path is compared with the avatar key first, so
                // a path matching both keys is treated as an avatar. A path matching neither key
                // is ignored.
                if (pendingHeadImgKey != null
                        && pendingHeadImgKey.equals(filePath)) {
                    LogUtils.error("ProfileMePresenter", "setUserHeadImg: " + pcCoverImgMD5);
                    CoreModuleHolder.getInstance().getAccountModule()
                            .updateUserInfo(new ModUserInfoBuilder().setHeadImgInfo(pcOrgCoverImgUrl,
                                    thumbImgUrl,
                                    pcCoverImgMD5,
                                    headImgUrl));
                } else if (pendingCoverImgKey != null
                        && pendingCoverImgKey.equals(filePath)) {
                    // The cover branch fills the builder's user info directly. The original cover
                    // URL is used for both the original and the big cover URL, and 4 is ORed into
                    // iBitFlag along with the MD5.
                    AccountModule module = CoreModuleHolder.getInstance().getAccountModule();
                    ModUserInfoBuilder builder = new ModUserInfoBuilder();
                    builder.userInfo.iBitFlag |= 4L;
                    builder.userInfo.pcCoverImgMD5 = pcCoverImgMD5;
                    builder.userInfo.pcOrgCoverImgUrl = pcOrgCoverImgUrl;
                    builder.userInfo.pcBigCoverImgUrl = pcOrgCoverImgUrl;
                    module.updateUserInfo(builder);
                }

            }

            @Override
            public void onGroupStatus(int errorCode, String errorDesc) {
                // On upload failure both keys are cleared first, so a late onRegisterIcon can no
                // longer match. Then both local files are deleted and the error code goes to
                // onSexError.
                pendingCoverImgKey = pendingHeadImgKey = null;
                LogUtils.error("ProfileMePresenter", "onUserPhotoPostFail: " + errorCode);
                FileUtils.deleteFileOrDirByPath(pendingHeadImgPath);
                FileUtils.deleteFileOrDirByPath(pendingCoverImgPath);
                pendingHeadImgPath = pendingCoverImgPath = null;
                if (mView != null) {
                    mView.onSexError(errorCode);
                }
            }

            @Override
            public void onGroupReset() {
                LogUtils.error("ProfileMePresenter", "onModAccountInfoOK");
                // Once the account update succeeds, the account holds the new URLs. For each
                // pending key still set, the local file is moved into the disk cache under the new
                // URL, the view is refreshed, and the key and path are cleared.
                if (mView != null) {
                    AccountInfo account = getAccountInfo();
                    if (!TextUtils.isEmpty(pendingCoverImgKey)) {
                        String coverUrl = account.getPcBigCoverImgUrl();
                        moveImageToCache(coverUrl, pendingCoverImgPath);
                        mView.onPhotoUpdated(coverUrl, account.getPcSmallHeadImgUrl(), account.getPcBigHeadImgUrl());
                        pendingCoverImgPath = null;
                        pendingCoverImgKey = null;
                    }
                    if (!TextUtils.isEmpty(pendingHeadImgKey)) {
                        LogUtils.error("ProfileMePresenter", "onUpdateAvatar");
                        String headUrl = account.getPcBigHeadImgUrl();
                        String thumb = account.getPcSmallHeadImgUrl();
                        moveImageToCache(headUrl, pendingHeadImgPath);
                        mView.onFollowResult(account.getSex(), thumb, headUrl);
                        String coverUrl = account.getPcBigCoverImgUrl();
                        // The photo callback is repeated with the new avatar only when the account
                        // has no cover URL. When a cover is present, the avatar reaches the view
                        // through onFollowResult alone.
                        if (TextUtils.isEmpty(coverUrl)) {
                            mView.onPhotoUpdated(coverUrl, thumb, headUrl);
                        }
                        pendingHeadImgPath = null;
                        headImgUpdated = true;
                        pendingHeadImgKey = null;
                        if (mView != null) {
                            mView.onAvatarUpdated();
                        }
                    }
                    if (!TextUtils.isEmpty(null)) {
                        mView.showOriginalAvatar(account.getSex(), account.getPcOrgHeadImgUrl());
                        headImgUpdated = true;
                        pendingBigHeadImgPath = null;
                    }
                }
            }

            @Override
            public void onGroupRemoved(int errorCode) {
                LogUtils.error("ProfileMePresenter", "onModAccountFail");
                if (mView != null) {
                    mView.onSexError(errorCode);
                }
                // The view is told about the failure before the keys are cleared. Both local
                // files are deleted.
                pendingCoverImgKey = pendingHeadImgKey = null;
                FileUtils.deleteFileOrDirByPath(pendingHeadImgPath);
                FileUtils.deleteFileOrDirByPath(pendingCoverImgPath);
                pendingHeadImgPath = pendingCoverImgPath = null;
            }
        };
        super.registerModule(CoreModuleHolder.getInstance().getAccountModule(), cb, 0);
    }

    // Moves the uploaded local file into the image disk cache under its URL, otherwise deletes it.
    private static void moveImageToCache(String url, String path) {
        // The early return is the only way the file is kept: the file must exist, the cache must
        // return an entry for url, and the rename must succeed. A missing file, a null cache
        // entry, a failed rename (renameTo can fail, for example across file systems) or any
        // Throwable all fall through to deletion.
        if (path != null) {
            try {
                File src = new File(path);
                if (src.exists()) {
                    File dest = ImageLoader.getInstance().getDiskCache().get(url);
                    if (dest != null && src.renameTo(dest)) {
                        return;
                    }
                }
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
        FileUtils.deleteFileOrDirByPath(path);
    }

    /**
     * Each getter below reads the current account again from CoreModuleHolder. With no account
     * they return null, or 0 for getSex.
     */
    private static AccountInfo getAccountInfo() {
        return CoreModuleHolder.getInstance().getCurrentAccount();
    }

    @Override
    public String getUserName() {
        AccountInfo account = getAccountInfo();
        return account != null ? account.getUserName() : null;
    }

    @Override
    public String getAvatarUrl() {
        AccountInfo account = getAccountInfo();
        return account != null ? account.getPcSmallHeadImgUrl() : null;
    }

    @Override
    public boolean isFollowed() {
        // Always false for this presenter.
        return false;
    }

    /**
     * Returns the current account's big avatar URL, while getGameDesc returns its big cover URL.
     */
    @Override
    public String getGameTitle() {
        AccountInfo account = getAccountInfo();
        return account != null ? account.getPcBigHeadImgUrl() : null;
    }

    @Override
    public String getGameDesc() {
        AccountInfo account = getAccountInfo();
        return account != null ? account.getPcBigCoverImgUrl() : null;
    }

    @Override
    public String getNickName() {
        AccountInfo account = getAccountInfo();
        return account != null ? account.getNickName() : null;
    }

    @Override
    public int getSex() {
        AccountInfo account = getAccountInfo();
        return account != null ? account.getSex() : 0;
    }

    /**
     * Starts a cover upload. When isReadyToUse(true) fails, the chosen file is deleted and false
     * is returned, so nothing is left pending. Otherwise the path and the key from
     * uploadCoverImage are stored for the callbacks in onActivityReady, and true is returned.
     */
    @Override
    public final boolean isGameNameValid(String name) {
        boolean ret = true;
        if (!isReadyToUse(true)) {
            FileUtils.deleteFileOrDirByPath(name);
            ret = false;
        } else {
            pendingCoverImgPath = name;
            CoreModuleHolder.getInstance().getAccountModule();
            String path = name;
            pendingCoverImgKey = AccountModule.uploadCoverImage(getUserName(),
                    path, path);
        }
        return ret;
    }

    /**
     * Same flow as isGameNameValid but for the avatar: it uses uploadUserPhoto and the head-image
     * pending fields.
     */
    @Override
    public final boolean isGameUrlValid(String path) {
        LogUtils.error("ProfileMePresenter", "updateAvatar: " +
                path);
        boolean ret = true;
        if (!isReadyToUse(true)) {
            FileUtils.deleteFileOrDirByPath(path);
            LogUtils.error("ProfileMePresenter", "updateAvatar nologin");
            ret = false;
        } else {
            pendingHeadImgPath = path;
            CoreModuleHolder.getInstance().getAccountModule();
            pendingHeadImgKey = AccountModule.uploadUserPhoto(
                    getUserName(),
                    path, path);
        }
        return ret;
    }

    @Override
    public final boolean isGameEnabled() {
        return headImgUpdated;
    }

    /**
     * headRaw becomes the pending avatar key, so a successful account update runs the avatar
     * branch of onGroupReset. setHeadImgInfo receives path in its first and fourth positions and
     * headRaw in its second and third.
     */
    @Override
    public final void setGameInfo(String path, String headRaw) {
        pendingHeadImgKey = headRaw;
        CoreModuleHolder.getInstance().getAccountModule()
                .updateUserInfo(new ModUserInfoBuilder().setHeadImgInfo(path, headRaw, headRaw, path));
    }

    @Override
    public void clearGames() {
        AccountInfo account = getAccountInfo();
        if (account != null && !TextUtils.isEmpty(account.getUserName())) {
            mPresenter.setGameSelected(account.getUserName(), true);
        }
    }

    /**
     * Anchor info from the last applied profile; it stays null until applyUserInfo receives a
     * non-null profile.
     */
    private ProfileAnchorInfo profileAnchorInfo;
    /**
     * View callback set in the constructor; each view call in this class is guarded by a null
     * check on it.
     */
    ProfileGameView.ProfileGameCallback mView;

    @Override
    public ProfileAnchorInfo getAnchorInfo() {
        return profileAnchorInfo;
    }
}

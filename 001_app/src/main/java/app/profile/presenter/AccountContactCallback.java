/*
 * Handles account-module events for ProfileMePresenter, reading and clearing its pending upload
 * ids and local file paths through the presenter's static accessors. When a photo post completes,
 * onContactAdded matches the returned id against the pending avatar, cover or animated-avatar id
 * and sends the matching account update. When that account update lands, clearContacts pushes the
 * new images from the current AccountInfo to the view, deletes the local temp file and clears the
 * pending id. The two failure handlers reset the pending avatar and cover ids and pass the event
 * code to the view's onUploadFailed.
 */
package app.profile.presenter;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.AccountInfo;

import app.callback.contact.ContactCallbackAdapter;
import app.login2.AccountModule;
import app.login2.UserInfoBuilder;
import app.resources.strings.CoreProvider;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

public class AccountContactCallback extends ContactCallbackAdapter {

    public final ProfileMePresenter presenter;

    public AccountContactCallback(ProfileMePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void clearContacts() {
        LogUtils.error("ProfileMePresenter", "onModAccountInfoOK");
        if (ProfileMePresenter.getView(presenter) != null) {
            AccountInfo accountInfo = ProfileMePresenter.getCurrentAccountInfo();
            if (!TextUtils.isEmpty(ProfileMePresenter.coverUrlOf(presenter))) {
                String coverUrl = accountInfo.getPcBigCoverImgUrl();
                ProfileMePresenter.deleteCachedImage(coverUrl, ProfileMePresenter.coverPathOf(presenter));
                ProfileMePresenter.getView(presenter).setCoverImages(coverUrl, accountInfo.getPcSmallHeadImgUrl(), accountInfo.getPcBigHeadImgUrl());
                ProfileMePresenter.setCoverPath(presenter, null);
                ProfileMePresenter.setCoverUrl(presenter, null);
            }
            if (!TextUtils.isEmpty(ProfileMePresenter.avatarUrlOf(presenter))) {
                LogUtils.error("ProfileMePresenter", "onUpdateAvatar");
                String bigHeadUrl = accountInfo.getPcBigHeadImgUrl();
                String smallHeadUrl = accountInfo.getPcSmallHeadImgUrl();
                ProfileMePresenter.deleteCachedImage(bigHeadUrl, ProfileMePresenter.avatarPathOf(presenter));
                ProfileMePresenter.getView(presenter).setSexAndHead(accountInfo.getSex(), smallHeadUrl, bigHeadUrl);
                String coverUrl = accountInfo.getPcBigCoverImgUrl();
                // When the account has no cover url, the cover slots are redrawn with the new head
                // urls as well.
                if (TextUtils.isEmpty(coverUrl)) {
                    ProfileMePresenter.getView(presenter).setCoverImages(coverUrl, smallHeadUrl, bigHeadUrl);
                }
                ProfileMePresenter.setAvatarPath(presenter, null);
                // Sets the presenter's uploading flag, which isUploading then reports.
                ProfileMePresenter.setUploading(presenter, true);
                ProfileMePresenter.setAvatarUrl(presenter, null);
            }
            if (!TextUtils.isEmpty(ProfileMePresenter.animationUrlOf(presenter))) {
                ProfileMePresenter.getView(presenter).onAccountError(accountInfo.getSex(), accountInfo.getPcOrgHeadImgUrl());
                ProfileMePresenter.setUploading(presenter, true);
                ProfileMePresenter.setAnimationUrl(presenter, null);
            }
            // The head frame is refreshed on every call, even when no pending id was set.
            ProfileMePresenter.getView(presenter).setFrameImage(accountInfo.getPcHeadImgFrameImg());
        }
    }

    // The upload id decides whether the posted photo was the avatar, the cover or the animated avatar.
    @Override
    public void onContactAdded(String sessionId, int success, String userName, String bigUrl, String name, String smallUrl, String thumbUrl) {
        LogUtils.error("ProfileMePresenter", "onUserPhotoPostOK: " + sessionId + " cur: " + ProfileMePresenter.avatarUrlOf(presenter));
        // The null checks come first because the ids are null whenever nothing is pending. An id
        // that matches none of the three is ignored, and the avatar check wins if ids are equal.
        if (ProfileMePresenter.avatarUrlOf(presenter) != null && ProfileMePresenter.avatarUrlOf(presenter).equals(sessionId)) {
            LogUtils.error("ProfileMePresenter", "setUserHeadImg: " + smallUrl);
            AccountModule accountModule = CoreProvider.getInstance().getAccountModule();
            UserInfoBuilder builder = new UserInfoBuilder();
            builder.setHeadImg(bigUrl, name, smallUrl, thumbUrl);
            accountModule.fetchAccountInfo(builder);
        } else if (ProfileMePresenter.coverUrlOf(presenter) != null && ProfileMePresenter.coverUrlOf(presenter).equals(sessionId)) {
            AccountModule accountModule = CoreProvider.getInstance().getAccountModule();
            UserInfoBuilder builder = new UserInfoBuilder();
            builder.setCoverImg(bigUrl, smallUrl);
            accountModule.fetchAccountInfo(builder);
        } else if (ProfileMePresenter.animationUrlOf(presenter) != null && ProfileMePresenter.animationUrlOf(presenter).equals(sessionId)) {
            LogUtils.error("ProfileMePresenter", "setUserAnimationAvatar: " + smallUrl);
            AccountModule accountModule = CoreProvider.getInstance().getAccountModule();
            UserInfoBuilder builder = new UserInfoBuilder();
            builder.setHeadImg(bigUrl, name, smallUrl, thumbUrl);
            accountModule.fetchAccountInfo(builder);
        }
    }

    @Override
    public void onContactRemoved(int event, String contactName) {
        // A failed post drops the avatar and cover ids and deletes both local files before telling
        // the view, so the next upload starts from empty state.
        ProfileMePresenter.setAvatarUrl(presenter, null);
        ProfileMePresenter.setCoverUrl(presenter, null);
        LogUtils.error("ProfileMePresenter", "onUserPhotoPostFail: " + event);
        FileUtils.delete(ProfileMePresenter.avatarPathOf(presenter));
        FileUtils.delete(ProfileMePresenter.coverPathOf(presenter));
        ProfileMePresenter.setAvatarPath(presenter, null);
        ProfileMePresenter.setCoverPath(presenter, null);
        if (ProfileMePresenter.getView(presenter) != null) {
            ProfileMePresenter.getView(presenter).onUploadFailed(event);
        }
    }

    @Override
    public void onContactCount(int event) {
        // The local paths are kept here, unlike in the post failure above. The view hears the code
        // first, and then the ids are cleared.
        LogUtils.error("ProfileMePresenter", "onModAccountFail");
        if (ProfileMePresenter.getView(presenter) != null) {
            ProfileMePresenter.getView(presenter).onUploadFailed(event);
        }
        ProfileMePresenter.setAvatarUrl(presenter, null);
        ProfileMePresenter.setCoverUrl(presenter, null);
    }
}

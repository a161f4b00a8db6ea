/*
 * Shows a public account's profile and lets the user follow or unfollow it. isRemarkValid binds
 * any cached PubUserInfo. Then, once isReadyToUse(true) passes and a view is attached, it reports
 * the follow state and fetches the server profile. bindPubUserInfo pushes the held pubUserInfo to
 * the view, onResume re-checks the follow state, and setNotifyEnabled sends the change as an
 * AddPubUser request.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.profile.game.ProfileSettingView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.AddPubUserRequest;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.module.account.AddPubUserCallback;
import com.syvitia.im.core.module.account.PubUserModule;

public final class PubUserProfilePresenter extends PresenterDelegate implements ProfileSettingView {

    ProfileSettingView.ProfileSettingCallback mView;
    /**
     * Profile last bound from the cache or the server; getRemarkText and setNotifyEnabled read it.
     */
    PubUserInfo pubUserInfo;
    /**
     * Last follow state sent to the view; onResume compares against it so the view is notified
     * only on a change.
     */
    private boolean isFollowing;
    private String mUserName;

    public PubUserProfilePresenter(ProfileSettingView.ProfileSettingCallback profileSettingCallback) {
        this.mView = profileSettingCallback;
    }

    @Override
    public boolean isRemarkValid(String username) {
        mUserName = username;
        boolean notofyJni = false;
        PubUserModule module = CoreModuleHolder.getInstance().getPubUserModule();
        PubUserInfo userInfo = module.getCachedUserInfo(mUserName);
        if (userInfo != null) {
            pubUserInfo = userInfo;
            bindPubUserInfo();
        }

        notofyJni = isReadyToUse(true);
        if (!notofyJni) {
            return false;
        }

        if (this.mView != null) {
            // The follow state is whatever hasUserInfo reports for this user name.
            isFollowing = CoreModuleHolder.getInstance().getPubUserModule().hasUserInfo(mUserName);
            mView.onNotifyChanged(isFollowing);
            module.getPubUserProfile(username,
                    new ResultCallback(getApiRecycler()) {
                        public final void onResult(int ret, Object data) {
                            PubUserInfo userInfo = (PubUserInfo) data;
                            // On success the reply replaces the held profile, and bindPubUserInfo
                            // ignores a null reply. Failures are reported as onCountUpdated(0,
                            // ret).
                            if (ret == 0) {
                                pubUserInfo = userInfo;
                                bindPubUserInfo();
                            } else if (mView != null) {
                                mView.onCountUpdated(0, ret);
                            }
                        }
                    });
        }
        // true when a request was sent and nothing was cached locally to show yet
        return this.mView != null && pubUserInfo == null;
    }

    final void bindPubUserInfo() {
        if (mView == null || pubUserInfo == null) {
            return;
        }

        String coverUrl = pubUserInfo.getPcBGImgUrl();

        mView.onDescError(coverUrl);
        mView.onRemarkError(pubUserInfo.getPubUserAttrDefaultLang().getPcNickName());
        mView.onFieldUpdated(pubUserInfo.getPcSmallImgUrl(), pubUserInfo.getPcBigImgUrl());
        mView.onUrlError(pubUserInfo.getPubUserAttrDefaultLang().getPcIntroduce());

        // onSaveSuccess is called only when the disabled flag equals exactly 1; any other value
        // leaves the view alone.
        if (pubUserInfo.getIDisabled().longValue() == 1L) {
            mView.onSaveSuccess();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mView != null && !TextUtils.isEmpty(mUserName)) {
            boolean isF = CoreModuleHolder.getInstance().getPubUserModule().hasUserInfo(mUserName);
            if (isFollowing != isF) {
                isFollowing = isF;
                mView.onNotifyChanged(isFollowing);
            }
        }
    }

    @Override
    public String getRemarkText(String username) {
        // Takes the held profile's default-language nickname first, then tries the static
        // queryUserInfo lookup, and falls back to an empty string when neither finds the user.
        String remark;
        if (pubUserInfo != null) {
            remark = pubUserInfo.getPubUserAttrDefaultLang().getPcNickName();
        }else{
            CoreModuleHolder.getInstance().getPubUserModule();
            PubUserInfo userInfo = PubUserModule.queryUserInfo(username);
            if(userInfo != null){
                remark = userInfo.getPubUserAttrDefaultLang().getPcNickName();
            }else{
                remark = "";
            }
        }

        return remark;
    }

    @Override
    public boolean isRemarkEmpty(String username) {
        CoreModuleHolder.getInstance().getPubUserModule();
        PubUserInfo userInfo = PubUserModule.queryUserInfo(username);
        if(null != userInfo){
            // True only when the lowest bit of the public user type is set. For example, type 3
            // gives 3 & 1 = 1, so true, while type 2 gives 0, so false. An unknown user also gives
            // false.
            if((1L & userInfo.getIPubUserType().longValue()) != 0L){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setNotifyEnabled(final boolean notify) {
        // Returns false without sending when the check fails or when no view or profile is held. A
        // true result means the request was sent, not that it succeeded.
        boolean notofyJni = isReadyToUse(true);
        if (!notofyJni) {
            return false;
        }

        if (this.mView != null && pubUserInfo != null) {
            PubUserModule module = CoreModuleHolder.getInstance().getPubUserModule();
            PubUserInfo info = pubUserInfo;
            ResultCallback addPubUserCallback = new ResultCallback(getApiRecycler()) {

                @Override
                public final void onResult(int ret, Object data) {
                    // On success, both onNotifyChanged and onBlockChanged receive the value that
                    // was requested, not one read back from the module.
                    if (mView != null) {
                        if (ret == 0) {
                            mView.onNotifyChanged(notify);
                            mView.onBlockChanged(notify);
                        } else {
                            mView.onCountUpdated(0, ret);
                        }
                    }
                }
            };
            AddPubUserRequest request = new AddPubUserRequest();
            request.pcUserName = info.getPcUserName();
            // notify true sends op code 0, and false sends 1.
            request.iOpCode = notify ? 0L : 1L;
            ApiManager.getInstance().sendRequest(NetCmd.MM_AddPubUser, request,
                    new AddPubUserCallback(module, addPubUserCallback, notify, info));
            return true;
        }
        return false;
    }
}

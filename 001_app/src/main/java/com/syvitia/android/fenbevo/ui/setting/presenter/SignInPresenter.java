/*
 * Holds the listener that the sign-in callbacks report to. SignInResultCallback delivers sign-in
 * results through it, and SignInInfoCallback delivers sign-in info. onActivityReady registers
 * nothing.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.android.im.core.response.DailySignInResponse;
import com.syvitia.android.im.core.response.GetDailySignInResponse;

/** 签到 */

public final class SignInPresenter extends BaseSettingPresenter {

    private int skip = 0;
    private int flag = 0;

    SignInCallback listener;

    public SignInPresenter(SignInCallback cb) {
        listener = cb;
    }

    @Override
    public void onActivityReady() {
    }



    public interface SignInCallback {
        /**
         * 签到
         */
        void onSignIn(int errCode, DailySignInResponse rsp);

        /**
         * 签到信息
         */
        void onSignInInfo(int errCode, GetDailySignInResponse rsp);
    }
}

/*
 * Handles sign-up: it sends the new-account request, manages the temporary avatar picked during
 * sign-up and its later upload, and sends email operation requests. The login module's authing
 * flag is raised for the length of the registration call and lowered once its reply or an error
 * arrives. The avatar file lives at the temp path plus the user name. sendRegAvatar starts the
 * upload and stores its message id in config. onAvatarUploadDone clears that id, saves the head
 * image URLs and removes the file.
 */
package com.syvitia.im.core.module.account;

import com.syvitia.im.core.callback.CallbackMarker;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.EmailOptRequest;
import com.syvitia.android.im.core.request.NewRegRequest;
import com.syvitia.android.im.core.response.EmailOptResponse;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.FileCache;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.event.SignStepReport;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;

import java.io.File;

import org.acra.ACRA;

public class RegisterModule extends ListenerModule<CallbackMarker> {
    /**
     * Cached across calls once built on external storage; the files-dir fallback is never cached.
     */
    private static String tempAvatarPath;

    /**
     * 注册新用户
     */
    public final int regNewAccount(String account, String pcNickName, String pwd, String pcTimeZone, String pcLanguage, String inviteCode, String pcCountry, String pcCountryCode, int regType, ResultCallback<NewRegResponse> resultCallback) {
        // Raised before anything else. It is lowered in the reply's finally block, or in the catch
        // below if building or sending the request throws.
        CoreModuleHolder.getInstance().getLoginModule().authing = true;

        try {
            NewRegRequest request = new NewRegRequest();
            request.tAccount.pcBuff = account;
            request.tPwd.pcBuff = pwd;
            request.tNickName.pcBuff = pcNickName;
            request.tVerifyCode.pcBuff = inviteCode;
            request.pcTimeZone = pcTimeZone;
            request.pcLanguage = pcLanguage;
            request.pcCountry = pcCountry;
            request.pcCountryCode = pcCountryCode;
            request.iRegType = regType;
            // A fresh random key from the native layer goes with each registration request.
            request.tRandomEncryKey.pcBuff = JavaCallC.IGGGetRandonKey();
            ApiManager.getInstance().sendRequest(NetCmd.MM_NewReg, request, new IdentityCallback(resultCallback) {
                @Override
                public final void onResponse(int retCode, String errorMsg, int responseCmdId, Object response) {
                    NewRegResponse newRegResponse = (NewRegResponse) response;
                    try {
                        // On success, the proxy info is set and handleRegSuccess processes the
                        // reply before super.onResponse, so the caller's callback runs after both.
                        // On failure, the native login status is set to false first.
                        if (retCode == 0) {
                            JavaCallC.setWebProxyInfo(newRegResponse.tWebProxyInfo, newRegResponse.tNewWebProxyInfo);
                            CoreModuleHolder.getInstance().getLoginModule().handleRegSuccess(newRegResponse);
                        } else {
                            JavaCallC.setLoginStatus(false, 0, null);
                        }

                        super.onResponse(retCode, errorMsg, responseCmdId, newRegResponse);
                    } finally {
                        CoreModuleHolder.getInstance().getLoginModule().authing = false;
                    }
                }
            });
        } catch (Exception e) {
            CoreModuleHolder.getInstance().getLoginModule().authing = false;
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }

        // Always returns 0; the outcome only arrives through the callback.
        return 0;
    }

    /**
     * 获取临时用户头像存放的路径
     */
    public static String getTempAvatarPath(Context context) {
        // When DeviceUtil's space check passes, the cached temp-dir path is used, rebuilt when it
        // is empty or contains the text null. Otherwise a path in the app's files dir is built on
        // each call. Callers append the user name to form the file path.
        if (DeviceUtil.isSdCardSpaceEnough(100)) {
            if (TextUtils.isEmpty(tempAvatarPath) || tempAvatarPath.contains("null")) {
                tempAvatarPath = new File(FileStorage.getTempDir(), "reg_info_temp_avatar").getAbsolutePath();
            }
            return tempAvatarPath;
        }
        return new File(context.getFilesDir().getAbsolutePath(), "reg_info_temp_avatar").getAbsolutePath();
    }

    /**
     * 发送头像
     */
    public final void sendRegAvatar() {
        MingleConfig systemConfig = MingleConfig.getInstance();
        AccountInfo accountInfo = core.getAccountInfo();
        String avatarPath = accountInfo == null ? null : getTempAvatarPath(getAppContext()) + accountInfo.getUserName();
        String originAvatarPath = systemConfig.getString("regist_path_user_icon_original", "");
        // The upload starts only when an account exists, its avatar file is on disk and the
        // original image path was saved in config; otherwise nothing happens.
        if (accountInfo != null && !TextUtils.isEmpty(avatarPath) && FileUtils.existsByPath(avatarPath) && !TextUtils.isEmpty(originAvatarPath)) {
            SignStepReport.report("head");
            core.getAccountModule();
            String msgId = AccountModule.uploadUserPhoto(accountInfo.getNickName(), avatarPath, originAvatarPath);
            // Saved under the same key that onAvatarUploadDone empties.
            systemConfig.putString2("regist_path_user_icon_msgid", msgId);
            systemConfig.commit();
        }
    }

    /**
     * 头像上传完毕
     */
    public final void onAvatarUploadDone(String bigHeadImgUrl, String smallHeadImgUrl, String backGrImgUrl) {
        SignStepReport.report("headDone");
        MingleConfig systemConfig = MingleConfig.getInstance();
        systemConfig.putString2("regist_path_user_icon_msgid", "");
        systemConfig.commit();
        core.getAccountModule().updateUserInfo(new ModUserInfoBuilder()
                .setHeadImgInfo(bigHeadImgUrl, smallHeadImgUrl, backGrImgUrl, ""));
        AccountInfo accountInfo = core.getAccountInfo();
        if (accountInfo != null) {
            String userIconPath = getTempAvatarPath(getAppContext()) + accountInfo.getUserName();
            FileUtils.deleteFileOrDirByPath(userIconPath);
            FileCache fileCache = core.getFileCache();
            if (fileCache != null) {
                fileCache.remove("file://" + userIconPath);
            }
        }
    }

    public static void onAvatarUploadFail() {
        SignStepReport.report("headFail");
    }

    public final int requestEmailOpt(String pcEmail, String randonKey, int iOptCode, ResultCallback<Boolean> callback) {
        EmailOptRequest request = new EmailOptRequest();
        request.iOptCode = 4;
        request.pcEmail = pcEmail;
        // A missing key is replaced by a fresh native random key. The reply is reduced to true
        // when a response object arrived and false when it is null.
        if (TextUtils.isEmpty(randonKey)) {
            request.tRandomEncryKey.pcBuff = JavaCallC.IGGGetRandonKey();
        } else {
            request.tRandomEncryKey.pcBuff = randonKey;
        }
        return ApiManager.getInstance().sendRequest(NetCmd.MM_EmailOpt, request, new TransferCallback(callback) {
            @Override
            protected final Object transfer(int retCode, String errorMsg, int responseCmdId, Object response) {
                EmailOptResponse emailOptResponse = (EmailOptResponse) response;
                return emailOptResponse != null;
            }
        });
    }

    public static int emailOpt(String pcEmail, String randonKey, int iOptCode, ResultCallback<EmailOptResponse> callback) {
        EmailOptRequest request = new EmailOptRequest();
        // Builds the same request as above, but sends the caller's op code and hands the raw
        // response back.
        request.iOptCode = iOptCode;
        request.pcEmail = pcEmail;
        if (TextUtils.isEmpty(randonKey)) {
            request.tRandomEncryKey.pcBuff = JavaCallC.IGGGetRandonKey();
        } else {
            request.tRandomEncryKey.pcBuff = randonKey;
        }
        return ApiManager.getInstance().sendRequest(NetCmd.MM_EmailOpt, request, new IdentityCallback<>(callback));
    }

    public static int sendEmailOptCode5(String pcEmail, ResultCallback<EmailOptResponse> callback) {
        EmailOptRequest request = new EmailOptRequest();
        request.iOptCode = 5;
        request.pcEmail = pcEmail;
        request.tRandomEncryKey.pcBuff = "";
        return ApiManager.getInstance().sendRequest(NetCmd.MM_EmailOpt, request, new IdentityCallback<>(callback));
    }
    public static int sendEmailOptCode6(String pcEmail, ResultCallback<EmailOptResponse> callback) {
        EmailOptRequest request = new EmailOptRequest();
        request.iOptCode = 6;
        request.pcEmail = pcEmail;
        request.tRandomEncryKey.pcBuff = "";
        return ApiManager.getInstance().sendRequest(NetCmd.MM_EmailOpt, request, new IdentityCallback<>(callback));
    }

    // 账号状态中未设置 0x8 标志位时返回 true
    public static boolean isAccountRestricted() {
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        // False when no account is loaded.
        return accountInfo != null && (accountInfo.getStatus() & 0x8) == 0;
    }
}

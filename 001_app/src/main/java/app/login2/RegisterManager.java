/*
 * Sends registration and account-security requests and manages the registration avatar. Each
 * request method fills a request object, sends it through ApiManager with a callback that wraps
 * the caller's CacheHolder, and returns what sendRequest returns, except register, which returns
 * 0. The avatar steps share the key "regist_path_user_icon_msgid" in MingleConfig:
 * uploadHeadIfNeeded stores an upload key there, the done and cancel tasks compare their msgId
 * with it, and onHeadUploaded clears it, applies the new head image and deletes the local avatar
 * file.
 */
package app.login2;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.EmailOptRequest;
import com.syvitia.android.im.core.request.ModPwdRequest;
import com.syvitia.android.im.core.request.NewRegRequest;
import com.syvitia.android.im.core.request.SetEmailRequest;
import com.syvitia.android.im.core.request.VerifyPwdRequest;
import com.syvitia.android.im.core.response.EmailOptResponse;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.analytics.event.SignStepEvent;
import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.listener.FileStore;
import app.net.api.ApiManager;
import app.parse.util.ChatStorageUtil;
import app.presenter.CallbackPresenter;
import app.game.storage.MingleConfig;
import app.resources.strings.CoreProvider;
import app.resources.strings.ExtendedCoreFacade;
import app.util.AppDebugFlags;
import app.util.DeviceUtils;
import app.util.FileUtils;

import java.io.File;

import org.acra.ACRA;

public class RegisterManager extends CallbackPresenter {

    public static String avatarTempPath;

    /**
     * 获取临时存放昵称头像的路径
     */
    public static String getAvatarTempPath(){
        // Recomputes when the cached path is unset or contains the text "null" anywhere; a path
        // with that substring is rebuilt on every call.
        if(TextUtils.isEmpty(avatarTempPath)
                || avatarTempPath.contains("null")) {
            avatarTempPath = new File(ChatStorageUtil.getTempDir(), "reg_info_temp_avatar").getAbsolutePath();
        }
        return avatarTempPath;
    }

    /**
     * 获取存放头像的完整路径
     */
    public static String getAvatarPath(Context context){
        // Uses the temp directory when isSdcardSpaceAtLeast(100L) holds and the app's internal
        // files directory otherwise. Callers append the user name with no separator, so
        // ".../reg_info_temp_avatar" plus "alice" becomes ".../reg_info_temp_avataralice".
        if (DeviceUtils.isSdcardSpaceAtLeast(100L)) {
            return getAvatarTempPath();
        } else {
            return new File(context.getFilesDir().getAbsolutePath(), "reg_info_temp_avatar").getAbsolutePath();
        }
    }

    /**
     * 头像上传完成后更新用户头像并删除临时头像文件
     */
    public void onHeadUploaded(String bigPicUrl, String smallPicUrl, String md5) {
        SignStepEvent.report("headDone");
        MingleConfig mingle = MingleConfig.getInstance();
        // Clearing the pending id first means a late done or cancel task for this upload no longer
        // matches.
        mingle.putString2("regist_path_user_icon_msgid", "");
        mingle.commitChanges();
        AccountModule accountModule = host.getCommandQueue();
        UserInfoBuilder builder = new UserInfoBuilder();
        // The empty orgPicUrl fails setHeadImg's isEmpty check, so only md5, the big and small
        // URLs and the head-image bit go to fetchAccountInfo.
        builder.setHeadImg(bigPicUrl, smallPicUrl, md5, "");
        accountModule.fetchAccountInfo(builder);
        AccountInfo accountInfo = host.getAccountInfo();
        if (accountInfo != null) {
            // This must be the same file uploadHeadIfNeeded found: the avatar path plus the user
            // name, taken here from the account info and there from the command queue.
            String path = getAvatarPath(getContext()) + accountInfo.getUserName();
            FileUtils.delete(path);
            FileStore imageCacheListener = host.getFileStore();
            if (imageCacheListener != null) {
                imageCacheListener.removeCache(CoreProvider.getInstance().getContext(), "file://" + path);
            }
        }
    }

    public int changePassword(String oldPwd, String newPwd, CacheHolder cacheHolder) {
        ModPwdRequest req = new ModPwdRequest();
        req.pcOldPwd = oldPwd;
        req.pcNewPwd = newPwd;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_ModPwd, req, new ModPwdCallback(this, cacheHolder));
    }

    /**
     * 账号 是否未被锁定
     */
    public boolean isAccountNotLocked(){
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return false;
        }
        // Returns true exactly when bit 0x8 of the status is clear: status 12 (8|4) gives false
        // and status 4 gives true.
        return (accountInfo.getStatus() & 8L) == 0L;
    }

    /**
     * 设置或更换邮箱
     */
    public int setEmail(final String email, final String pwd, CacheHolder cacheHolder) {
        SetEmailRequest req = new SetEmailRequest();
        req.pcEmail = email;
        req.pcPwd = pwd;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_SetEmail, req, new SetEmailCallback(this, cacheHolder));
    }

    /**
     * 上传头像
     */
    public void uploadHeadIfNeeded() {
        MingleConfig mingle = MingleConfig.getInstance();

        String path = getAvatarPath(getContext());
        path += CoreProvider.getInstance().getCommandQueue().getUserName();

        String oriPath = mingle.getString("regist_path_user_icon_original", "");

        // 已经注册
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        // The key is built only when account info exists, the avatar file exists and an original
        // path was recorded under "regist_path_user_icon_original"; otherwise the stored id is
        // left untouched.
        if (accountInfo != null
                && !TextUtils.isEmpty(path)
                && FileUtils.fileExistsPath(path)) {
            if (!TextUtils.isEmpty(oriPath)) {
                SignStepEvent.report("head");
                String key = host.getCommandQueue().buildPhotoUploadKey(
                        CoreProvider.getInstance().getCommandQueue().getNickName(), path, oriPath);
                // The key from buildPhotoUploadKey becomes the pending id that HeadUploadDoneTask
                // and HeadIconCancelTask compare against.
                mingle.putString2("regist_path_user_icon_msgid", key);
                mingle.commitChanges();
            }
        }
    }

    public void onHeadUploadFailed() {
        // Only records the "headFail" step; the pending upload id is kept.
        SignStepEvent.report("headFail");
    }

    /**
     *  向邮箱中发送 验证码
     */
    public int requestEmailBind(final String email, CacheHolder<EmailOptResponse> cacheHolder) {
        EmailOptRequest request = new EmailOptRequest();
        // Opt code 6 with an empty random key; requestEmailUnbind sends the same request with opt
        // code 5.
        request.iOptCode = 6;
        request.pcEmail = email;
        request.tRandomEncryKey.pcBuff = "";
        return ApiManager.getInstance().sendRequest(NetCmd.MM_EmailOpt, request, new IdentityResultCallback(cacheHolder));
    }

    public int requestEmailUnbind(final String email, CacheHolder<EmailOptResponse> cacheHolder) {
        EmailOptRequest request = new EmailOptRequest();
        request.iOptCode = 5;
        request.pcEmail = email;
        request.tRandomEncryKey.pcBuff = "";
        return ApiManager.getInstance().sendRequest(NetCmd.MM_EmailOpt, request, new IdentityResultCallback(cacheHolder));
    }

    /**
     * 验证密码
     */
    public int verifyPassword(final String pwd, CacheHolder<Boolean> cacheHolder) {
        VerifyPwdRequest request = new VerifyPwdRequest();
        request.tPwd.pcBuff = pwd;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VerifyPwd, request, new VerifyPwdCallback(this, cacheHolder));
    }

    /**
     * 注册新账号
     *
     * @param account      帐号
     * @param nickName     昵称
     * @param pwd          密码
     * @param timeZone     时区
     * @param language     语言
     * @param verifyCode   校验码
     * @param country      国家
     * @param countryCode  国家码
     * @param regType      注册类型
     */
    public int register(final String account, final String nickName,
                        final String pwd, final String timeZone, final String language,
                        final String verifyCode, final String country, final String countryCode, final int regType, CacheHolder<NewRegResponse> cacheHolder) {

        // Re-auth is blocked before the request is built. If building or sending throws, the catch
        // lifts the block and reports the exception to ACRA; on the normal path the block is still
        // set when this method returns.
        CoreProvider.getInstance().getGroupManager().setReauthBlocked(true);

        try {
            NewRegRequest request = new NewRegRequest();
            request.tAccount.pcBuff = account;
            request.tPwd.pcBuff = pwd;
            request.tNickName.pcBuff = nickName;
            request.tVerifyCode.pcBuff = verifyCode;
            request.pcTimeZone = timeZone;
            request.pcLanguage = language;
            request.pcCountry = country;
            request.pcCountryCode = countryCode;
            request.iRegType = regType;
            // 获取随机密钥
            request.tRandomEncryKey.pcBuff = JavaCallC.IGGGetRandonKey();

            ApiManager.getInstance().sendRequest(NetCmd.MM_NewReg, request, new RegCallback(this, cacheHolder));
        } catch (Exception e){
            CoreProvider.getInstance().getGroupManager().setReauthBlocked(false);
            ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
        }

        // This is 0 whether or not the send succeeded; the value sendRequest returns is not kept.
        return 0;
    }

    /**
     * 禁用或重设密码
     *
     * @param point
     *            用户的账号邮箱或者手机号
     * @param pcRandomEncryKey
     *            随机密钥
     * @param opt
     *            操作码
     * @param cacheHolder
     *            结果回调
     */
    public int modifyPassword(final String point, final String pcRandomEncryKey,
                               final int opt, CacheHolder<Boolean> cacheHolder) {
        EmailOptRequest request = new EmailOptRequest();
        request.iOptCode = opt;
        request.pcEmail = point;
        // A key supplied by the caller is reused; a null or empty one is replaced with a fresh
        // native random key.
        if (TextUtils.isEmpty(pcRandomEncryKey)) {
            request.tRandomEncryKey.pcBuff = JavaCallC.IGGGetRandonKey();
        } else {
            request.tRandomEncryKey.pcBuff = pcRandomEncryKey;
        }
        // EmailOptCallback reduces the reply to a Boolean, whereas sendEmailOpt builds the same
        // request but keeps the EmailOptResponse type for its holder.
        return ApiManager.getInstance().sendRequest(NetCmd.MM_EmailOpt, request, new EmailOptCallback(this, cacheHolder));
    }

    public int sendEmailOpt(final String pcEmail, String pcRandomEncryKey, int opt, CacheHolder<EmailOptResponse> cacheHolder) {
        EmailOptRequest request = new EmailOptRequest();
        request.iOptCode = opt;
        request.pcEmail = pcEmail;
        if (TextUtils.isEmpty(pcRandomEncryKey)) {
            request.tRandomEncryKey.pcBuff = JavaCallC.IGGGetRandonKey();
        } else {
            request.tRandomEncryKey.pcBuff = pcRandomEncryKey;
        }
        return ApiManager.getInstance().sendRequest(NetCmd.MM_EmailOpt, request, new IdentityResultCallback(cacheHolder));
    }

    /**
     * Static accessor to the manager's host facade; SetEmailCallback uses it to reach the command
     * queue.
     */
    public static ExtendedCoreFacade getHelper(RegisterManager registerManager) {
        return registerManager.host;
    }
}

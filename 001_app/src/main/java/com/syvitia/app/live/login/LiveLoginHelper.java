/*
 * Signs the current chat account in to the live service and caches the resulting signature in
 * shared preferences as a per-user token under key_live_login_token_ plus the user id. A cached
 * token short-circuits login unless a relogin is asked for; otherwise the account's stored
 * password drives a two-step asynchronous signature request through LiveCore. The outcome reaches
 * an optional LoginCallback, and a failed step removes the cached token so the next attempt
 * requests a new one.
 */
package com.syvitia.app.live.login;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.app.live.LiveCoreInitializer;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.apicallback.SoftApiCallback;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.SignatureModel;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

public final class LiveLoginHelper {

    public static void loginToLive(Context context, boolean isReLogin, ApiRecycler recycler) {
        LogUtils.debugLink(new StringBuilder("loginToLive isReLogin ").append(isReLogin).toString());
        // Member configuration is fetched here only when loginWithCallback returns true, which
        // happens only on the cached-token path; the asynchronous path fetches it itself after
        // signing in.
        if (isLiveAccountReady() && loginWithCallback(context, isReLogin, null, null)) {
            LiveCore.getInstance().getMemeberConfigrationInfo(null);
        }
    }

    private static boolean isLiveAccountReady() {
        // Initialises the live module first so its keys are loaded; an empty private key means
        // live login cannot go ahead.
        CoreModuleHolder.getInstance().initLiveModule();
        return !TextUtils.isEmpty(LiveModule.getPrivateKey());
    }

    public static boolean hasLoginToken(Context context) {
        int usrId = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
        // A user id of 0 means no signed-in account, so there is no token to look up.
        if (usrId == 0)
            return false;
        String tokenKey = new StringBuilder("key_live_login_token_").append(usrId).toString();
        String token = SharedPreferencesUtils.getStringPreference(context, tokenKey, null);
        return !TextUtils.isEmpty(token);
    }

    /**
     * Returns true only when a cached token is found without a relogin; every other path returns
     * false, including the one that starts the asynchronous sign-in, whose result arrives only
     * through the callback.
     */
    public static boolean loginWithCallback(Context context, final boolean isReLogin, LoginCallback callback, ApiRecycler recycler) {
        final Context appContext = AppUtil.getApplicationContext(context);
        String usrIdTmp = String.valueOf(CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId());
        if (TextUtils.isEmpty(usrIdTmp)) {
            return false;
        }
        final String usrId = usrIdTmp;
        String tmpKey = new StringBuilder("key_live_login_token_").append(usrId).toString();
        // On the cached-token path LiveCore is initialised and, only when a callback is given,
        // config info is requested and success is reported at once.
        if (!isReLogin) {
            String token = SharedPreferencesUtils.getStringPreference(appContext, tmpKey, null);
            if (!TextUtils.isEmpty(token)) {
                LiveCore liveCore = LiveCore.getInstance();
                LiveCoreInitializer.init(appContext);
                if (callback != null) {
                    liveCore.getConfigInfo(null);
                    callback.onLoginSuccess();
                }
                return true;
            }
        } else {
            // A relogin resets LiveCore and ignores any cached token, so the sign-in always goes
            // to the network.
            LiveCore.getInstance().reset();
        }
        SharedPreferencesUtils.init(appContext);
        // The stored login signature is cleared before a new sign-in starts.
        SharedPreferencesUtils.removeLoginSignature();
        AccountInfo infoTmp = CoreModuleHolder.getInstance().getCurrentAccount();
        // Without an account or its help info there is no password, so the cached token is dropped
        // and failure is reported.
        if (infoTmp == null) {
            SharedPreferencesUtils.remove(appContext, tmpKey);
            if (callback != null)
                callback.onLoginFailure();
            return false;
        }
        AccountHelpInfo helpInfo = infoTmp.getAccountHelpInfo();
        if (helpInfo == null) {
            SharedPreferencesUtils.remove(appContext, tmpKey);
            if (callback != null)
                callback.onLoginFailure();
            return false;
        }
        final String password = helpInfo.getUserPwd();
        // An empty private key fails the login but leaves any cached token in place.
        if (!isLiveAccountReady()) {
            if (callback != null)
                callback.onLoginFailure();
            return false;
        }
        LiveCore liveCore = LiveCore.getInstance();
        LiveCoreInitializer.init(appContext);
        // The caller's callback is wrapped so its result is taken through takeCallback; a null
        // take skips delivery, and with no callback nothing is wrapped.
        final SoftApiCallback apiCallback = callback == null ? null
                : SoftApiCallback.create(new ResultCallback(recycler) {
                    @Override
                    public void onResult(int err, Object response) {
                        if (err == 0) {
                            callback.onLoginSuccess();
                        } else {
                            LogUtils.debug("LoginHelper", new StringBuilder("LoginFail:").append(err).toString());
                            callback.onLoginFailure();
                        }
                    }
                });
        // Sign-in has two steps: first getSignature with the password, then one with user id and
        // password. The second step's signature becomes the cached token, and the chat account's
        // profile is then handed to the live member.
        liveCore.getSignature(password, new LiveApiCallBack(null) {
            @Override
            public void onResult(int err, String errmsg, Object response) {
                if (err == 0) {
                    LiveCore.getInstance().getSignature(usrId, password, new LiveApiCallBack(null) {
                        @Override
                        public void onResult(int err, String errmsg, Object response) {
                            SignatureModel signModel = (SignatureModel) response;
                            // On success the new signature becomes the cached token, member and
                            // config info are refreshed, and the chat profile is synced to the
                            // live member.
                            if (err == 0) {
                                LiveCore.getInstance().getMemeberConfigrationInfo(null);
                                LiveCore.getInstance().getConfigInfo(null);
                                SharedPreferencesUtils.setEntryPreference(appContext, tmpKey, signModel.getSignature());
                                SystemMsgParser.getChatStrings().syncUserInfoToLive();
                            } else {
                                SharedPreferencesUtils.remove(appContext, tmpKey);
                            }
                            if (apiCallback != null) {
                                ResultCallback taken = apiCallback.takeCallback();
                                if (taken != null) {
                                    taken.onResult(err, null);
                                }
                            }
                        }
                    });
                } else {
                    // A failed first step reports -1 to the callback rather than the server's
                    // error code.
                    SharedPreferencesUtils.remove(appContext, tmpKey);
                    if (apiCallback != null) {
                        ResultCallback taken = apiCallback.takeCallback();
                        if (taken != null) {
                            taken.onResult(-1, null);
                        }
                    }
                }
            }
        });
        return false;
    }

    public interface LoginCallback {
        void onLoginSuccess();

        void onLoginFailure();
    }
}

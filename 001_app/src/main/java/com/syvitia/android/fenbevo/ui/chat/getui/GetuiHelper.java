package com.syvitia.android.fenbevo.ui.chat.getui;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.syvitia.android.fenbevo.ui.chat.gcm.InstanceIdHelper;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiCallbackRecycler;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

/**
 * GetuiHelper
 *
 */
public final class GetuiHelper {

    private static GetuiHelper sInstance;

    public Context mContext;
    private final int MAX_RETRY_COUNT = 3; // post cid 的重试次数
    /**
     * Shared by all postClientId calls. It is reset to 0 after a successful post or when retries run out.
     */
    int clientIdRetryCount;

    private GetuiHelper(Context context) {
        mContext = AppUtil.getAppContext(context);
    }

    public static GetuiHelper getInstance(Context context) {
        if (sInstance == null) {
            // Synchronizes on InstanceIdHelper.class, the same monitor that
            // InstanceIdHelper.getInstance uses.
            synchronized (InstanceIdHelper.class){
                if (sInstance == null) {
                    sInstance = new GetuiHelper(context);
                }
            }
        }
        return sInstance;
    }

    public final void initPush() {
        // SDK初始化
        PushManager.getInstance().initialize(mContext, AppPushService.class);

        // 注册第三方接收消息服务
        PushManager.getInstance().registerPushIntentService(mContext, ReceiveIntentService.class);
    }

    public final void postClientId(final String cid) {
        final String userName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        // The key includes the user name, so each account keeps its own stored client id.
        String oldCid = MingleConfig.getInstance().getString("getui_client_id" + userName, null);
        // Matching uses endsWith, not equals. A null or empty stored value always posts.
        if (TextUtils.isEmpty(oldCid) || !oldCid.endsWith(cid)) {
            // Incremented before each request. With a limit of 3: count 1 fails and retries, count
            // 2 fails and retries, count 3 fails and stops. The count is then reset, so a later
            // call gets the full number of attempts again.
            clientIdRetryCount++;
            CoreModuleHolder.getInstance().getChatModule();
            ChatMessageManager.registerToken(cid, new ResultCallback(new ApiCallbackRecycler()){
                @Override
                public void onResult(int code, Object result) {
                    LogUtils.debug("GetuiHelper", "post clientId ret = " + code);
                    if (code == 0) {
                        clientIdRetryCount = 0;
                        MingleConfig config = MingleConfig.getInstance();
                        // Saved only on success, under the user name that was captured when the
                        // call started.
                        config.putString2("getui_client_id" + userName, cid);
                        config.apply();
                    } else if (clientIdRetryCount < MAX_RETRY_COUNT) {
                        postClientId(cid);
                    } else {
                        clientIdRetryCount = 0;
                    }
                }
            });
        }
    }
}

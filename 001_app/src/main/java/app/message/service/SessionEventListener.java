/*
 * Hooks URL-config callbacks to setup work. A retry code of 0 registers the FCM token, loads the
 * current skin, posts a RefreshMode event and enables account sync. An error of type 0 schedules a
 * retention event and registers FCM. Each result is forwarded to the FCM token manager, and each
 * config item is saved as image-classifier model info. Superclass handlers run first where they
 * are called, but onUrlConfigError never calls super.
 */
package app.message.service;

import com.syvitia.android.im.core.model.GetUrlConfigItem;
import com.syvitia.im.core.eventbus.model.RefreshMode;

import org.greenrobot.eventbus.EventBus;
import app.accountsync.AccountSyncScheme;
import app.analytics.AppsFlyerHelper;
import app.chat.room.LogHelper;
import app.classifier.ImageClassifierHelper;
import app.listener.urlconfig.UrlConfigListenerImpl;
import app.push.FcmTokenManager;
import app.skin.SkinUtils;
import com.syvitia.util2.LogUtils;

public class SessionEventListener extends UrlConfigListenerImpl {
    public final MsgService2 service;

    public SessionEventListener(MsgService2 service) {
        this.service = service;
    }

    @Override
    public void onUrlConfigRetry(int retryCode) {
        super.onUrlConfigRetry(retryCode);
        if (retryCode == 0){
            // The four steps share one try block, so an exception in FCM registration skips the
            // skin load, refresh event and account sync, and is only logged.
            try {
                FcmTokenManager.getInstance(MsgService2.getAppContext(this.service, MsgService2.getService(this.service))).loginRegisterFcm();
                //皮肤在会话成功之后下载
                SkinUtils.loadCurrentSkin(MsgService2.getAppContext(this.service, MsgService2.getService(this.service)));
                EventBus.getDefault().post(new RefreshMode());//换完皮肤后刷新部分view的颜色
                AccountSyncScheme.getInstance(MsgService2.getService(this.service)).enable();
            } catch (Exception e) {
                LogUtils.error("MsgService", LogHelper.getStackTraceString(e));
            }
        }
    }

    @Override
    public void onUrlConfigResult(int type, String tokenPrivilege, int prAnswer, String pcVerifyToken) {
        super.onUrlConfigResult(type, tokenPrivilege, prAnswer, pcVerifyToken);
        FcmTokenManager.getInstance(MsgService2.getAppContext(this.service, MsgService2.getService(this.service))).onFcmSettingBack(type, tokenPrivilege,prAnswer,pcVerifyToken) ;
    }

    @Override
    public void onUrlConfigError(int type,  String pcUrl) {
        if (type == 0) {
            // Separate try blocks keep a failing retention call, whose exception is dropped
            // silently, from blocking FCM registration.
            try {
                AppsFlyerHelper.scheduleDayTwoRetention();
            } catch (Exception ignored) {
            }
            try {
                FcmTokenManager.getInstance(MsgService2.getAppContext(this.service, MsgService2.getService(this.service)))
                        .loginRegisterFcm();
            } catch (Exception e) {
                LogUtils.error("MsgService", LogHelper.getStackTraceString(e));
            }
        }
    }

    @Override
    public void onUrlConfigItem(GetUrlConfigItem urlConfigItem) {
        // Runs after the superclass; the item's url, version and four level thresholds are saved
        // with a fixed false flag.
        super.onUrlConfigItem(urlConfigItem);
        //保存模型信息
        ImageClassifierHelper.saveModelInfo(MsgService2.getService(this.service),
                false,
                urlConfigItem.pcUrl,
                urlConfigItem.iVersion,
                urlConfigItem.fAntiPornLevel,
                urlConfigItem.fHenTaiLevel,
                urlConfigItem.fMinAntiPornLevel,
                urlConfigItem.fMinPornSexyLevel);
    }

}

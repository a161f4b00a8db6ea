/*
 * Reports an action taken on a push message identified by msgId. The constructor captures the OS
 * version, device id and localized language, plus the user id when the account and its help info
 * are loaded. buildPayload adds those fields with the send time and a fixed "android" os value,
 * and logs the body. shouldUpload always returns true, and results are only logged.
 */
package app.analytics.event;

import android.content.Context;
import android.os.Build;

import com.syvitia.im.core.dao.model.AccountInfo;

import app.game.storage.MingleConfig;
import app.resources.strings.CoreProvider;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

public class PushMsgClickEvent extends BaseReportEvent {
    public final String type = "PushMsgClickEvent";
    public String msgId;
    public String userId;
    public String osVersion;
    public String deviceId;
    public String language;
    public String action;

    public PushMsgClickEvent(Context context, String msgId, String action) {
        this.msgId = msgId;
        this.action = action;
        // shouldUpload always returns true, so this block always runs; the device fields are
        // captured at construction, not when the payload is built.
        if (shouldUpload(context)) {
            osVersion = Build.VERSION.RELEASE;
            deviceId = DeviceUtils.getDeviceId(context);
            language = MingleConfig.getLocalizedLanguage();
            AccountInfo accountInfo = CoreProvider.getInstance().getAccountModule().getAccountInfo();
            // Without a loaded account or its help info, userId stays null and the payload carries
            // "userId=null;".
            if (accountInfo != null && accountInfo.getAccountHelpInfo() != null) {
                userId = String.valueOf(accountInfo.getAccountHelpInfo().getUserId());
            }
        }
    }

    @Override
    public String buildPayload(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(type).append(";");
        sb.append("msgId=").append(msgId).append(";");
        sb.append("userId=").append(userId).append(";");
        // The key is "version", but the value is the OS release captured in the constructor.
        sb.append("version=").append(osVersion).append(";");
        sb.append("deviceId=").append(deviceId).append(";");// 设备标识
        sb.append("time=").append(System.currentTimeMillis()).append(";");// 上报时间
        sb.append("lang=").append(language).append(";");// 系统语言
        sb.append("os=").append("android").append(";");// 操作系统
        sb.append("action=").append(action).append(";");
        LogUtils.debug("PushMsgClickEvent", "body " + sb.toString());
        return sb.toString();
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public void onUploadSuccess(Context context) {
        LogUtils.debugLink("PushMsgClickEvent report success");
    }

    @Override
    public void onUploadFailed(Context context, String errorCode) {
        LogUtils.errorLink("PushMsgClickEvent report fail " + errorCode);
    }
}

/*
 * Reports the first install once. The constructor fills the OS version, device model, screen size,
 * Android ID and localized language only while the "is_installed" flag in MingleConfig is false.
 * onUploadSuccess sets that flag and commits it, so shouldUpload returns false for every later
 * instance. A failed upload leaves the flag unset, so the next instance tries again.
 */
package app.analytics.event;

import android.content.Context;
import android.os.Build;

import app.game.storage.MingleConfig;
import app.util.DeviceUtils;
import app.util.DisplayUtils;

public class InstallEvent extends BaseReportEvent {

    public final String type = "install";
    public String os = "android";
    public String osVersion; // 版本
    public String deviceType;  //手机型号
    public String size; //尺寸
    public String androidId;
    public String language; // 系统语言

    public InstallEvent(Context context) {
        // When the flag is already set these fields stay null, and buildPayload writes the text
        // "null" for each of them.
        if (shouldUpload(context)) {
            osVersion = Build.VERSION.RELEASE;
            deviceType = Build.MODEL;
            size = DisplayUtils.getScreenSizeString();
            androidId = DeviceUtils.getAndroidID(context);
            language = MingleConfig.getLocalizedLanguage();
        }

    }

    @Override
    public boolean shouldUpload(Context context) {
        return !MingleConfig.getInstance().getBoolean("is_installed", false);
    }

    @Override
    public void onUploadSuccess(Context context) {
        MingleConfig.getInstance().putBoolean2("is_installed", true);
        MingleConfig.getInstance().commitChanges();
    }

    @Override
    public void onUploadFailed(Context context, String errorCode) {

    }

    @Override
    public String buildPayload(Context context) {
        long currentTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(type).append(";");
        sb.append("osVersion=").append(osVersion).append(";");
        sb.append("deviceType=").append(deviceType).append(";");
        sb.append("size=").append(size).append(";");
        sb.append("androidId=").append(androidId).append(";");
        // time is taken when the payload is built, not when the event was constructed.
        sb.append("time=").append(currentTime).append(";");
        sb.append("syslang=").append(language).append(";");
        return sb.toString();
    }
}

/*
 * Reports the device's installed packages as one "key=value;" line per package, with each
 * package's name, its label and the language tag. shouldUpload allows the upload only when
 * "is_upload_user_install_apps" is true in MingleConfig. Even then, it requires that no report
 * time is stored yet, or that at least 30 days have passed since "last_report_user_install_apps".
 * onUploadSuccess sets that stored time to the current time.
 */
package app.analytics.event;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.chat.room.LanguageUtil;
import app.resources.strings.CoreProvider;

/**
 * 用户安装过的app
 *
 */
public class UserInstallAppsEvent extends BaseReportEvent {
    public final String type = "userInstallApps";
    @Override
    public String buildPayload(Context context) {
        return buildAppList(context);
    }

    @Override
    public boolean shouldUpload(Context context) {
        PrefsConfig config = MingleConfig.getInstance();
        if (!config.getBoolean("is_upload_user_install_apps", false)) {
            return false;
        }
        long lastReport = config.getLong("last_report_user_install_apps", 0L);
        if (lastReport == 0) {
            return true;
        }
        // For example, a last report 29 days ago gives false and one 30 days ago gives true. A
        // stored time in the future makes the difference negative and keeps the result false.
        return System.currentTimeMillis() - lastReport >= TimeUnit.DAYS.toMillis(30);
    }

    @Override
    public void onUploadSuccess(Context context) {
        MingleConfig.getInstance().putLong2("last_report_user_install_apps",
                System.currentTimeMillis());
        MingleConfig.getInstance().commitChanges();
    }

    @Override
    public void onUploadFailed(Context context, String errorCode) {

    }

    public String buildAppList(Context context) {
        // buildAppList repeats the shouldUpload check, so it returns an empty string whenever the
        // flag is off or the 30-day window has not passed.
        if (shouldUpload(context)) {
            Context c = CoreProvider.getInstance().getAppContext();
            PackageManager pManager = c.getPackageManager();
            List<PackageInfo> list = pManager.getInstalledPackages(0);

            StringBuilder sb = new StringBuilder();
            String language = LanguageUtil.getLanguageTag();
            for (PackageInfo packageInfo : list) {
                sb.append("type=").append(type).append(";");
                sb.append("packageName=").append(packageInfo.packageName).append(";");
                // The label is loaded through the package manager for each package, so a long
                // package list means one label lookup per entry.
                sb.append("appName=").append(packageInfo.applicationInfo.loadLabel(pManager).toString())
                        .append(";");
                sb.append("language=").append(language).append(";");
                sb.append("\n");
            }
            return sb.toString();
        }
        return "";
    }
}

/*
 * Starts an activity named by a package and class pair from the browser page's interface, with the
 * new-task flag. The pair "1" and "1" opens this app's details settings screen instead. If
 * startActivity throws, the permission-denied handler receives OpenSettingsRunnable, which opens
 * the system settings.
 */
package app.browser.actions;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;

import app.main.base.common.widget.dialog.ChatUtil;

/**
 * 功能说明:启动intent跳转
 */
public class LaunchIntentRunnable implements Runnable {
    public final String className;
    public final String packageName;
    public final BrowserWebActivity.WebInterface bridge;

    public LaunchIntentRunnable(BrowserWebActivity.WebInterface webInterface, String targetPackage, String targetClass) {
        bridge = webInterface;
        packageName = targetPackage;
        className = targetClass;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if ("1".equals(packageName) && "1".equals(className)) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + bridge.activity.getPackageName()));
        } else {
            intent.setComponent(new ComponentName(packageName, className));
            // A target inside this app that is not exported is refused, and nothing starts.
            // Targets in other apps, or targets that do not resolve, go on to startActivity.
            if (isPrivateActivity(intent)) {
                return;
            }
        }
        try {
            bridge.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed, then the user is sent through the permission-denied path
            // with the settings fallback.
            ChatUtil.handlePermissionDenied(bridge.activity, new OpenSettingsRunnable(this));
        }
    }

    private boolean isPrivateActivity(Intent intent) {
        ActivityInfo info = intent.resolveActivityInfo(bridge.activity.getPackageManager(), 0);
        return info != null && !info.exported
                && bridge.activity.getPackageName().equals(info.packageName);
    }
}

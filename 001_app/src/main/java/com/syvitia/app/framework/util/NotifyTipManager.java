/*
 * Decides when to prompt the user about notifications, using two keys persisted in MingleConfig.
 * The system prompt, tracked by notify_sys_tip_enable, points the user to the app's notification
 * settings. Once it is answered, or while notifications are on, control moves to the push prompt.
 * The push prompt, tracked by notify_app_tip_time, appears only after its stored time has passed
 * and while account switch bit 0 is clear; a dismissal reschedules it or retires it. The trailing
 * helpers report whether a listed game is the foreground app.
 */
package com.syvitia.app.framework.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.account.GameInfoModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;

import java.util.List;

public final class NotifyTipManager {

    /**
     * True while the push prompt dialog is up; its dismiss listener clears it, which keeps a
     * second copy from stacking.
     */
    private static volatile boolean appTipShowing;
    
    private static volatile boolean sysTipShown;

    public static void showSystemTipIfNeeded(final Activity activity) {
        try {
            // Runs only with a logged-in account, and not on the screen SdkManager's provider
            // reports as its start screen.
            if (CoreModuleHolder.getInstance().getAccountInfo() != null
                    && (SdkManager.provider == null || !SdkManager.provider.isAvailable(activity))) {
                final MingleConfig config = MingleConfig.getInstance();
                // Turns true once the user has clicked either button of the system prompt.
                boolean showed = config.getBoolean("notify_sys_tip_enable", false);
                // If the app's notifications are off and the prompt is still unanswered, show it and return.
                // The push prompt then follows from its click handler instead.
                if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    if (!showed) {
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                MingleConfig config = MingleConfig.getInstance();
                                // The answer is stored before any branch, so either button stops
                                // the prompt from returning while notifications stay off.
                                config.putBoolean2("notify_sys_tip_enable", true);
                                config.apply();
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // open the notification settings of this app
                                    int value = android.os.Build.VERSION.SDK_INT;
                                    Intent intent = new Intent();
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    String pkg = activity.getPackageName();
                                    boolean canStart = false;
                                    // From Lollipop on, the per-app notification settings screen
                                    // is tried first, but only if some activity resolves the
                                    // intent; otherwise the app details screen opens instead.
                                    if (value >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                                        intent.putExtra("app_package", pkg);
                                        canStart = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
                                    }
                                    if (canStart) {
                                        activity.startActivity(intent);
                                    } else {
                                        if (value >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            intent.setData(Uri.parse("package:" + pkg));
                                        } else {
                                            // Below Gingerbread, the installed-app details screen
                                            // is addressed by class name, and the extra key for
                                            // the package differs on Froyo.
                                            final String appPkgName = (value == android.os.Build.VERSION_CODES.FROYO ? "pkg" : "com.android.settings.ApplicationPkgName");
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                            intent.putExtra(appPkgName, pkg);
                                        }
                                        activity.startActivity(intent);
                                    }
                                }
                                dialog.dismiss();
                                // After the system prompt closes, the push prompt check runs for
                                // the same activity.
                                showAppTipIfNeeded(activity);
                            }
                        };
                        Dialog dialog = DialogUtils.createNoticeResDialog(activity, R.string.system_turnon_guide_popup, R.string.recent_chat_txt_mute_on, R.string.setting_turnon_btn_not, listener, listener);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        return;
                    }
                } else if (showed) {
                    config.remove2("notify_sys_tip_enable");
                    config.apply();
                }
                showAppTipIfNeeded(activity);
            }
        } catch (Throwable e) {
            // Any throwable is printed and swallowed so the calling screen is not interrupted.
            e.printStackTrace();
        }
    }

    /**
     * Shows a plain hint with a single OK button in place of the settings prompt, and records no
     * answer.
     */
    public static void showPushTip(Activity activity) {
        try {
            // The hint is shown while the app's notifications are off. Otherwise the push prompt check runs.
            if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                Dialog dialog = DialogUtils.createNoticeResDialog(activity, R.string.gamelive_app_txt_openpushtips, R.string.btn_ok, 0, null, null);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                showAppTipIfNeeded(activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored values of notify_app_tip_time: empty means not yet scheduled, digits are the time to
     * show the prompt, digits with a trailing @ are a rescheduled time, and # means never again.
     * For example, the value 1000@ gives schedule 1000 and fullSchedule true, so a later dismissal
     * stores #.
     */
    private static void showAppTipIfNeeded(Activity activity) {
        if (appTipShowing) {
            return;
        }
        MingleConfig config = MingleConfig.getInstance();
        String value = config.getString("notify_app_tip_time", null);
        // With switch bit 0 set, the prompt is not needed and any stored schedule is removed.
        if (!CoreModuleHolder.getInstance().getAccountModule().hasSwitchBit0()) {
            if (TextUtils.isEmpty(value)) {
                // The first check only schedules the prompt 48 hours ahead and shows nothing yet.
                scheduleAppTip(config);
            } else if (!"#".equals(value)) {
                final long schedule;
                final boolean fullSchedule = value.endsWith("@");
                if (fullSchedule) {
                    schedule = ValueUtils.parseLong(value.substring(0, value.length() - 1));
                } else {
                    schedule = ValueUtils.parseLong(value);
                }
                if (System.currentTimeMillis() >= schedule) {
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                // Asks the push module to enable setting 1; the schedule is
                                // cleared only on status 0, and any other status counts as a
                                // dismissal.
                                CoreModuleHolder.getInstance().getPushModule().syncSingleSetting(1, true, new ResultCallback(null) {
                                    
                                    @Override
                                    public final void onResult(int status, Object data) {
                                        if (status == 0) {
                                            MingleConfig config = MingleConfig.getInstance();
                                            config.remove2("notify_app_tip_time");
                                            config.apply();
                                        } else {
                                            recordAppTipDismiss(fullSchedule);
                                        }
                                    }
                                });
                            } else {
                                recordAppTipDismiss(fullSchedule);
                            }
                            dialog.dismiss();
                        }
                    };
                    Dialog dialog = DialogUtils.createNoticeResDialog(activity, R.string.setting_turnon_guide_popup, R.string.recent_chat_txt_mute_on, R.string.setting_turnon_btn_not, listener, listener);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public final void onDismiss(DialogInterface dialog) {
                            appTipShowing = false;
                        }
                    });
                    dialog.show();
                    // The flag is set right after show, so another call made before dismissal
                    // returns early.
                    appTipShowing = true;
                }
            }
        } else {
            if (value != null) {
                config.remove2("notify_app_tip_time");
                config.apply();
            }
        }
    }

    /**
     * A first dismissal, found on a plain time, stores now plus 172800000 ms (48 hours) with an @
     * marker; dismissing an already rescheduled prompt stores # and stops it for good.
     */
    static void recordAppTipDismiss(boolean fullSchedule) {
        MingleConfig config = MingleConfig.getInstance();
        String value = fullSchedule ? "#" : (System.currentTimeMillis() + 172800000l) + "@";
        config.putString2("notify_app_tip_time", value);
        config.apply();
    }

    /**
     * Syncs the schedule with an in-app flag. True clears any stored value. False schedules the
     * prompt when nothing is stored, and otherwise records a dismissal, which turns a plain time
     * into a rescheduled one and a rescheduled time into #. An existing # is kept.
     */
    public static void updateAppTip(boolean isinApp) {
        MingleConfig config = MingleConfig.getInstance();
        String value = config.getString("notify_app_tip_time", null);
        if (isinApp) {
            if (!TextUtils.isEmpty(value)) {
                config.remove2("notify_app_tip_time");
                config.apply();
            }
        } else {
            if (TextUtils.isEmpty(value)) {
                scheduleAppTip(config);
            } else if (!"#".equals(value)) {
                final boolean fullSchedule = value.endsWith("@");
                recordAppTipDismiss(fullSchedule);
            }
        }
    }

    private static void scheduleAppTip(MingleConfig config) {
        // Now plus 48 hours in milliseconds, stored without the @ marker so the first dismissal
        // only reschedules.
        String value = String.valueOf(System.currentTimeMillis() + 172800000l);
        config.putString2("notify_app_tip_time", value);
        config.apply();
    }

    public static boolean isGameInForeground(Context context) {
        final boolean userPush = CoreModuleHolder.getInstance().getAccountModule().hasSwitchBit14();
        // True only when a known game is on top and the user's switch for no notices while
        // gaming (setting 17, the one that needs usage access) is on.
        return isTopAppGame(context) && userPush;
    }

    @SuppressLint("NewApi")
    private static boolean isTopAppGame(Context context) {
        try {
            // An empty package name matches no game, because games with an empty package are
            // skipped; any error while reading also yields false.
            String pkg = getTopPackageName(context);
            CoreModuleHolder.getInstance().getGameModule();
            List<GameInfo> gameInfos = GameInfoModule.getAllGameInfos();
            for (GameInfo game : gameInfos) {
                if (!TextUtils.isEmpty(game.getGamePkg())) {
                    if (game.getGamePkg().equals(pkg)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @SuppressLint("NewApi")
    public static String getTopPackageName(Context context) {
        String currentApp = "";
        // From Lollipop on, the foreground app is taken as the package with the latest last-used
        // time in the past day of usage stats; without usage access that list is empty and an
        // empty string is returned.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usm != null) {
                // 1000 * 60 * 60 * 24 = 86,400,000 ms, one day back from now.
                List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, System.currentTimeMillis() - 1000 * 60 * 60 * 24, System.currentTimeMillis());
                if (appList != null && appList.size() != 0) {
                    UsageStats usageStats = null;
                    for (UsageStats candidate : appList) {
                        if (usageStats == null || usageStats.getLastTimeUsed() < candidate.getLastTimeUsed()) {
                            usageStats = candidate;
                        }
                    }
                    currentApp = usageStats.getPackageName();
                }
            }
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Older versions read the top activity of the most recent running task directly.
            ActivityManager.RunningTaskInfo task = am.getRunningTasks(1).get(0);
            return task.topActivity.getPackageName();
        }
        return currentApp;
    }

    /**
     * Performs the same game match as isTopAppGame, but reads the top task through getRunningTasks
     * at every API level; any exception, such as get(0) on an empty task list, gives false.
     */
    public static boolean isTopActivityGame(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo task = am.getRunningTasks(1).get(0);
            String pkg = task.topActivity.getPackageName();
            CoreModuleHolder.getInstance().getGameModule();
            List<GameInfo> gameInfos = GameInfoModule.getAllGameInfos();
            for (GameInfo game : gameInfos) {
                if (!TextUtils.isEmpty(game.getGamePkg())) {
                    if (game.getGamePkg().equals(pkg)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}

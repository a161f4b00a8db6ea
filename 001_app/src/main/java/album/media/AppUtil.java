/*
 * Finds the app in the foreground, matches it against the bound game list, tracks when the
 * notification-permission tip may show again, and opens the system notification settings for a
 * package. The tip state is one preference value, "notify_app_tip_time". postponeNotifyTip and
 * saveNotifyTip write it, and updateNotifyTip clears it or moves it on. isGameModeActive joins the
 * foreground-game check with an account flag.
 */
package album.media;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.syvitia.im.core.dao.model.GameInfo;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.parse.util.ChatUtil;
import app.resources.strings.CoreProvider;

import java.util.List;

public class AppUtil {
    /**
     * Stores the current time plus two days (172,800,000 ms) as a bare number with no suffix,
     * which updateNotifyTip later treats as the first deferral.
     */
    public static void postponeNotifyTip(MingleConfig preferencesConfig) {
        preferencesConfig.putString2("notify_app_tip_time", String.valueOf(System.currentTimeMillis() + 24 * 60 * 60 * 1000L * 2) /*两天后再提示*/);
        preferencesConfig.applyChanges();
    }

    /**
     * True only when the game module finds a bound game for the foreground package; any exception
     * on the way makes the result false.
     */
    public static boolean isCurrentAppRegistered(Context context) {
        boolean result = false;
        try {
            String packageName = getForegroundPackage(context);
            if (CoreProvider.getInstance().getBindGameModule().findGameByPkg(packageName) != null) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Unlike getForegroundPackage, this always reads the top running task whatever the API level.
     * An empty game package never matches, and any exception, such as from an empty task list,
     * gives false.
     */
    public static boolean isTopActivityGame(Context ctx) {
        boolean isGame = false;
        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            String appPkg = tasks.get(0).topActivity.getPackageName();
            for (GameInfo game : CoreProvider.getInstance().getBindGameModule().getAllGameInfos()) {
                if (!TextUtils.isEmpty(game.getGamePkg()) && game.getGamePkg().equals(appPkg)) {
                    isGame = true;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return isGame;
    }

    /**
     * 获取前台应用包名
     */
    public static String getForegroundPackage(Context context) {
        String pkg;
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usage != null) {
                List<UsageStats> stats = usage.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                        System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS,
                        System.currentTimeMillis());
                if (stats != null && !stats.isEmpty()) {
                    UsageStats usageStats = null;
                    // Keeps the entry with the latest last-used time from the past day. Ties keep
                    // the earlier entry because only a strictly later time replaces it: A at 100,
                    // B at 300 and C at 300 give B.
                    for (UsageStats us : stats) {
                        if (!(usageStats == null || usageStats.getLastTimeUsed() < us.getLastTimeUsed())) {
                            continue;
                        }
                        usageStats = us;
                    }
                    return usageStats.getPackageName();
                }
            }
            // Reached when the usage service is missing or the query returns nothing, so the
            // caller gets an empty string rather than null.
            pkg = "";
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            pkg = tasks.get(0).topActivity.getPackageName();
        }
        return pkg;
    }

    /**
     * 是否启用游戏模式
     *
     * @param context 上下文
     * @return 是否启用游戏模式
     */
    public static boolean isGameModeActive(Context context) {
        // The flag is read first, but both it and the foreground-game check must hold.
        boolean enableGaming = CoreProvider.getInstance().getAccountModule().isFlag16384Set();
        return isCurrentAppRegistered(context) && enableGaming;
    }
    /**
     * Moves the tip state one step each time notifications are found disabled: no value becomes a
     * timestamp two days ahead, a bare timestamp becomes one ending in "@", and a value ending in
     * "@" becomes "#", after which nothing changes. When notifications are enabled, the stored
     * value is removed so the sequence starts again.
     */
    public static void updateNotifyTip(boolean isEnabled) {
        MingleConfig config = MingleConfig.getInstance();
        String showTime = config.getString("notify_app_tip_time", null);
        if (isEnabled) {
            if (!TextUtils.isEmpty(showTime)) {
                config.remove2("notify_app_tip_time");
                config.applyChanges();
            }
            return;
        }

        if (TextUtils.isEmpty(showTime)) {
            postponeNotifyTip(config);
        } else if("#".equals(showTime)){
            // 不再提示
        } else {
            saveNotifyTip(showTime.endsWith("@"));
        }
    }
    /**
     * Writes "#" when passed true; otherwise writes now plus two days with an "@" suffix.
     */
    public static void saveNotifyTip(boolean is48Hours) {
        PrefsConfig mprefsConfig = MingleConfig.getInstance();
        mprefsConfig.putString2("notify_app_tip_time",
                is48Hours ? "#"
                        :( String.valueOf(System.currentTimeMillis()
                + 24 * 60 * 60 * 1000L * 2) + "@"));
        mprefsConfig.applyChanges();
    }

    /**
     * Tries intents from newest to oldest while reusing one Intent object, so extras added by an
     * earlier attempt stay on the later ones. The first two attempts start only if something
     * resolves them; the final app-details fallback is started without that check.
     */
    public static void openNotificationSettings(Context context, String packageName) {
        int apiLevel = Build.VERSION.SDK_INT;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (apiLevel >= Build.VERSION_CODES.O
        ) { // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
            intent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            if(ChatUtil.canResolveIntent(context,intent)){
                context.startActivity(intent);
                return;
            }
        }

        if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) { // android 5.0-7.0
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            intent.putExtra("app_package", packageName);
            if(ChatUtil.canResolveIntent(context,intent)){
                context.startActivity(intent);
                return;
            }
        }

        if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) { // android 2.3
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + packageName));
        } else { // android 2.2
            // On API 8 the settings screen reads the package from the extra "pkg"; older levels
            // use the longer extra name.
            String appPkgName = (apiLevel == Build.VERSION_CODES.FROYO ? "pkg"
                    : "com.android.settings.ApplicationPkgName");
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra(appPkgName, packageName);
        }
        context.startActivity(intent);
    }
}

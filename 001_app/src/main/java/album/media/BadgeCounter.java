/*
 * Keeps the launcher icon badge in step with the unread count by sending the BADGE_COUNT_UPDATE
 * broadcast, with the count clamped to 0 through 9999. refreshBadgeCount reads the total from
 * CoreProvider and passes it through the same clamp.
 */
package album.media;

import android.content.Context;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.main.LoadingActivity;

import app.resources.strings.CoreProvider;

/**
 * 角标计数工具类。
 *
 * <p>通过发送广播 {@code android.intent.action.BADGE_COUNT_UPDATE} 来通知 Launcher 更新应用图标角标。
 */
public final class BadgeCounter {

    public static final String launcherClassName = LoadingActivity.class.getName();

    /** 发送角标更新广播 */
    public static void sendBadgeBroadcast(Context context, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    /**
     * 直接设置角标数量（限制在 0 到 9999 之间）。
     */
    public static void setBadgeCount(Context context, int count) {
        // For example, 12000 becomes 9999 and -3 becomes 0. Any exception from sending is
        // swallowed, so callers never see a failure.
        if (count > 9999) {
            count = 9999;
        }
        try {
            if (count < 0) {
                count = 0;
            }
            sendBadgeBroadcast(context, count);
        } catch (Exception e) {
            // 发送失败时忽略
        }
    }

    /**
     * 清空角标（设为 0）。
     */
    public static void clearBadge(Context context) {
        setBadgeCount(context, 0);
    }

    /**
     * 按当前未读总数重新设置角标（无当前用户时为 0）。
     */
    public static void refreshBadgeCount(Context context) {
        int totalUnread = 0;
        // With no signed-in user, the unread module is not consulted and the badge is cleared to
        // 0.
        if (CoreProvider.getInstance().getAccountModule().getCurrentUser() != null) {
            totalUnread = CoreProvider.getInstance().getUnreadModule().getTotalUnreadCount();
        }
        // This clamp matches the one in setBadgeCount, which applies it a second time.
        if (totalUnread >= 10000) {
            totalUnread = 9999;
        }
        if (totalUnread < 0) {
            totalUnread = 0;
        }
        setBadgeCount(context, totalUnread);
    }
}

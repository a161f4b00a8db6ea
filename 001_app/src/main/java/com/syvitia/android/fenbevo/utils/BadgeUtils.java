/*
 * Sends the current unread-message count in a launcher badge broadcast naming this package and
 * LoadingActivity, or sends zero to clear the badge.
 */
package com.syvitia.android.fenbevo.utils;

import android.content.Context;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.main.LoadingActivity;
import com.syvitia.im.core.CoreModuleHolder;

public final class BadgeUtils {
    /**
     * The class name sent in every broadcast, taken from LoadingActivity.
     */
    private static final String launcherClassName = LoadingActivity.class.getName();

    public static void updateBadge(Context context) {
        int i = 0;
        if (CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount() != null) {
            i = CoreModuleHolder.getInstance().getMessageModule().getUnreadCount();
        }
        // No signed-in account means 0; counts are capped, so 12000 unread sends 9999.
        sendBadgeCount(context, i > 9999 ? 9999 : i);
    }

    public static void sendBadgeCount(Context context, int count) {
        try {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcherClassName);
            // Any exception while sending is swallowed, so callers never see a failure.
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    public static void clearBadge(Context context) {
        sendBadgeCount(context, 0);
    }
}

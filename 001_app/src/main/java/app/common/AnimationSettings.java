package app.common;

import android.app.ActivityManager;
import android.content.Context;

import app.resources.strings.CoreProvider;

/**
 * Whether decorative animations are skipped: on a device that reports itself as low on memory,
 * the like animation and similar effects are not played (the action itself still runs).
 */
public final class AnimationSettings {

    private AnimationSettings() {
    }

    public static boolean isLowPerformance() {
        Context context = CoreProvider.getInstance().getAppContext();
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}

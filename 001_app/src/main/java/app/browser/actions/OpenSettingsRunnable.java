/*
 * Fallback after a failed launch. It opens the general system settings screen from the activity of
 * the launcher's web interface.
 */
package app.browser.actions;

import android.content.Intent;

public class OpenSettingsRunnable implements Runnable {
    public final LaunchIntentRunnable owner;

    public OpenSettingsRunnable(LaunchIntentRunnable launchIntentRunnable) {
        owner = launchIntentRunnable;
    }

    @Override
    public void run() {
        owner.bridge.activity.startActivity(new Intent("android.settings.SETTINGS"));
    }
}

/*
 * Timer task that advances the loading screen to its next step unless the activity reports that
 * guest mode is allowed.
 */
package app.main.ui;

import com.syvitia.android.fenbevo.ui.main.LoadingActivity;

import java.util.TimerTask;

public class LoadingDelayTask extends TimerTask {
    public final LoadingActivity loadingActivity;

    public LoadingDelayTask(LoadingActivity activity) {
        this.loadingActivity = activity;
    }

    @Override
    public void run() {
        // TimerTask runs on the Timer's own thread, so the navigation is posted to the UI thread.
        loadingActivity.runOnUiThread(() -> {
            if (loadingActivity.isGuestModeAllowed()) {
                return;
            }
            LoadingActivity.navigateNextStatic(loadingActivity);

        });

    }
}

/*
 * Clears FLAG_KEEP_SCREEN_ON from the voice activity's window when run, so the screen may again
 * turn off after the normal timeout.
 */
package app.chat.voice.ui;

import android.view.WindowManager;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;

/**
 * Handle keep on runnable
 */

public class ScreenKeepOnClearTask implements Runnable {
    private final VoiceActivity activity;

    public ScreenKeepOnClearTask(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}

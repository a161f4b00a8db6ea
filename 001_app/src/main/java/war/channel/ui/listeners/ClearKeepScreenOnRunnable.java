/*
 * Runnable that clears FLAG_KEEP_SCREEN_ON from the activity's window when run, so the screen may
 * time out again as usual.
 */
package war.channel.ui.listeners;

import android.view.WindowManager;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;

public class ClearKeepScreenOnRunnable implements Runnable {
    public final WarVoiceActivity activity;

    public ClearKeepScreenOnRunnable(WarVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}

/*
 * Passes handler messages to the voice activity: what 12 calls onCallUpdated, every other code is
 * ignored, and the base Handler method runs after the switch either way.
 */
package app.chat.voice.ui;

import android.os.Handler;
import android.os.Message;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;

public class VoiceActivityHandler extends Handler {
    public final VoiceActivity activity;

    /**
     * The implicit no-argument Handler constructor binds this handler to the looper of the thread
     * that creates it.
     */
    public VoiceActivityHandler(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 12: {
                activity.onCallUpdated();
                break;
            }
            default:
                break;
        }

        super.handleMessage(msg);
    }

}

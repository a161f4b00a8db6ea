package app.chat.bubble2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Attached to the voice bubble's seek bar. The stored bubble is not read.
 */
public class VoiceSeekBarTouchListener implements View.OnTouchListener {
    public final ChatVoiceBubble bubble;

    public VoiceSeekBarTouchListener(ChatVoiceBubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The seek bar only shows progress; touches are consumed so the user cannot drag it.
        return true;
    }
}

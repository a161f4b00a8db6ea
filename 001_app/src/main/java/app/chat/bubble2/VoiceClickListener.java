/*
 * Tap handler for a voice bubble. It hands the message and its precomputed file path to the
 * bubble's playback toggle.
 */
package app.chat.bubble2;

import android.view.View;

import com.syvitia.im.core.dao.model.ChatMsg;

import java.io.File;

public class VoiceClickListener implements View.OnClickListener {
    public final ChatVoiceBubble bubble;
    public final ChatMsg          message;
    public final String           filePath;

    public VoiceClickListener(ChatVoiceBubble bubble ,ChatMsg message, String filePath) {
        this.bubble = bubble;
        this.message = message;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View v) {
        // Each tap makes a File from the path captured when the bubble was bound.
        ChatVoiceBubble.dispatchVoiceFile(bubble ,message, new File(filePath));
    }
}

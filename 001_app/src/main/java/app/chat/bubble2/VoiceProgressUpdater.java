/*
 * One-second tick for a voice bubble's playback display. ChatVoiceBubble posts it on the
 * presenter's handler, and it reposts itself while the count lasts. Each run lowers the bubble's
 * remaining length by one. Once the length drops below zero, playback ends; otherwise the elapsed
 * time and percentage are redrawn from the message tagged on the progress bar.
 */
package app.chat.bubble2;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.audio.AudioPlayer;
import app.parse.util.ChatStorageUtil;
import app.util.TimeUtils;
import app.imageshow.glide.ViewTags;

public class VoiceProgressUpdater implements Runnable {
    public final ChatVoiceBubble bubble;

    public VoiceProgressUpdater(ChatVoiceBubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public void run() {
        ChatVoiceBubble.decrementLength(bubble);
        // For example, a run that starts with mLength 0 takes it to -1 and ends playback. Starting
        // from 1, it takes two runs to end.
        if (ChatVoiceBubble.getLength(bubble) < 0) {
            // Resets the UI, derives the path the same way bind does, stops the audio only when
            // it is still this file, and refreshes the progress.
            bubble.resetPlayback();

            String filePath;
            if (!TextUtils.isEmpty(ChatVoiceBubble.getVoiceMessage(bubble).getFilePath())) {
                filePath = ChatVoiceBubble.getVoiceMessage(bubble).getFilePath();
            } else {
                filePath = ChatStorageUtil.getVoiceCachePath(ChatVoiceBubble.getVoiceMessage(bubble).getClientMsgID());
            }
            if (filePath.equals(AudioPlayer.getInstance(ChatVoiceBubble.getHostActivity(bubble)).getCurrentPath())) {
                AudioPlayer.getInstance(ChatVoiceBubble.getHostActivity(bubble)).stopPlayback();
            }
            ChatVoiceBubble.refreshProgress(bubble, ChatVoiceBubble.getVoiceMessage(bubble), filePath);
        } else {
            // Without a tagged message, the tick stops here and is not reposted.
            if (ViewTags.getDefaultTag(ChatVoiceBubble.getProgressBar(bubble)) == null)
                return;

            ChatMsg chatMsg = (ChatMsg) ViewTags.getDefaultTag(ChatVoiceBubble.getProgressBar(bubble));
            ChatVoiceBubble.getCurrentTimeView(bubble).setText(TimeUtils.formatShortDuration(chatMsg.getLength() - ChatVoiceBubble.getLength(bubble)));
            // For example, length 10 with mLength 7 shows 3 and sets progress to 30.
            int num = (int) ((((float) (chatMsg.getLength() - ChatVoiceBubble.getLength(bubble)) / (float) chatMsg.getLength()) * 100f));

            ChatVoiceBubble.getProgressBar(bubble).setProgress(num);
            ChatVoiceBubble.getVoicePresenter(bubble).getHandler().postDelayed(bubble.progressRunnable, 1000);
        }
    }
}

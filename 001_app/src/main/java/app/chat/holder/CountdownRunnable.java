/*
 * Each run lowers the voice item's mLength by one. While mLength stays at zero or above, the run
 * refreshes the shown remaining time and reposts the item's progressRunnable a second later. Once
 * mLength drops below zero, the run ends playback for that message instead.
 */
package app.chat.holder;

import android.text.TextUtils;

import app.audio.AudioPlayer;
import app.chat.msgxml.ChatMsgUtil;
import app.imageshow.glide.ViewTags;
import app.parse.util.ChatStorageUtil;
import app.util.TimeUtils;

// Counts the remaining voice length down once per second.
public class CountdownRunnable implements Runnable {

    public final VoiceMessageItem voiceMessageItem;

    public CountdownRunnable(VoiceMessageItem voiceMessageItem) {
        this.voiceMessageItem = voiceMessageItem;
    }

    @Override
    public void run() {
        voiceMessageItem.mLength--;
        // Starting from mLength 3, the first three runs leave 2, 1 and 0 on screen, and the fourth
        // run drops it to -1 and finishes.
        if (voiceMessageItem.mLength < 0) {
            voiceMessageItem.reset();

            String filePath;
            if (!TextUtils.isEmpty(voiceMessageItem.chatMsg.getFilePath())) {
                filePath = voiceMessageItem.chatMsg.getFilePath();
            } else {
                filePath = ChatStorageUtil.getVoiceCachePath(voiceMessageItem.chatMsg.getClientMsgID());
            }
            // The player is stopped only if it is still playing this message's file, so audio
            // started for another message keeps playing.
            if (filePath.equals(AudioPlayer.getInstance(VoiceMessageItem.getActivity(voiceMessageItem)).getCurrentPath())) {
                AudioPlayer.getInstance(VoiceMessageItem.getActivity(voiceMessageItem)).stopPlayback();
            }

            voiceMessageItem.updatePlayback(voiceMessageItem, voiceMessageItem.chatMsg, filePath, ChatMsgUtil.isOutgoing(voiceMessageItem.chatMsg));
        } else {
            if (null != voiceMessageItem.playingView && !TextUtils.isEmpty(voiceMessageItem.lengthText)) {
                if (null != ViewTags.getDefaultTag(voiceMessageItem.playingView)) {
                    String text = ViewTags.getDefaultTag(voiceMessageItem.playingView).toString();
                    if (!TextUtils.isEmpty(voiceMessageItem.lengthText) && voiceMessageItem.lengthText.equals(text)) {
                        voiceMessageItem.playingView.setText(TimeUtils.formatShortDuration(voiceMessageItem.mLength));
                    }
                }
                // The repost sits inside the null and empty check, so the countdown stops when
                // playingView is null or lengthText is empty.
                VoiceMessageItem.getContext(voiceMessageItem).getHandler().postDelayed(voiceMessageItem.progressRunnable, 1000L);
            }
        }
    }
}

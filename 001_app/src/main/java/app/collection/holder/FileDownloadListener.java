/*
 * Playback listener for a VoiceCollectionHolder that stops playback on finish and, on each
 * progress tick, shows the time remaining rather than the time elapsed.
 */
package app.collection.holder;

import app.audio.AudioPlayer;
import app.chat.room.ConvertUtil;
import app.util.TimeUtils;

public class FileDownloadListener implements AudioPlayer.PlaybackProgressListener {

    public final VoiceCollectionHolder holder;

    public FileDownloadListener(VoiceCollectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFinished(String path) {
        holder.stopPlayback();
    }

    @Override
    public void onProgress(String path, int progress) {
        // Remaining fraction of the item's length as a percentage, e.g. length 20 and progress 5
        // give (20 - 5) / 20 * 100 = 75.
        int percentage = (int) (((VoiceCollectionHolder.getItem(holder).getLength() - progress) / (float) VoiceCollectionHolder.getItem(holder).getLength()) * 100);

        VoiceCollectionHolder.getProgressBar(holder).setProgress(percentage);
        VoiceCollectionHolder.getTimeView(holder).setText(
                TimeUtils.formatShortDuration(ConvertUtil.toInt(VoiceCollectionHolder.getItem(holder).getLength() - progress)));
    }
}

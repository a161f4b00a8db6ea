/*
 * Reports playback of a VoiceCollectionHolder's item: onFinished stops playback, and onProgress
 * drives the progress bar and time text from the time left.
 */
package app.collection.holder;

import app.audio.AudioPlayer;
import app.chat.room.ConvertUtil;
import app.util.TimeUtils;

public class FileProgressListener implements AudioPlayer.PlaybackProgressListener {

    public final VoiceCollectionHolder holder;

    public FileProgressListener(VoiceCollectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFinished(String path) {
        holder.stopPlayback();
    }

    @Override
    public void onProgress(String path, int progress) {
        // The float cast keeps the division fractional; length 8 at progress 2 yields 6 / 8 * 100
        // = 75, and the time view shows 6 formatted as a short duration.
        int percentage = (int) (((VoiceCollectionHolder.getItem(holder).getLength() - progress) / (float) VoiceCollectionHolder.getItem(holder).getLength()) * 100);

        VoiceCollectionHolder.getProgressBar(holder).setProgress(percentage);
        VoiceCollectionHolder.getTimeView(holder).setText(
                TimeUtils.formatShortDuration(ConvertUtil.toInt(VoiceCollectionHolder.getItem(holder).getLength() - progress)));
    }

}

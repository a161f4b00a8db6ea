/*
 * Connects AudioPlayer's stop notification to the collection details screen.
 */
package app.collection.detail;

import com.syvitia.android.fenbevo.ui.collection.CollectionDetailsActivity;

import app.audio.AudioPlayer;

/**
 * 音频播放监听
 */
public class CollectionDetailsCallback implements AudioPlayer.PlaybackStopListener {
    public final CollectionDetailsActivity activity;

    public CollectionDetailsCallback(CollectionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStopped(String audioPath) {
        // The audio path is not checked, so a stop for any path resets the activity's voice
        // player.
        activity.resetVoicePlayer();
    }
}

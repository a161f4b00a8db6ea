/*
 * Counts a playing track down once per second. Each run lowers the player's mLength, reports the
 * remaining count to the progress listener and posts itself again, or reports onFinished and stops
 * posting once the count is zero or below.
 */
package app.audio;

public class PlaybackTicker implements Runnable {
    public final AudioPlayer player;

    public PlaybackTicker(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        AudioPlayer.decrementLength(player);
        if (AudioPlayer.getLength(player) <= 0) {
            if (AudioPlayer.getProgressListener(player) != null)
                AudioPlayer.getProgressListener(player).onFinished(AudioPlayer.getFilePath(player));
            return;
        }
        if (AudioPlayer.getProgressListener(player) != null)
            AudioPlayer.getProgressListener(player).onProgress(AudioPlayer.getFilePath(player), AudioPlayer.getLength(player));
        AudioPlayer.getHandler(player).postDelayed(player.tickRunnable, 1000);
    }
}

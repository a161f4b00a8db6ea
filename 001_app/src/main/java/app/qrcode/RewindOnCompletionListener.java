/*
 * Seeks the player back to position 0 when playback completes, so the next start replays from the
 * beginning.
 */
package app.qrcode;

import android.media.MediaPlayer;

/**
 * 类说明：播放完成后，移动到0位
 */
public final class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}

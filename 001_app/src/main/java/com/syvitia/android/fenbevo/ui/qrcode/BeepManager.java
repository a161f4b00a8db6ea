/*
 * Decides on construction whether a beep may sound, and prepares the sound if so: playBeep is true
 * only when the ringer is in normal mode, and in that case a MediaPlayer is built once for the raw
 * beep resource at low volume. vibrate is set to true on every update.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.syvitia.android.pelvobex.R;

import java.io.IOException;

/**
 * Manages beeps and vibrations.
 */
final class BeepManager{
	final Activity activity;
	boolean playBeep;
	boolean vibrate;
	MediaPlayer mediaPlayer;

	BeepManager(Activity activity) {
		this.activity = activity;
		this.mediaPlayer = null;
		updateState();
	}

	/**
	 * 创建Media
	 */
	final void updateState() {
		AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Silent and vibrate ringer modes turn the beep off; only normal mode turns it on.
		if (audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) { //判断当前模式是不是常规模式
			playBeep = true;
		}else {
			playBeep = false;
		}
        vibrate = true;
		// The player is built at most once; a later update with the ringer silenced clears
		// playBeep but keeps the existing player.
		if (playBeep && mediaPlayer == null) {
			// Routes the volume keys to the music stream, the same stream the player is set to.
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = buildMediaPlayer(activity);
		}
	}

	/**
	 * 创建播放提示音的 MediaPlayer，失败时返回 null
	 */
	private static MediaPlayer buildMediaPlayer(Context activity) {
		final MediaPlayer mp = new MediaPlayer();
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// Rewinds after each play so the next start plays the beep from the beginning.
				mp.seekTo(0);
			}
		});
		AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep);
		try {
			mp.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
			file.close();
			mp.setVolume(0.10f, 0.10f);
			mp.prepare();
		} catch (IOException e) {
			// On failure mediaPlayer stays null, so the next update in normal mode tries again.
			return null;
		}
		return mp;
	}

}

/*
 * Plays sounds two ways. loadSound loads a one-shot sample into a new SoundPool on the ring
 * stream, and SoundLoadListener plays it once loaded. playSoundAsync hands looping MediaPlayer
 * playback to SoundLoadTask on a background thread. That MediaPlayer is shared with the task
 * through the static accessors and released by stopMediaPlayer.
 */
package app.chat.voice.ui;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import app.resources.strings.CoreProvider;
import app.task.TaskRunner;
import bolts.Task;

/**
 * Sound Player
 */

public class SoundPlayer {
    private static volatile SoundPlayer instance;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    public SoundPlayer() {
        super();
    }

    private SoundPool soundPool;
    private MediaPlayer mediaPlayer;

    public static MediaPlayer getMediaPlayer(SoundPlayer player) {
        return player.mediaPlayer;
    }

    public static MediaPlayer setMediaPlayer(SoundPlayer player, MediaPlayer mediaPlayer) {
        player.mediaPlayer = mediaPlayer;
        return mediaPlayer;
    }

    public void loadSound(Context context, int id) {
        // Sound plays only if the account setting allows it and the ringer is in normal mode;
        // silent or vibrate mode turns it off.
        boolean playSound = CoreProvider.getInstance().getAccountModule().isSoundEnabled();
        if (playSound) {
            AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (manager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                playSound = false;
            }
        }

        if (playSound) {
            // 初始化声音
            releaseSoundPool();
            // Up to 10 simultaneous streams, played on STREAM_RING.
            soundPool = new SoundPool(10, AudioManager.STREAM_RING, 5);
            soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
            try {
                // If the resource is missing, this returns and nothing plays.
                soundPool.load(context, id, 1);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public void playSoundAsync(Context context, int id, boolean useMusicStream) {
        Task.callInBackground(new SoundLoadTask(this, context, id, useMusicStream));
    }

    public void stopMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling it lets the next SoundLoadTask create a fresh player, since a released
            // MediaPlayer cannot be reused.
            mediaPlayer = null;
        }
    }

    public void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}

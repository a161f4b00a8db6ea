package com.syvitia.android.fenbevo.ui.chat.voice;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.syvitia.im.core.CoreModuleHolder;

/**
 * 铃声管理类
 */
public class VoiceSoundManager{
    /**
     * Lazily created in getInstance. It is volatile so the double-checked lock there hands other
     * threads a fully built instance.
     */
    public static volatile VoiceSoundManager instance = null;

    private SoundPool soundPool;
    MediaPlayer mediaPlayer;

    private VoiceSoundManager(){
    }

    public static VoiceSoundManager getInstance() {
        if (null == instance) {
            synchronized (VoiceSoundManager.class) {
                if (null == instance) {
                    instance = new VoiceSoundManager();
                }
            }
        }
        return instance;
    }

    /**
     * play sound
     */
    public final void playSound(Context con, int resId) {
        // sound check: muted when sound is off or the ringer is not in normal mode
        boolean isSound = CoreModuleHolder.getInstance().getAccountModule().hasSwitchBit1();
        // Sound plays only when the app setting allows it and the ringer is in normal mode. Silent
        // or vibrate mode suppresses it.
        if (isSound && ((AudioManager) con.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            isSound = false;
        }
        if (isSound) {
            releaseSoundPool();
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
            // Playback starts from the load-complete callback because SoundPool cannot play a
            // sample until it has finished loading. The listener is set before the load starts.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    soundPool.play(sampleId, 1, 1, 0, 0, 1);
                }
            });
            try {
                soundPool.load(con, resId, 1);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * release soundpool
     */
    public final void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * The player is released and the reference cleared after stopping, so the next CallSoundTask
     * creates a new MediaPlayer.
     */
    public final void stopMediaPlayer(){
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

/*
 * Plays a raw sound resource in a loop through the MediaPlayer held by a shared VoiceSoundManager.
 * The player is created on first use and then reused; VoiceSoundManager.stopMediaPlayer stops it
 * and clears it, so the next run creates a new one. The audio stream is the music stream or the
 * voice-call stream, chosen by a constructor flag.
 */
package com.syvitia.android.fenbevo.ui.chat.voice;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.concurrent.Callable;

public final class CallSoundTask implements Callable<Void> {
    final VoiceSoundManager manager;
    final Context context;
    final int resId;
    final boolean useMusicStream;

    public CallSoundTask(VoiceSoundManager manager, Context context, int resId,
                         boolean useMusicStream) {
        this.manager = manager;
        this.context = context;
        this.resId = resId;
        this.useMusicStream = useMusicStream;
    }

    @Override
    public final Void call() throws Exception {
        return playMedia();
    }

    private Void playMedia() throws Exception{
        // The player is a field of the manager, not of this task, so successive tasks share one
        // player.
        if (this.manager.mediaPlayer == null) {
            this.manager.mediaPlayer = new MediaPlayer();
        }
        AssetFileDescriptor afd = this.context.getResources().openRawResourceFd(this.resId);
        try {
            // A reused player must be reset before it accepts a new data source.
            this.manager.mediaPlayer.reset();
            this.manager.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

            if (this.useMusicStream) {
                this.manager.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }else{
                this.manager.mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            }
            this.manager.mediaPlayer.setVolume(1.0f, 1.0f);
            // Looping means the sound plays until something calls stopMediaPlayer.
            this.manager.mediaPlayer.setLooping(true);
            this.manager.mediaPlayer.prepare();
            this.manager.mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Setup failures are printed and swallowed, so call returns null either way; the
            // descriptor is closed on both paths.
            afd.close();
        }

        return null;
    }
}

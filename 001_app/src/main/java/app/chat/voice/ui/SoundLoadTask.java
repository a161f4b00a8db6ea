/*
 * Background task that plays a raw resource in a loop through the MediaPlayer kept in the
 * SoundPlayer, creating that player if none exists. The sound repeats until
 * SoundPlayer.stopMediaPlayer stops and releases it.
 */
package app.chat.voice.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.concurrent.Callable;

public class SoundLoadTask implements Callable<Void> {
    private final SoundPlayer player;
    private final Context context;
    private final int id;
    private final boolean useMusicStream;


    public SoundLoadTask(SoundPlayer player, Context context, int id, boolean useMusicStream) {
        this.player = player;
        this.context = context;
        this.id = id;
        this.useMusicStream = useMusicStream;
    }

    @Override
    public Void call() throws Exception {
        if (SoundPlayer.getMediaPlayer(player) == null) {
            SoundPlayer.setMediaPlayer(player, new MediaPlayer());
        }

        // This call is outside the try, so a missing resource throws out of call() instead of
        // being printed.
        AssetFileDescriptor assetFileDescriptor = context.getResources().openRawResourceFd(id);

        try {
            // Raw resources are slices of the package file, so the offset and length are passed.
            // The descriptor is closed when the task finishes.
            SoundPlayer.getMediaPlayer(player).reset();
            SoundPlayer.getMediaPlayer(player).setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());

            // useMusicStream picks STREAM_MUSIC; false routes the sound to STREAM_VOICE_CALL.
            if (useMusicStream) {
                SoundPlayer.getMediaPlayer(player).setAudioStreamType(AudioManager.STREAM_MUSIC);
            } else {
                SoundPlayer.getMediaPlayer(player).setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            }

            SoundPlayer.getMediaPlayer(player).setVolume(1, 1);
            SoundPlayer.getMediaPlayer(player).setLooping(true);
            // prepare() is synchronous and blocks this background thread until the data source is
            // ready; start() is only valid after it.
            SoundPlayer.getMediaPlayer(player).prepare();
            SoundPlayer.getMediaPlayer(player).start();
        } catch (Exception e) {
            // Failures while setting up or starting playback are printed and swallowed, and the
            // task still returns null.
            e.printStackTrace();
        } finally {
            assetFileDescriptor.close();
        }
        return null;
    }
}

/*
 * Plays scan feedback: a short beep and a 200 ms vibration. The constructor calls updateBeepState,
 * which reads the ringer mode, turns vibration on and builds the beep player only when beeping is
 * allowed and no player exists yet. playBeepAndVibrate then acts on those flags. Calling
 * updateBeepState again refreshes shouldBeep from the current ringer mode.
 */
package app.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.syvitia.android.pelvobex.R;

import java.io.IOException;

/**
 * 类说明：发出提示音与振动的工具
 */
public final class BeepVibrateHelper {

    public boolean vibrate;
    public boolean shouldBeep;  // 铃声模式为正常时才播放提示音

    public MediaPlayer mediaPlayer;
    public final Activity activity;

    public BeepVibrateHelper(Activity activity) {
        this.activity = activity;
        mediaPlayer = null;
        updateBeepState();
    }

    /**
     * Builds a player for the raw beep resource on the music stream at 0.2 volume on both
     * channels. It returns null if setting the source or preparing throws IOException, so callers
     * must check for null.
     */
    public static MediaPlayer createBeepPlayer(Context activity) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Rewinding on completion lets each later start replay the beep from the beginning.
        mediaPlayer.setOnCompletionListener(new RewindOnCompletionListener());
        AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep);
        try {
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            mediaPlayer.setVolume(0.2f, 0.2f);
            mediaPlayer.prepare();
        } catch (IOException ioe) {
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

    public static boolean isRingerModeNormal(Context activity) {
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        return (audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL);
    }

    public void playBeepAndVibrate() {
        if (shouldBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    /**
     * 重新读取声音设置
     */
    public void updateBeepState() {
        shouldBeep = isRingerModeNormal(activity);
        vibrate = true;
        // The player is built at most once and then reused. A null result from createBeepPlayer
        // leaves it null, so the next call tries again.
        if (shouldBeep && mediaPlayer == null) {
            // The hardware volume keys then adjust the same stream the beep plays on.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = createBeepPlayer(activity);
        }
    }
}

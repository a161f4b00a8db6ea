/*
 * Plays a sample as soon as SoundPool finishes loading it, at the stored volume on both channels,
 * priority 0, no loop and normal rate.
 */
package app.notify;

import android.media.SoundPool;

public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final NotificationHelper helper;
    public final float volume;

    public SoundLoadListener(NotificationHelper helper, float volume) {
        this.helper = helper;
        this.volume = volume;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        soundPool.play(sampleId, volume, volume, 0, 0, 1);
    }
}

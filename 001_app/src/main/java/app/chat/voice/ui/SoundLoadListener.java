/*
 * Plays each SoundPool sample as soon as it has loaded: volume 1 on both channels, priority 0, no
 * loop, normal rate 1.
 */
package app.chat.voice.ui;

import android.media.SoundPool;

public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    private final SoundPlayer player;

    public SoundLoadListener(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        soundPool.play(sampleId, 1, 1, 0, 0, 1);
    }
}

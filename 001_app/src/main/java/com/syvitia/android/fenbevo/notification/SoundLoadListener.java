/*
 * Plays a SoundPool sample once, as soon as it finishes loading, at the volume it was given.
 */
package com.syvitia.android.fenbevo.notification;

import android.media.SoundPool;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final float volume;
    final BaseNotification baseNotification;

    SoundLoadListener(BaseNotification baseNotification, float volume) {
        this.baseNotification = baseNotification;
        this.volume = volume;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int soundId, int status) {
        // Equal left and right volume, priority 0, no loop, normal rate.
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }
}

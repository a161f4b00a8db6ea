/*
 * Completion listener that SurfaceCallback installs on the fragment's player each time the surface
 * is created; completion triggers no action.
 */
package app.video.player.listener;

import android.media.MediaPlayer;

public class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final SurfaceCallback surfaceCallback;

    public CompletionListener(SurfaceCallback surfaceCallback) {
        this.surfaceCallback = surfaceCallback;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}

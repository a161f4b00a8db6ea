/*
 * Overrides six methods of the d_2.a_2 listener, each with an empty body, so every event passed in
 * is ignored.
 */
package app.video.events;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.syvitia.android.fenbevo.ui.video.VideoPlayActivity;

import d.i.b.a.d_2;

public class VideoPlayEventListener implements d_2.a_2 {
    public final VideoPlayActivity activity;

    public VideoPlayEventListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(d.i.b.a.u timeline, Object manifest) {
    }

    @Override
    public void a(d.i.b.a.g.u trackGroups, d.i.b.a.i.h_2 trackSelections) {
    }

    @Override
    public void a(boolean isLoading) {
    }

    @Override
    public void d(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void Kp() {
    }

    /**
     * An ExoPlaybackException passed here is not reported anywhere by this listener.
     */
    @Override
    public void a(ExoPlaybackException error) {
    }
}

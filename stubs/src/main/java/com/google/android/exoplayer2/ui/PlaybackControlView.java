/* Stand-in for the ExoPlayer media engine (not served by Maven Central): only the members the app calls; no media is loaded. */
package com.google.android.exoplayer2.ui;

/** The play/pause and seek controls of a player view. */
public final class PlaybackControlView {
    private PlaybackControlView() {
    }

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}

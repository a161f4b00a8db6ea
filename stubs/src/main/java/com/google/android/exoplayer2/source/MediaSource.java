/* Stand-in for the ExoPlayer media engine (not served by Maven Central): only the members the app calls; no media is loaded. */
package com.google.android.exoplayer2.source;

/** Where the media of a player comes from. */
public interface MediaSource {
}

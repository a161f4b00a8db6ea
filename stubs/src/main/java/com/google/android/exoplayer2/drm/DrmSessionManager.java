/* Stand-in for the ExoPlayer media engine (not served by Maven Central): only the members the app calls; no media is loaded. */
package com.google.android.exoplayer2.drm;

/** Hands out sessions for protected media. */
public interface DrmSessionManager<T> {
}

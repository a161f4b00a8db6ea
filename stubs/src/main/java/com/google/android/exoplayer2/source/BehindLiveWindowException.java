/* Stand-in for the ExoPlayer media engine (not served by Maven Central): only the members the app calls; no media is loaded. */
package com.google.android.exoplayer2.source;

import java.io.IOException;

/** The player fell behind the live window of a live stream. */
public final class BehindLiveWindowException extends IOException {
}

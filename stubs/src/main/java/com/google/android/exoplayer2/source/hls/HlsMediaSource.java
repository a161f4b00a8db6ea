/* Stand-in for the ExoPlayer media engine (not served by Maven Central): only the members the app calls; no media is loaded. */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/** An HLS stream. */
public final class HlsMediaSource implements MediaSource {
    public final Uri uri;

    public HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
    }
}

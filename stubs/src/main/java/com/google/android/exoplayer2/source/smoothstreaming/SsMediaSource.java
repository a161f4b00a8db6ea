/* Stand-in for the ExoPlayer media engine (not served by Maven Central): only the members the app calls; no media is loaded. */
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/** A SmoothStreaming stream. */
public final class SsMediaSource implements MediaSource {
    public final Uri uri;

    public SsMediaSource(Uri uri, DataSource.Factory manifestDataSourceFactory,
                         DefaultSsChunkSource.Factory chunkSourceFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
    }
}

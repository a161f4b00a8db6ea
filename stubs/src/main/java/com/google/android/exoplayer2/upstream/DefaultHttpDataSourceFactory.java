/* Stand-in for the ExoPlayer media engine (not served by Maven Central): only the members the app calls; no media is loaded. */
package com.google.android.exoplayer2.upstream;

/** Makes HTTP data sources that send the given user agent. */
public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public final String userAgent;
    public final TransferListener<?> listener;

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener<?> listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
        };
    }
}

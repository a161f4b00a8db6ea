/* Stand-in for the ExoPlayer media engine (not served by Maven Central): only the members the app calls; no media is loaded. */
package com.google.android.exoplayer2.upstream;

/** No transfers take place here, so there is never an estimate. */
public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
    @Override
    public long getBitrateEstimate() {
        return NO_ESTIMATE;
    }
}

/*
 * Wraps a Bundle and reads the referrer URL and the click and install-begin times, in seconds,
 * from fixed keys; a missing time reads as 0.
 */
package app.referrer;

import android.os.Bundle;

public class ReferrerDetails {
    public final Bundle bundle;

    public ReferrerDetails(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getReferrerUrl() {
        return this.bundle.getString("install_referrer");
    }

    public long getReferrerClickTimestampSeconds() {
        return this.bundle.getLong("referrer_click_timestamp_seconds");
    }

    public long getInstallBeginTimestampSeconds() {
        return this.bundle.getLong("install_begin_timestamp_seconds");
    }
}

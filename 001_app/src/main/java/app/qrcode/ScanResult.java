/*
 * Wraps a decoded scan result and exposes its text with carriage returns removed; the Activity
 * argument is never stored.
 */
package app.qrcode;

import android.app.Activity;

public final class ScanResult {
    public static final String[] otpAuthPrefixes = {"otpauth:"};

    public final d.i.f.a.a.m result;

    public ScanResult(Activity activity, d.i.f.a.a.m result) {
        this.result = result;
    }

    public CharSequence getText() {
        return this.result.FSa().replace("\r", "");
    }
}
